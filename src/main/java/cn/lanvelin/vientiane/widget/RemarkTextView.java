/*
 * Reports on every draw whether its text would fit on a single line. onDraw measures the ink width
 * of the whole text with the view's paint, compares it with the width left after horizontal
 * padding, and calls the callback's onOverflow or onFit. Wrapping is ignored, so text wider than
 * one line counts as overflowing.
 */
package cn.lanvelin.vientiane.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class RemarkTextView extends TextView {

    private TextFitCallback callback;

    public RemarkTextView(Context context) {
        this(context, null);
    }

    public RemarkTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemarkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallBack(TextFitCallback callBack) {
        this.callback = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The callbacks run during drawing and repeat on every redraw, not only when the text
        // changes.
        super.onDraw(canvas);

        int size = getWidth() - getPaddingLeft() - getPaddingRight();
        String lastLineString = getText().toString();
        int lineTextLength = measureTextWidth(lastLineString, getPaint());

        if (lineTextLength > size) {
            if (callback != null) {
                callback.onOverflow();
            }
        } else {
            if (callback != null) {
                callback.onFit();
            }
        }
    }

    public int measureTextWidth(String text, Paint paint) {
        int len = 0;
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Uses the right edge of the glyph bounds: a left of 2 and a width of 100 give 102.
        len = bounds.left + bounds.width();
        return len;
    }

    public interface TextFitCallback {
        void onOverflow();
        void onFit();
    }
}
