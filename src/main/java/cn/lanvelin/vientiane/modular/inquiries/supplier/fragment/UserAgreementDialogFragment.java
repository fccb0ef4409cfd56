/*
 * Shows the pre-quote user agreement and calls back only when its checkbox is ticked. A caller
 * creates it with newInstance, supplies a FragmentManager and an OnAgreeListener through the
 * setters, then calls showAgreement. The agree button then either shows a toast or notifies the
 * listener.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.util.ToastUtil;

/**
 * 报价前的用户协议：勾选同意后点击按钮才回调监听
 */
public class UserAgreementDialogFragment extends DialogFragment {

    public interface OnAgreeListener {
        void onAgree();
    }

    private FragmentManager fragmentManager;
    private OnAgreeListener listener;

    public static UserAgreementDialogFragment newInstance() {
        UserAgreementDialogFragment fragment = new UserAgreementDialogFragment();
        // The style must be set before the dialog is created, which is why newInstance applies it.
        fragment.setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        return fragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setListener(OnAgreeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog in the manager set before; without one, or when already added, nothing happens.
     */
    public void showAgreement() {
        if (fragmentManager != null && !isAdded()) {
            // The tag user_agreement is the name under which the dialog is added to the
            // FragmentManager.
            show(fragmentManager, "user_agreement");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_inquiries_user_agreement, container, false);
        final CheckBox checkBox = view.findViewById(R.id.checkbox);
        view.findViewById(R.id.agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked box shows a toast, and a ticked box with no listener does nothing.
                // This handler never dismisses the dialog itself.
                if (!checkBox.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意用户协议");
                } else if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        return view;
    }
}
