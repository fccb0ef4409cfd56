/*
 * Shows a goods remark in a centred dialog sized to the screen, closed by its own button. The
 * caller creates it with newInstance, gives it a FragmentManager and the remark text, then calls
 * showIfNeeded. onViewCreated then puts the stored remark into the text view.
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
import android.widget.TextView;

import cn.lanvelin.vientiane.R;

/**
 * 描述：备注
 */
public class RemarkDialogFragment extends DialogFragment {

    private String remark;
    private FragmentManager fragmentManager;
    private TextView remarkView;

    public static RemarkDialogFragment newInstance() {
        RemarkDialogFragment dialogFragment = new RemarkDialogFragment();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // The dialog is not cancelable while it is created; onStart turns cancelation back on once
        // the window has been sized.
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取屏幕的尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Integer arithmetic, multiplying first: on a 1080 x 1920 screen the dialog is 864 px wide
        // and 1280 px tall.
        lp.width = dm.widthPixels * 4 / 5;
        lp.height = dm.heightPixels * 2 / 3;
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_remark, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            return;
        }

        remarkView = (TextView) view.findViewById(R.id.need_info_remark);
        remarkView.setText(remark);

        // Dismisses allowing state loss, so a tap after the host has saved its state does not
        // throw.
        view.findViewById(R.id.close_btn).setOnClickListener((v) -> {
            dismissAllowingStateLoss();
        });
    }

    public void showIfNeeded() {
        // Does nothing in these cases: the dialog is already added, visible or being removed; no
        // FragmentManager was given; or the remark is null or empty.
        if (isAdded() || isVisible() || isRemoving() || fragmentManager == null || TextUtils.isEmpty(remark)) {
            return;
        }

        show(fragmentManager, "remarkDialog");
    }
}
