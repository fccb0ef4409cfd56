/*
 * EditText that shares vertical drags with a scrolling parent. It keeps the touch stream while its
 * own text scrolls and hands the stream back at a scroll edge, or when a drag passes a threshold
 * before any scroll has happened. dispatchTouchEvent resets the per-gesture flags on each down
 * event. onTouchEvent asks the parent not to intercept until an edge is reached, and
 * onScrollChanged marks that a scroll happened and releases the parent at the top or bottom.
 */
package cn.lanvelin.vientiane.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class SolveConflictEditText extends EditText {

    /**
     * Measured in raw screen pixels, not dp.
     */
    private final int DRAG_THRESHOLD = 20;
    private float startRawY;

    private boolean atScrollEdge = false;
    private boolean scrolled = false;
    /**
     * How far the laid-out text is taller than the view, which is the largest scroll Y, e.g. a 500
     * px layout with 20 px padding in a 300 px view gives 220.
     */
    private int overflowHeight;

    public SolveConflictEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        startRawY = 0;
    }

    public SolveConflictEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startRawY = 0;
    }

    public SolveConflictEditText(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        overflowHeight =  getLayout().getHeight()+ getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            atScrollEdge = false;
            scrolled = false;
            // Zero means no move has been seen yet in this gesture, so the first ACTION_MOVE
            // records the start position.
            startRawY = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = super.onTouchEvent(event);

        if (!atScrollEdge) {
            // Runs for every event of the gesture until onScrollChanged reports an edge.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (startRawY == 0) {
                startRawY = event.getRawY();
            }

            // A drag of more than 20 px with no scroll means the text did not move, so the parent
            // may take over, e.g. a start of 400 and a current 375 differ by 25.
            if (Math.abs(startRawY - event.getRawY()) > DRAG_THRESHOLD && !scrolled) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        return res;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        scrolled = true;
        // t is 0 at the top and overflowHeight at the bottom; only exact equality counts as an
        // edge.
        if (t == overflowHeight || t == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            atScrollEdge = true;
        }
    }
}
