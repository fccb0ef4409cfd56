/*
 * Static shortcuts for reading resources from a Context: colors and drawables go through
 * ContextCompat so they work on older API levels, strings through the Context itself, and mipmap
 * ids by name. spannable builds a SpannableString coloured from end to end with one
 * ForegroundColorSpan.
 */
package cn.lanvelin.vientiane.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 资源读取工具：颜色、字符串、图片
 */
public class ColorUtil {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * 按名称查找 mipmap 资源 id，找不到为 0
     */
    public static int getResourceId(Context context, String name) {
        // Searches this app's own package; name must be the bare resource name without a file
        // extension.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    /**
     * 整段文字使用 colorRes 颜色
     */
    public static SpannableString spannable(Context context, String text, int colorRes) {
        SpannableString span = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE means text inserted at either end later does not take the colour.
        span.setSpan(new ForegroundColorSpan(getColor(context, colorRes)), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
