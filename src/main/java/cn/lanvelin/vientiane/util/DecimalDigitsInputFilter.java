/*
 * InputFilter that rebuilds the text an edit would produce and rejects the whole edit when it has
 * a second dot, any dot while decimalDigits is 0 or less, or more characters after the dot than
 * allowed. Returning null keeps the edit as typed, and "" drops it.
 */
package cn.lanvelin.vientiane.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数位数的输入过滤器；位数为 0 时不能输入小数点
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The would-be text is the kept prefix, the inserted part and the kept suffix; e.g. with 2
        // digits, dest "1.2" plus "3" at the end gives "1.23", accepted, and a further "4" gives
        // "1.234", rejected.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // With no dot the integer part may have any length.
        if (dot < 0) {
            return null;
        }
        if (decimalDigits <= 0 || result.indexOf('.', dot + 1) >= 0
                || result.length() - dot - 1 > decimalDigits) {
            return "";
        }
        return null;
    }
}
