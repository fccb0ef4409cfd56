/*
 * A DialogFragment whose content and behaviour all come from a Builder. build() creates the dialog
 * and hands it the builder; show() picks a FragmentManager from it; onCreateView fills the layout
 * from its texts and button style; onClick asks its listener whether to close. The builder is read
 * when the view is built, not copied at build(), so setters called on it afterwards still show up
 * if the view has not been created yet.
 */
package cn.lanvelin.vientiane.modular.dialog.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;

/**
 * 确认对话框：标题、内容和确认/取消两个按钮，由 {@link Builder} 创建。
 * 没有文字的标题、内容或按钮不显示；按钮回调返回 true 时关闭对话框。
 */
public class ConfirmDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "ConfirmDialog";

    /**
     * 按钮排列方式
     */
    public enum ButtonStyle {
        /** 取消在左、确认在右 **/
        BUTTON_HORIZONTAL,
        /** 确认在上、取消在下 **/
        BUTTON_VERTICAL
    }

    /**
     * Replaced by build(); a dialog made with new ConfirmDialog() keeps this empty one, whose null
     * texts make onCreateView hide the title, the message and both buttons.
     */
    private Builder builder = new Builder();

    /**
     * Returns a new Builder, not a dialog; the chain ends with build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * 显示对话框，使用设置的FragmentManager，没有设置时使用Context(FragmentActivity)的；
     * 已经显示时不重复显示
     */
    public void show() {
        // A FragmentManager set on the builder wins; otherwise the context must be a
        // FragmentActivity, or the cast throws.
        FragmentManager manager = builder.fragmentManager != null ? builder.fragmentManager
                : ((FragmentActivity) builder.context).getSupportFragmentManager();
        if (!isAdded()) {
            show(manager, TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        setText((TextView) view.findViewById(R.id.tv_dialog_title), builder.title);
        setText((TextView) view.findViewById(R.id.tv_dialog_message), builder.message);

        // Anything other than BUTTON_VERTICAL, null included, gives the horizontal layout.
        boolean vertical = builder.buttonStyle == ButtonStyle.BUTTON_VERTICAL;
        view.findViewById(R.id.layout_dialog_buttons_horizontal).setVisibility(vertical ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.layout_dialog_buttons_vertical).setVisibility(vertical ? View.VISIBLE : View.GONE);
        // Only the buttons of the visible group get text and click listeners; the hidden group's
        // buttons get neither.
        TextView confirmView = (TextView) view.findViewById(vertical ? R.id.tv_dialog_confirm_v : R.id.tv_dialog_confirm_h);
        TextView cancelView = (TextView) view.findViewById(vertical ? R.id.tv_dialog_cancel_v : R.id.tv_dialog_cancel_h);
        setText(confirmView, builder.confirmText);
        setText(cancelView, builder.cancelText);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return view;
    }

    /**
     * Hides the view when the text is null or empty, so a builder field left unset removes that
     * part from the dialog.
     */
    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean confirm = id == R.id.tv_dialog_confirm_h || id == R.id.tv_dialog_confirm_v;
        // With no listener every click closes the dialog; otherwise only the callback of the
        // tapped side runs, and its return value decides.
        boolean close = builder.listener == null
                || (confirm ? builder.listener.onConfirm(this) : builder.listener.onCancel(this));
        if (close) {
            dismiss();
        }
    }

    /**
     * 按钮回调，默认都返回 true(关闭对话框)
     */
    public static class ConfirmDialogListener {

        /**
         * 点击确认
         *
         * @return true 关闭对话框
         */
        public boolean onConfirm(ConfirmDialog dialog) {
            // Both callbacks return true, so a subclass overrides only the side that must keep the
            // dialog open, by returning false.
            return true;
        }

        /**
         * 点击取消
         *
         * @return true 关闭对话框
         */
        public boolean onCancel(ConfirmDialog dialog) {
            return true;
        }
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence message;
        private CharSequence confirmText;
        private CharSequence cancelText;
        private Context context;
        /**
         * When set, show() uses it and the context is not needed.
         */
        private FragmentManager fragmentManager;
        private ButtonStyle buttonStyle = ButtonStyle.BUTTON_HORIZONTAL;
        private ConfirmDialogListener listener;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * 用于显示的FragmentActivity，没有设置FragmentManager时需要
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setButtonStyle(ButtonStyle buttonStyle) {
            this.buttonStyle = buttonStyle;
            return this;
        }

        public Builder setListener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
