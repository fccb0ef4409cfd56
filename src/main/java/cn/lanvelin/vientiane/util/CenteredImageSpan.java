/*
 * ImageSpan that draws its drawable centred on the text's vertical middle instead of the baseline,
 * with horizontal margins. getSize reserves the width and, when the image is taller than the text,
 * widens the line's ascent and descent; draw then places the image with the same centre formula,
 * so the two must change together.
 */
package cn.lanvelin.vientiane.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片，左右可留边距（px）
 * drawable 需先 setBounds
 */
public class CenteredImageSpan extends ImageSpan {

    private final int marginLeft;
    private final int marginRight;

    public CenteredImageSpan(Drawable drawable, int verticalAlignment, int marginLeft, int marginRight) {
        super(drawable, verticalAlignment);
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width and height are read from bounds.right and bounds.bottom, which assumes the bounds
        // start at 0,0.
        int width = getDrawable().getBounds().right;
        if (fm != null) {
            // 图片高于文字时撑开行高，仍以文字中线为中心
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int height = getDrawable().getBounds().bottom;
            // Centre relative to the baseline, where ascent is negative; e.g. ascent −30 and
            // descent 8 give centre −11.
            int center = (pfm.descent + pfm.ascent) / 2;
            // A 40 px image with that centre needs −31 to 9, so ascent becomes −31 and descent 9;
            // a 20 px image keeps the text's −30 and 8.
            fm.ascent = Math.min(pfm.ascent, center - height / 2);
            fm.descent = Math.max(pfm.descent, center + height / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The advance width includes both margins.
        return marginLeft + width + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Image top = baseline y + text centre − half the image height, matching the line space
        // getSize reserved.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        // Only the left margin shifts the image; the right margin is just empty advance after it.
        canvas.translate(x + marginLeft, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
