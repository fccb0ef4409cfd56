/*
 * Dialog that shows a remark with a close button. The remark must be passed to `setRemark` before
 * the view is created, because it is copied into the text view only once, in `onViewCreated`.
 * `onStart` sizes the window to four fifths of the screen width and two thirds of the height,
 * centred. `showDialog` shows it through the fragment manager given to `setFragmentManager`, under
 * the tag "userAgreement".
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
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

public class EnquiryCompareRemarkDialogFragment extends DialogFragment {
    private Button closeButton;
    private TextView remarkView;
    /**
     * Must be set before `showDialog`, which does nothing while this is null.
     */
    private FragmentManager fragmentManager;
    private String remark;

    public static EnquiryCompareRemarkDialogFragment newInstance() {
        EnquiryCompareRemarkDialogFragment fragment = new EnquiryCompareRemarkDialogFragment();
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        fragment.setCancelable(true);
        return fragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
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
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before the layout is inflated, since window features must
        // be set before content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.dialog_enquiry_compare_remark, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            return;
        }
        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnquiryCompareRemarkDialogFragment.this.dismiss();
            }
        });
        remarkView = view.findViewById(R.id.need_info_remark);
        // A null or empty remark leaves the layout's own text in place.
        if (!TextUtils.isEmpty(remark)) {
            remarkView.setText(remark);
        }
    }

    /**
     * Stores the remark only. A call after the view exists does not change the shown text.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void showDialog() {
        // Skips showing when already added, visible or being removed, so repeated calls never add
        // a second copy.
        if (!isAdded() && !isVisible() && !isRemoving() && fragmentManager != null) {
            this.show(fragmentManager, "userAgreement");
        }
    }
}
