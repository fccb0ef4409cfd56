/*
 * A plain Dialog built from a Builder that reuses the confirm layout without its title. Every
 * builder value is read once in the private constructor, so changing the Builder after build()
 * does not affect the dialog. Button taps go to onClick and the back key to onBackPressed; both
 * ask the DialogListener whether to close, and close when none is set. setTag and getTag keep
 * extra values by int key for the listener to read back from the dialog it receives.
 */
package cn.lanvelin.vientiane.modular.dialog.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;

/**
 * 提示对话框：内容和确定/取消两个按钮，由 {@link Builder} 创建。
 * 没有文字的按钮不显示；回调返回 true 时关闭对话框。可以用 setTag 带上打开时的数据。
 */
public class DefaultPromptDialog extends Dialog implements View.OnClickListener {

    /**
     * 按钮排列方式
     */
    public enum ButtonStyle {
        /** 取消在左、确定在右 **/
        BUTTON_HORIZONTAL,
        /** 确定在上、取消在下 **/
        BUTTON_VERTICAL
    }

    private final DialogListener listener;
    /**
     * setTag with a key already in use replaces the old value; getTag returns null for a key never
     * set.
     */
    private final SparseArray<Object> tags = new SparseArray<>();

    private DefaultPromptDialog(Builder builder) {
        // The Builder's context becomes the dialog's context, so setContext must be called before
        // build().
        super(builder.context);
        this.listener = builder.listener;
        // Window features must be requested before content is set, so this call stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // 只能通过按钮或返回键关闭
        setCanceledOnTouchOutside(false);

        // The Builder has no title field, so the title view of the shared layout is always hidden.
        findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
        setText((TextView) findViewById(R.id.tv_dialog_message), builder.content);
        boolean vertical = builder.buttonStyle == ButtonStyle.BUTTON_VERTICAL;
        findViewById(R.id.layout_dialog_buttons_horizontal).setVisibility(vertical ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_dialog_buttons_vertical).setVisibility(vertical ? View.VISIBLE : View.GONE);
        TextView positiveView = (TextView) findViewById(vertical ? R.id.tv_dialog_confirm_v : R.id.tv_dialog_confirm_h);
        TextView negativeView = (TextView) findViewById(vertical ? R.id.tv_dialog_cancel_v : R.id.tv_dialog_cancel_h);
        setText(positiveView, builder.positiveText);
        setText(negativeView, builder.negativeText);
        // A color int of 0 is fully transparent, so 0 is taken to mean the layout's own color is
        // kept.
        if (builder.positiveColor != 0) {
            positiveView.setTextColor(builder.positiveColor);
        }
        positiveView.setOnClickListener(this);
        negativeView.setOnClickListener(this);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTag(int key, Object tag) {
        tags.put(key, tag);
    }

    public Object getTag(int key) {
        return tags.get(key);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean positive = id == R.id.tv_dialog_confirm_h || id == R.id.tv_dialog_confirm_v;
        // No listener means every tap closes the dialog; otherwise the tapped side's callback
        // decides, e.g. clickPositiveButton returning false keeps the dialog open.
        boolean close = listener == null
                || (positive ? listener.clickPositiveButton(this) : listener.onNegativeClick(this));
        if (close) {
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Returning false from onCancel swallows the back key; with true, or with no listener,
        // Dialog's own back handling runs.
        if (listener == null || listener.onCancel(this)) {
            super.onBackPressed();
        }
    }

    /**
     * 按钮和返回键回调
     */
    public interface DialogListener {
        /**
         * 点击确定
         *
         * @return true 关闭对话框
         */
        boolean clickPositiveButton(DefaultPromptDialog dialog);

        /**
         * 点击取消
         *
         * @return true 关闭对话框
         */
        boolean onNegativeClick(DefaultPromptDialog dialog);

        /**
         * 按返回键
         *
         * @return true 关闭对话框
         */
        boolean onCancel(DefaultPromptDialog dialog);
    }

    /**
     * 默认都返回 true(关闭对话框)的回调，只需重写关心的方法
     */
    public static class DefaultPromptDialogButtonListener implements DialogListener {

        @Override
        public boolean clickPositiveButton(DefaultPromptDialog dialog) {
            return true;
        }

        @Override
        public boolean onNegativeClick(DefaultPromptDialog dialog) {
            return true;
        }

        @Override
        public boolean onCancel(DefaultPromptDialog dialog) {
            return true;
        }
    }

    public static class Builder {
        private Context context;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        /**
         * Stays 0 unless setPositiveColor is called, which the constructor reads as no color
         * change.
         */
        private int positiveColor;
        private ButtonStyle buttonStyle = ButtonStyle.BUTTON_HORIZONTAL;
        private DialogListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * 确定按钮文字颜色(颜色值，不是资源id)，0 表示用默认颜色
         */
        public Builder setPositiveColor(int positiveColor) {
            this.positiveColor = positiveColor;
            return this;
        }

        public Builder setButtonStyle(ButtonStyle buttonStyle) {
            this.buttonStyle = buttonStyle;
            return this;
        }

        public Builder setButtonListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public DefaultPromptDialog build() {
            // Each call creates a new dialog from the builder's current values, so one Builder can
            // produce several dialogs.
            return new DefaultPromptDialog(this);
        }
    }
}
