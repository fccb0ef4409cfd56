/*
 * Static helpers for checking input text, shortening and formatting numbers and prices, formatting
 * string resources and reading text from assets. Several public methods are aliases that forward
 * to one base method, so changing the base method changes every alias.
 */
package cn.lanvelin.vientiane.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * Eleven digits: 1, then 3 to 9, then nine more; "13812345678" matches, "12812345678" does
     * not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * At least one digit is required, so "" and "-1" fail.
     */
    private static final Pattern INTEGER = Pattern.compile("^\\d+$");
    /**
     * A dot needs digits on both sides: "9.5" passes, while "9." and ".5" fail.
     */
    private static final Pattern DECIMAL = Pattern.compile("^\\d+(\\.\\d+)?$");

    /**
     * null 或长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isMobile(String phone) {
        return isMobileNumber(phone);
    }

    /**
     * 纯数字（不含符号和小数点）
     */
    public static boolean isNumeric(String str) {
        return str != null && INTEGER.matcher(str).matches();
    }

    public static boolean isInteger(String str) {
        return isNumeric(str);
    }

    /**
     * 非负数，可带小数，例如 "10"、"9.5"
     */
    public static boolean isDecimal(String str) {
        return str != null && DECIMAL.matcher(str).matches();
    }

    /**
     * 输入过滤用：表情（代理对字符及符号、装饰符号区）不允许输入
     */
    public static boolean isValidChar(char c) {
        // Characters outside the Basic Multilingual Plane, including most emoji, arrive as
        // surrogate pairs, and both halves are rejected.
        if (Character.isSurrogate(c)) {
            return false;
        }
        // Rejects U+2600 to U+27BF inclusive; everything else is allowed.
        return c < 0x2600 || c > 0x27BF;
    }

    public static boolean isAllowedChar(char c) {
        return isValidChar(c);
    }

    /**
     * 超过最大长度时截断并加省略号
     */
    public static String truncate(String str, int maxLength) {
        if (str == null) {
            return "";
        }
        if (str.length() <= maxLength) {
            return str;
        }
        // The result is maxLength characters plus "...", e.g. truncate("abcdef", 4) gives
        // "abcd...".
        return str.substring(0, maxLength) + "...";
    }

    /**
     * 价格保留两位小数，无法解析时为 "--"
     */
    public static String formatPrice(String price) {
        Double value = null;
        try {
            // A null price throws NullPointerException and bad text throws NumberFormatException;
            // both are caught, so formatDouble receives null. Surrounding whitespace is accepted
            // by parseDouble.
            value = Double.parseDouble(price);
        } catch (Exception e) {
            // 保持 null
        }
        return NumberFormatUtils.formatDouble(value);
    }

    public static String formatPrice(Context context, Object price) {
        // Any object is formatted through its toString, e.g. an Integer or a BigDecimal.
        return formatPrice(price == null ? null : price.toString());
    }

    /**
     * 数字去掉末尾的0，例如 "10.50" 为 "10.5"，"3.00" 为 "3"；无法解析时原样返回
     */
    public static String formatNumber(String number) {
        if (isEmpty(number)) {
            // Null or empty input gives "0".
            return "0";
        }
        try {
            // Example: "1E3" gives "1000" because toPlainString avoids exponent form; the text is
            // trimmed for parsing but returned untrimmed when parsing fails.
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static String formatNumber(Context context, Object number) {
        return formatNumber(number == null ? null : number.toString());
    }

    /**
     * 数量显示，同 formatNumber
     */
    public static String formatCount(Context context, Object count) {
        return formatNumber(count == null ? null : count.toString());
    }

    /**
     * 按字符串资源格式化
     */
    public static String formatString(Context context, int resId, Object... args) {
        // args fill the resource's format placeholders as in String.format; an unknown resId
        // throws Resources.NotFoundException.
        return context.getString(resId, args);
    }

    public static String getString(Context context, int resId, Object... args) {
        return formatString(context, resId, args);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return formatString(context, resId, args);
    }

    public static String format(Context context, int resId, Object... args) {
        return formatString(context, resId, args);
    }

    public static String formatResource(Context context, int resId, Object... args) {
        return formatString(context, resId, args);
    }

    /**
     * 读取 assets 下的文本文件（UTF-8），读取失败时为空字符串
     */
    public static String readAssetText(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            // Bytes are decoded only after the whole file is read, so a character split across two
            // buffer reads stays intact.
            return bos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing file or read error is printed and gives "", which callers cannot tell
            // apart from an empty file.
            return "";
        } finally {
            // is stays null if open failed; otherwise it is closed whether reading succeeded or
            // not.
            if (is != null) try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String loadText(Context context, String fileName) {
        return readAssetText(context, fileName);
    }
}
