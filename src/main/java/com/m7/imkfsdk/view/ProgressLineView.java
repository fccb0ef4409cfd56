/*
 * Draws one step of a vertical timeline: a gray line from the top down to a dot, and a second line
 * from below the dot down toward the bottom. All geometry comes from fixed dp sizes and the view
 * height, and is recalculated in the constructor, onMeasure and onSizeChanged. onDraw switches the
 * shared paint between stroke style for the lines and fill style for the dot.
 */
package com.m7.imkfsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.m7.imkfsdk.R;
import com.m7.imkfsdk.utils.DisplayUtils;

public class ProgressLineView extends View{

    private float topLineStartX;
    private float topLineStartY;
    private float topLineEndX;
    private float topLineEndY;
    private float bottomLineStartX;
    private float bottomLineStartY;
    private float bottomLineEndX;
    private float bottomLineEndY;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 线的粗细
    private int strokeWidth = DisplayUtils.dpToPx(1.0f);

    // 圆点距左边的距离
    private int lineX = DisplayUtils.dpToPx(15.0f);

    // 上下线距离边界的距离
    private int marginTop = DisplayUtils.dpToPx(15.0f);

    // 灰色圆的半径
    private int circleRadius = DisplayUtils.dpToPx(4.0f);

    public ProgressLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The same colour and stroke width are used for both lines and the dot.
        paint.setColor(getResources().getColor(R.color.color_ebebeb));
        paint.setStrokeWidth(strokeWidth);
        // Height is still 0 here, so the bottom line end is negative until the size is known and
        // this runs again.
        calculateLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(MeasureSpec.getSize(getMeasuredWidth()), MeasureSpec.getSize(getMeasuredHeight()));
        calculateLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs again once the real height is known, since the bottom line end depends on
        // getHeight.
        calculateLayout();
    }


    /**
     * With marginTop 30 px, radius 8 px and height 200: the top line runs 0–30, the dot spans
     * 30–46, and the bottom line runs 46–154.
     */
    private void calculateLayout() {

        // 上面的线
        topLineStartX = lineX;
        topLineStartY = 0;
        topLineEndX = lineX;
        topLineEndY = marginTop;


        // 下面的线
        bottomLineStartX = lineX;
        bottomLineStartY = marginTop + circleRadius * 2;
        bottomLineEndX = lineX;
        bottomLineEndY = getHeight() - marginTop - circleRadius * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 线
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(topLineStartX, topLineStartY, topLineEndX, topLineEndY, paint);

        // 圆点
        paint.setStyle(Paint.Style.FILL);
        // Centre y is marginTop + radius, so the dot starts where the top line ends.
        canvas.drawCircle(lineX, marginTop + circleRadius, circleRadius, paint);

        // 线
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(bottomLineStartX, bottomLineStartY, bottomLineEndX, bottomLineEndY, paint);
    }
}
