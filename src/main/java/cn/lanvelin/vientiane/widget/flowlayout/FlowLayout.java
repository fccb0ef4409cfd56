/*
 * Arranges children in rows, filling each row left to right and starting a new row when the next
 * child's margin box would overflow the content width. onMeasure and onLayout apply the same
 * wrapping rule to the same measured sizes, so the laid-out positions match the reported size; the
 * two must change together. Both passes skip GONE children. The LayoutParams overrides guarantee
 * every child carries MarginLayoutParams, which both passes cast to.
 */
package cn.lanvelin.vientiane.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换到下一行。子 View 的 margin 计入占用的宽高。
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width a row may use is the size from the parent's spec minus horizontal padding,
        // whatever the spec mode.
        int lineMax = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole spec minus its own margins, so it is never
            // told how much of the current row is already used.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 行内已有子 View 且放不下时换行；单个过宽的子 View 独占一行
            if (lineWidth > 0 && lineWidth + childWidth > lineMax) {
                // Example: with a content width of 300 and three children 120 wide, the first two
                // make a 240-wide row. The third would reach 360, so it opens row two. Measured
                // content width is 240 and the height is the two row heights added.
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row never reaches the wrap branch, so it is folded in here. With no visible
        // children both values stay 0 and only padding remains.
        width = Math.max(width, lineWidth);
        height += lineHeight;
        // resolveSize honours an EXACTLY size and caps at an AT_MOST size, so rows beyond the
        // allowed height are clipped rather than rewrapped.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, which matches what onMeasure wrapped against unless the parent
        // assigned a different size.
        int lineMax = getWidth() - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineTop = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 与 onMeasure 相同的换行规则
            if (lineWidth > 0 && lineWidth + childWidth > lineMax) {
                lineTop += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The child sits inside its margins: its left margin follows the row's running width
            // and its top margin falls below the row's top.
            int left = getPaddingLeft() + lineWidth + lp.leftMargin;
            int top = lineTop + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for plain LayoutParams makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams) when a child is added. That keeps the MarginLayoutParams
     * casts in both passes valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
