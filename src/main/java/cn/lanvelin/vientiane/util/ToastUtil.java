/*
 * Shows toasts at the centre of the screen on a translucent dark background, reusing shared Toast
 * instances rather than stacking new ones. showToast keeps one plain toast and only changes its
 * text. The other entry points go through the nested StyledToast, which draws an optional icon
 * above centred text. The static enabled flag silences the styled path, but showToast and showRes
 * do not check it. Text resources are resolved through the application instance, so MyApplication
 * must be initialised before any call.
 */
package cn.lanvelin.vientiane.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.R;

public class ToastUtil {

    /**
     * Used by showToast only; lastText and the two times track what that toast last displayed.
     */
    private static Toast toast;
    private static String lastText;
    private static long previousTime;
    private static long currentTime;
    private static boolean enabled = true;

    public static void showRes(int value) {
        showToast(MyApplication.getInstance().getString(value));
    }

    public static void setEnabled(Boolean enable) {
        enabled = enable;
    }

    /**
     * 居中显示
     *
     * @param value
     */
    public static void showResWithStyle(int icon, int value) {
        if (enabled) {
            showStyledText(icon, MyApplication.getInstance().getString(value));
        }
    }

    public static void showResDefault(int res) {
        // Icon 0 means text only; showResQuick behaves the same way.
        showResWithStyle(0, res);
    }

    public static void showShort(String text) {
        showStyledText(0, text);
    }

    public static void showResQuick(int res) {
        showResWithStyle(0, res);
    }

    public static void showTextDefault(String text) {
        showStyledText(0, text);
    }

    public static void showStyledText(int icon, String text) {
        if (enabled) {
            StyledToast.showStyled(icon, text);
        }
    }

    /**
     * 默认提示文本显示
     *
     * @param text 文本
     */
    public static void showToast(String text) {
        // Empty text is ignored, so no blank toast is ever created here.
        if (StringUtils.isEmpty(text)) return;
        if (toast == null) {
            // The first call builds the single toast, restyles its default view and shows it;
            // later calls reuse it.
            toast = Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT);
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.shape_stroke_black);
            int padding = (int) MyApplication.getInstance().getResources().getDimension(R.dimen.toast_padding);
            view.setPadding(padding, padding, padding, padding);
            view.getBackground().setAlpha(150);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            previousTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // A new text replaces the message on the existing toast and shows it again; an
            // unchanged text is shown again only when the clock has moved since the last call.
            if (!text.equals(lastText)) {
                lastText = text;
                toast.setText(text);
                toast.show();
            } else {
                long time = currentTime - previousTime;
                if (time > 0) {
                    toast.show();
                }
            }
        }
        previousTime = currentTime;
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 带图标的居中Toast
     */
    private static class StyledToast {

        /**
         * Icon and text of the styled toast currently shown, kept so that repeated calls can be
         * detected.
         */
        private static int iconRes;
        private static String lastText;
        private static Toast toast;
        private static long previousTime;
        private static long currentTime;

        public static void showStyled(int icon, String text) {
            if (enabled) {
                if (toast == null) {
                    toast = createStyledToast(MyApplication.getInstance(), icon, text);
                    previousTime = System.currentTimeMillis();
                } else {
                    currentTime = System.currentTimeMillis();
                    // The same text and icon within 1000 ms of the previous call is dropped; a
                    // different text or icon builds and shows a fresh toast.
                    if (text.equals(lastText) && iconRes == icon) {
                        long time = currentTime - previousTime;
                        if (time > 1000) {
                            if (toast != null) {
                                toast.show();
                            }
                        }
                    } else {
                        toast = createStyledToast(MyApplication.getInstance(), icon, text);
                    }

                }
                previousTime = currentTime;
            }
        }

        private static Toast createStyledToast(Context context, int iconID, String text) {
            // With neither text nor icon there is nothing to show, so null is returned and the
            // stored icon and text stay unchanged.
            if (StringUtils.isEmpty(text) && iconID == 0) return null;
            iconRes = iconID;
            lastText = text;
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout view = (LinearLayout) toast.getView();
            view.setBackgroundResource(R.drawable.shape_stroke_black);
            view.getBackground().setAlpha(150);
            TextView textView = (TextView) view.getChildAt(0);
            textView.setTextColor(context.getResources().getColor(R.color.color_white));
            int padding = (int) context.getResources().getDimension(R.dimen.toast_padding);
            int screenWidth = AndroidUiUtil.getScreenWidth(context);
            int margin = (int) context.getResources().getDimension(R.dimen.toast_padding);
            // The text view is made three fifths of the screen wide, e.g. 648px on a 1080px
            // screen, with the toast padding as its top and bottom margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.bottomMargin = margin;
            params.topMargin = margin;
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            // Resource id 0 means no icon; any other id is drawn above the text.
            Drawable icon = iconID == 0 ? null : context.getResources().getDrawable(iconID);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            textView.setCompoundDrawablePadding(padding);
            toast.show();
            return toast;
        }
    }
}
