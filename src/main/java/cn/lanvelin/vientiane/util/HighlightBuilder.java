/*
 * Colours every non-overlapping occurrence of a keyword inside a string. The keyword and colour
 * are set through chained setters, then highlight wraps the text in a SpannableString that carries
 * one foreground-colour span per match.
 */
package cn.lanvelin.vientiane.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class HighlightBuilder {
    private String keyword;
    private int color;

    public HighlightBuilder setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public HighlightBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public CharSequence highlight(String str) {
        // With no keyword, or (next line) with a text that lacks it, the input String is returned
        // as is, without spans.
        if (TextUtils.isEmpty(keyword)) return str;
        if (!str.contains(keyword)) return str;
        SpannableString ss  = new SpannableString(str);
        int index = 0;
        int keyLen = keyword.length();
        while (true) {
            int indexOf = str.indexOf(keyword, index);
            if (indexOf == -1) {
                break;
            }
            // The search resumes after the whole match, so matches never overlap: keyword "aa" in
            // "aaa" gets one span, over 0..2.
            index = indexOf + keyLen;
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            ss.setSpan(span, indexOf, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
