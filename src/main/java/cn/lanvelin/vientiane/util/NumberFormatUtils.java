/*
 * Formats doubles as decimal strings and parses text into numbers with fallbacks. DecimalFormat
 * instances are made lazily and kept in static fields: one fixed two-place format and a cache
 * keyed by decimal count. Every parse catches any exception, including the one a null input
 * raises, and returns zero or the caller's default instead.
 */
package cn.lanvelin.vientiane.util;

import android.util.ArrayMap;

import java.text.DecimalFormat;

/**
 * 文本格式化工具
 */

public class NumberFormatUtils {


    private static DecimalFormat defaultFormat;

    /**
     * 格式化，保留两位小数
     */
    public static String formatDouble(Double number) {
        if (number == null) {
            return "--";
        }
        return getDefaultFormat().format(number);
    }

    private static DecimalFormat getDefaultFormat() {
        if (defaultFormat == null) {
            // The 0.00 ending always shows two decimals: 3.14159 gives 3.14 and 2 gives 2.00.
            // Rounding follows DecimalFormat's default HALF_EVEN.
            defaultFormat = new DecimalFormat("###########0.00");
        }
        return defaultFormat;
    }

    /**
     * Any input Integer.parseInt rejects, such as null, empty or 1.5, returns 0.
     */
    public static Integer parseInt(String value){
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @org.jetbrains.annotations.NotNull
    public static Integer parseIntOrDefault(CharSequence value,int altValue) {
        try {
            return Integer.parseInt(value.toString());
        } catch (Exception e) {
            return altValue;
        }
    }

    public static Double parseDoubleOrZero(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0d;
        }
    }

    public static double parseDoubleOrDefault(CharSequence value, double altValue) {
        try {
            return Double.parseDouble(value.toString());
        } catch (Exception e) {
            return altValue;
        }
    }

    /**
     * Behaves like parseDoubleOrDefault, except the fallback is an int widened to double.
     */
    public static double parseDoubleWithIntDefault(CharSequence value, int altValue) {
        try {
            return Double.parseDouble(value.toString());
        } catch (Exception e) {
            return altValue;
        }
    }

    private static ArrayMap<Integer, DecimalFormat> formatCache;
    public static String formatWithDecimals(double number, int decimals) {
        // Negative counts are clamped to 0, so -2 and 0 share one cached format.
        if (decimals < 0) {
            decimals = 0;
        }
        if (formatCache == null) {
            formatCache = new ArrayMap<>();
        }
        // The ArrayMap is created on first use, and each distinct decimal count builds its format
        // once and reuses it.
        DecimalFormat formater = formatCache.get(decimals);
        if (formater == null) {
            formater = createDecimalFormat(decimals);
            formatCache.put(decimals, formater);
        }
        return formater.format(number);
    }

    @org.jetbrains.annotations.NotNull
    private static DecimalFormat createDecimalFormat(int decimals) {
        String pattern;
        // Optional # digits drop trailing zeros. With decimals 2 the pattern ends in 0.##, so 1.50
        // prints 1.5 and 2.0 prints 2. With decimals 0 only whole numbers print.
        if (decimals == 0) {
            pattern = "";
        } else {
            char[] zeroChars = new char[decimals];
            for (int i = 0; i < zeroChars.length; i++) {
                zeroChars[i] = '#';
            }
            pattern = "." + new String(zeroChars);
        }
        pattern = "##################0" + pattern;
        return new DecimalFormat(pattern);
    }
}
