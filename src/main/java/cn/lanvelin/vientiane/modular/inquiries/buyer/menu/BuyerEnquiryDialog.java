/*
 * A dialog built from a fixed layout with a close button and a checkbox. A click on the close
 * button does not dismiss the dialog. It calls the listener set by setListener, which can read
 * isHideAfterChecked to decide what to do.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.menu;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import cn.lanvelin.vientiane.R;

public class BuyerEnquiryDialog extends Dialog {

    private OnCloseClickListener listener;
    private CheckBox hideAfterCheckBox;

    public BuyerEnquiryDialog(@NonNull Context context) {
        this(context, R.style.DialogStyle);
    }

    public BuyerEnquiryDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The content view is built during construction, so the checkbox exists before any caller
        // can query it.
        afterViews();
    }

    private void afterViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_buyer_enquiry_alert, null);
        View closeButton = view.findViewById(R.id.close_btn);
        hideAfterCheckBox = (CheckBox) view.findViewById(R.id.hide_after);

        closeButton.setOnClickListener((v) -> {
            // With no listener set, the close button does nothing.
            if (listener != null) {
                listener.onClose(this);
            }
        });

        setContentView(view);
    }

    public boolean isHideAfterChecked() {
        return hideAfterCheckBox.isChecked();
    }

    public void setListener(OnCloseClickListener listener) {
        this.listener = listener;
    }

    public interface OnCloseClickListener {
        public void onClose(BuyerEnquiryDialog dialog);
    }
}
