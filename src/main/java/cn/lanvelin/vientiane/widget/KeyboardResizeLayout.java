/*
 * Reports soft-keyboard changes by watching its own height. At construction it reads the default
 * display height and sets the threshold to one third of it. onSizeChanged compares the old and new
 * heights against that threshold and posts a message to a main-looper Handler. The Handler then
 * calls the listener's onKeyboardShown or onKeyboardHidden.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 监听键盘弹出与收起的布局.
 */
public class KeyboardResizeLayout extends RelativeLayout {

    private SoftKeyboardListener listener;
    private int keyboardThreshold = 0;
    private int screenHeight = 0;

    private static final int MSG_KEYBOARD_SHOWN = 0x11;
    private static final int MSG_KEYBOARD_HIDDEN = 0x12;

    /**
     * 键盘弹出与收起的监听
     */
    public interface SoftKeyboardListener {
        /**
         * 键盘弹出
         */
        void onKeyboardShown();

        /**
         * 键盘收起
         */
        void onKeyboardHidden();
    }

    public KeyboardResizeLayout(Context context) {
        super(context);
        initScreenHeight();
    }

    public KeyboardResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenHeight();
    }

    public KeyboardResizeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScreenHeight();
    }

    // 计算屏幕高度
    private void initScreenHeight() {
        Display localDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        screenHeight = localDisplay.getHeight();
        keyboardThreshold = screenHeight / 3;  // 高度变化超过屏幕高度的三分之一才视为键盘变化
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both heights must be non-zero, which skips the first layout from 0. With a 1920 px
        // display the threshold is 640. Going from 1000 to 1800 (a growth of 800) posts
        // MSG_KEYBOARD_SHOWN, going from 1800 to 1000 posts MSG_KEYBOARD_HIDDEN, and a change of
        // 640 or less posts nothing.
        if ((0 != oldh) && (0 != h) && (h - oldh > keyboardThreshold)) {
            handler.sendEmptyMessage(MSG_KEYBOARD_SHOWN);
        } else if ((0 != oldh) && (0 != h) && (oldh - h > keyboardThreshold)) {
            handler.sendEmptyMessage(MSG_KEYBOARD_HIDDEN);
        }
    }

    /**
     * Posting moves the callback to a later turn of the main thread, after the current layout
     * pass. The listener is read when the message is handled, so a listener cleared in between
     * receives nothing.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case MSG_KEYBOARD_SHOWN:
                    listener.onKeyboardShown();
                    break;
                case MSG_KEYBOARD_HIDDEN:
                    listener.onKeyboardHidden();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置监听
     */
    public final void setOnSoftKeyboardListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }

}
