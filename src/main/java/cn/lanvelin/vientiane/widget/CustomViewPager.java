/*
 * A ViewPager that can turn off swipe paging and can size its height to its tallest child.
 * noScroll makes both touch handlers return false. calculatedHeight switches onMeasure from the
 * default measure to the tallest-child one.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 功能说明：自定义 viewPager
 */

public class CustomViewPager extends ViewPager {
    /**
     * When true, swipes are neither intercepted nor handled. setCurrentItem still changes pages,
     * because it does not go through touch.
     */
    private boolean noScroll = false;
    /**
     * 为 true 时高度由子 view 的内容决定
     */
    private boolean calculatedHeight = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public void setCalculatedHeight(boolean calculatedHeight) {
        this.calculatedHeight = calculatedHeight;
    }

    /**
     * 设置是否禁止滚动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * 以所有子 view 中最大的测量高度作为 ViewPager 的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!calculatedHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            // An UNSPECIFIED height lets each child report its natural height, while the width
            // spec is passed through unchanged.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > maxHeight)
                maxHeight = h;
        }
        // Example: children measuring 120 and 300 px make the pager exactly 300 px tall. With no
        // children the height is 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
