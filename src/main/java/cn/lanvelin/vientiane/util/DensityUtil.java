/*
 * Converts dp to whole pixels, rounding through toPx; Context overloads use that context's
 * density, the others Resources.getSystem, and the remaining names only forward to these.
 */
package cn.lanvelin.vientiane.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 与 px 转换
 * 不带 Context 的方法使用系统显示密度
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return toPx(context.getResources(), dp);
    }

    public static int dp2px(float dp) {
        return toPx(Resources.getSystem(), dp);
    }

    public static int dp2px(int dp) {
        // Goes to the system density, not that of any particular Activity.
        return dp2px((float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(int dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static int toPx(Resources resources, float dp) {
        // Adding 0.5 before truncating rounds the result: density 2.75 and 10 dp give 27.5 + 0.5 =
        // 28; for −10 dp, −27.5 + 0.5 truncates to −27.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
