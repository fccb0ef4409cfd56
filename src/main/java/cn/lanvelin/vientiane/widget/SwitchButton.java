/*
 * Draws a pill-shaped switch itself and keeps the on/off state in switchOn. A click toggles the
 * state through setSwitchState, which redraws, then calls onSwitchOn or onSwitchOff to match the
 * new state. Measuring falls back to 50 × 30 dp when the parent leaves the size open, and onDraw
 * fills the padded area with the track and places the thumb.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换开/关并通知监听，setSwitchState 只改变显示状态不通知。
 */
public class SwitchButton extends View implements View.OnClickListener {

    /** 开启时底色 **/
    private static final int ON_COLOR = 0xFF4CD964;
    /** 关闭时底色 **/
    private static final int OFF_COLOR = 0xFFE5E5E5;
    /** 默认尺寸 dp **/
    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private boolean switchOn;
    private OnStateChangedListener listener;

    /**
     * 开关状态监听
     */
    public interface OnStateChangedListener {
        void onSwitchOn(SwitchButton switchButton);

        void onSwitchOff(SwitchButton switchButton);
    }

    public SwitchButton(Context context) {
        // Chains to the two-argument constructor so the click listener is installed either way.
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view handles its own clicks; a later setOnClickListener from outside replaces this
        // and stops the toggling.
        setOnClickListener(this);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置开关状态，不通知监听
     */
    public void setSwitchState(boolean switchOn) {
        this.switchOn = switchOn;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        setSwitchState(!switchOn);
        if (listener != null) {
            // switchOn already holds the new state here, so true means the user just turned it on.
            if (switchOn) {
                listener.onSwitchOn(this);
            } else {
                listener.onSwitchOff(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the default only when the spec allows: at density 2 that is 100 × 60 px
        // for wrap_content, while an exact size from the layout wins.
        setMeasuredDimension(resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec),
                resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height as corner radius makes the track's ends fully round.
        float radius = height / 2;
        trackRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(switchOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // 圆形滑块：开启在右，关闭在左
        float thumbRadius = radius - height / 15;
        // The thumb's centre sits one track radius in from the chosen end, and its radius is the
        // track radius less height/15: at 60 px height, 30 and 26, leaving a 4 px rim.
        float cx = switchOn ? trackRect.right - radius : trackRect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, trackRect.centerY(), thumbRadius, paint);
    }
}
