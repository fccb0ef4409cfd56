/*
 * Static UI helpers: an app-wide double-click guard, soft keyboard hiding, screen and status bar
 * sizes, the build's version name and whitespace stripping for scanned codes. The only state is
 * lastClickTime, shared by every caller of isFastClick.
 */
package cn.lanvelin.vientiane.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.lanvelin.vientiane.BuildConfig;

/**
 * 界面相关工具
 */
public class AndroidUiUtil {

    /**
     * 两次点击间隔小于该值视为连点
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Shared across all views, so a tap on one button within 500 ms of a counted tap on another is
     * also rejected; access is not synchronized.
     */
    private static long lastClickTime;

    /**
     * 是否连点：距上次有效点击不足500ms时返回 true，此次不计为有效点击
     */
    public static boolean isFastClick() {
        // elapsedRealtime is used rather than wall time so changing the clock cannot block or free
        // clicks. Example: counted tap at 1000 ms, next at 1300 gives true and lastClickTime stays
        // 1000; at 1600 gives false and it becomes 1600.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view the decor view's token is used, so the request still reaches this
        // window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px），取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the framework's dimen resources; an id of 0 means not found.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 应用版本名，如 3.5.0
     */
    public static String getAppVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * 扫码结果去掉空白和换行
     */
    public static String normalizeCode(String code) {
        // \s removes spaces, tabs, carriage returns and line feeds anywhere in the string; a null
        // code throws.
        return code.replaceAll("\\s", "");
    }
}
