/*
 * Dialog that shows given text with a confirm button that reports to `AgreementListener`.
 * `setContent` stores the text and applies it at once if the view exists, and `onStart` applies it
 * again, so text set before or after creation both appear. `onStart` resizes the window to four
 * fifths of the screen width and two thirds of the height. `showAgreement` shows the dialog
 * through the fragment manager given to `setFragmentManager`.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;

public class EnquiryAddProtocolDialogFragment extends DialogFragment {
    private Button confirmButton;
    private TextView contentView;
    /**
     * Must be set before `showAgreement`, which does nothing while this is null.
     */
    private FragmentManager fragmentManager;
    private CharSequence content;
    private AgreementListener listener;

    public static EnquiryAddProtocolDialogFragment newInstance() {
        EnquiryAddProtocolDialogFragment fragment = new EnquiryAddProtocolDialogFragment();
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        fragment.setCancelable(true);
        return fragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision. A 1080×1920 screen gives 864×1280.
        params.width = 4 * dm.widthPixels / 5;
        params.height = 2 * dm.heightPixels / 3;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        setCancelable(true);
        // Reapplied on every start, so content set before the view was created still appears.
        contentView.setText(content);
    }

    public void setContent(CharSequence content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before the layout is inflated, since window features must
        // be set before content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.dialog_user_agreement, container, false);
        contentView = inflate.findViewById(R.id.content_text);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            return;
        }
        confirmButton = view.findViewById(R.id.confirm_btn);
        // The button only notifies the listener and does not dismiss the dialog; a null listener
        // makes the click do nothing.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgreed();
            }
        });
    }

    public void showAgreement() {
        // Skips showing when already added, visible or being removed, so repeated calls never add
        // a second copy.
        if (!isAdded() && !isVisible() && !isRemoving() && fragmentManager != null) {
            this.show(fragmentManager, "userAgreement");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    public interface AgreementListener{
        void onAgreed();
    }
}
