/*
 * Builds a popup from popup_common_view with an optional title, an optional description and up to
 * two buttons. Builder collects the texts, colours and listeners, and build hands them to the
 * private constructor. The constructor inflates the view and sets up an inner PopupWindow the size
 * of the whole display. show presents that inner window. Each visible button dismisses it and then
 * calls its listener with this DialogWindow.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;

/**
 * 弹窗
 */
public final class DialogWindow extends PopupWindow {

    private final Context context;
    /**
     * The window that show displays and the buttons dismiss; DialogWindow's inherited popup state
     * is not used by either.
     */
    private PopupWindow popupWindow;
    private View contentView;

    private TextView titleView;

    private TextView descView;

    private final OnButtonClickListener rightListener;
    private final OnButtonClickListener leftListener;

    private final String title;
    private final String desc;

    private final String leftText;
    private final String rightText;

    /**
     * 0 means no colour was set, and the button keeps the colour from the layout.
     */
    private int rightTextColor;
    private int leftTextColor;

    private DialogWindow(Builder builder) {
        context = builder.context;
        title = builder.title;
        this.desc = builder.desc;
        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;

        this.leftText = builder.leftText;
        this.rightText = builder.rightText;

        this.leftTextColor = builder.leftTextColor;
        this.rightTextColor = builder.rightTextColor;
        // initView runs last because it reads every field copied above.
        initView();
    }

    private void initView() {
        //初始化PopupWindow
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_common_view, null);

        // The display metrics give the size in pixels. Example: a 1080x1920 display yields a
        // 1080x1920 popup.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(metrics);

        popupWindow = new PopupWindow(contentView, metrics.widthPixels, metrics.heightPixels);

        popupWindow.setFocusable(true);// 取得焦点
        //注意    下面这个语句            为了点击PopupWindow以外的区域PopupWindow消失
        popupWindow.setOutsideTouchable(true);
        // The transparent background is set together with outside touch, so touches outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        titleView = (TextView) contentView.findViewById(R.id.tv_popup_title);

        // A null or empty title hides the title view instead of showing blank text.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        descView = (TextView) contentView.findViewById(R.id.tv_popup_desc);
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(desc);
        }

        //右侧按钮
        Button rightButton = (Button) contentView.findViewById(R.id.btn_right);

        // The button is shown only when it has text. Without text it is hidden, so its listener
        // can never fire.
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
            // A colour of 0 is treated as unset, so a fully transparent black cannot be applied
            // this way.
            if (rightTextColor != 0) {
                rightButton.setTextColor(rightTextColor);
            }
            rightButton.setOnClickListener(v -> {
                // The popup is dismissed before the listener runs. The listener receives this
                // DialogWindow, not the inner PopupWindow.
                popupWindow.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(this);
                }
            });
        } else {
            rightButton.setVisibility(View.GONE);
        }
        //左侧按钮
        Button leftButton = (Button) contentView.findViewById(R.id.btn_left);
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
            if (leftTextColor != 0) {
                leftButton.setTextColor(leftTextColor);
            }

            leftButton.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (leftListener != null) {
                    leftListener.onClick(this);
                }
            });
        } else {
            leftButton.setVisibility(View.GONE);
        }
    }

    public void show() {
        // contentView is passed as the parent view, and the popup is placed with CENTER_VERTICAL
        // gravity and zero offsets.
        popupWindow.showAtLocation(contentView, Gravity.CENTER_VERTICAL, 0, 0);
    }


    /**
     * Every setter is optional. Unset strings stay null and hide their views, and unset colours
     * stay 0.
     */
    public static class Builder {
        private OnButtonClickListener rightListener, leftListener;
        private String rightText, leftText, desc, title;
        private int leftTextColor, rightTextColor;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setLeftListener(OnButtonClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setRightListener(OnButtonClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setLeftTextColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
            return this;
        }

        public Builder setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        /**
         * Each build call makes a new DialogWindow with a freshly inflated view.
         */
        public DialogWindow build() {
            return new DialogWindow(this);
        }
    }

    public interface OnButtonClickListener {
        void onClick(DialogWindow dialogWindow);
    }
}
