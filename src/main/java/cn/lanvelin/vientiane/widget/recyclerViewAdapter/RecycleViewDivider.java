/*
 * Item decoration that reserves dividerHeight pixels below every row and paints a horizontal bar
 * into that gap, spanning the list's width inside its padding. The first constructor uses the
 * theme's listDivider drawable, and the second paints a solid colour. getItemOffsets and onDraw
 * both read dividerHeight, so the gap and the bar always have the same height.
 */
package cn.lanvelin.vientiane.widget.recyclerViewAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：画在每个条目下方
 * <p>
 * orientation 传 LinearLayoutManager.HORIZONTAL 或 VERTICAL 均可：调用方的列表都是竖向的，两种写法都指条目之间的横线。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private Paint paint;
    private int dividerHeight;

    /**
     * 系统默认分割线（android.R.attr.listDivider）
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Reads the theme attribute and recycles the TypedArray straight after, as TypedArray
        // requires.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // A drawable with no intrinsic height (-1) or a height of 0 still gets 1 px. With no
        // drawable, the gap is 0 and nothing is drawn.
        dividerHeight = divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    /**
     * @param dividerHeight 分割线高度，px
     * @param dividerColor  分割线颜色值
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so the first row has no line above it and the last row has
        // one below it.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the row's bottom margin, so the bar sits in the offset gap rather than
            // over the margin.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            // Only one of divider and paint is ever set, depending on which constructor ran.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
