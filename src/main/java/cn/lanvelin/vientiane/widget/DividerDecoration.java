/*
 * Supplies a RecyclerView item decoration that leaves a gap before each item and paints a solid
 * divider into that gap. Builder collects size, color, padding, orientation and exclusion filters
 * and copies them into a new decoration, and create() returns one with the defaults.
 * getItemOffsets runs first. When no filters were given, it installs a default filter that skips
 * adapter position 0. onDraw then paints each divider into the gap above a child (vertical) or to
 * its left (horizontal). Both passes use the same filters through isExcluded.
 */
package cn.lanvelin.vientiane.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Px;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.util.DensityUtil;

import java.util.ArrayList;

/**
 * usage:
 * 可以灵活的再次创建builder创建自己的Decoration
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private int dividerSize;
    private int dividerColor;
    private int dividerPadding;
    private int orientation;
    /**
     * Stays null until getItemOffsets first runs, unless Builder.addFilter was called. An item is
     * excluded when any filter matches its position.
     */
    private ArrayList<ItemFilter> filters;

    private DividerDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view that is not bound to an adapter position reports RecyclerView.NO_POSITION (-1),
        // and that value then reaches the filters.
        int position = parent.getChildAdapterPosition(view);

        // The default rule is installed only when the builder supplied no list. Calling addFilter
        // at all, even with null (which leaves an empty list), replaces it, and position 0 then
        // gets a divider too.
        if (filters == null) {
            filters = new ArrayList<>();
            filters.add(position1 -> {
                if (position1 == 0) { //首个位置不需要Divider
                    return true;
                }
                return false;
            });
        }
        // The inset sits on the leading side. With dividerSize 2, each kept item gets 2 px above
        // it (vertical) or to its left (horizontal), and onDraw fills exactly that strip.
        if (!isExcluded(position)) {
            if (orientation == RecyclerView.VERTICAL)
                outRect.set(0, dividerSize, 0, 0);
            else
                outRect.set(dividerSize, 0, 0, 0);
        }
    }

    /**
     * 配置不需要setDecoration的位置
     */
    private boolean isExcluded(int position) {
        // Returns on the first filter that matches, so later filters are not asked about that
        // position.
        for (ItemFilter itemFilter : filters) {
            boolean needSetDecoration = itemFilter.matches(position);
            if (needSetDecoration)
                return true;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        paint.setColor(dividerColor);
        if (orientation == RecyclerView.VERTICAL) {
            drawVerticalDividers(c, parent);
        } else {
            drawHorizontalDividers(c, parent);
        }
    }

    /**
     * 绘制分隔线,思路:top=child.getTop()-marginTop-dividerSize;buttom=top+dividerSize 则top与上一个buttom相等
     */
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        // dividerPadding shortens both ends. In a 720 px wide list with no padding and
        // dividerPadding 16, the line runs from x 16 to x 704.
        final int left = parent.getPaddingLeft() + dividerPadding;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - dividerPadding;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isExcluded(parent.getChildAdapterPosition(child)))
                continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int bottom = child.getTop() - params.topMargin ;
            final int top = bottom - dividerSize;
            // A dividerSize of zero or less leaves bottom not above top, so nothing is drawn.
            if (paint != null && bottom > top) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Drawing starts at child index 1, so the first visible child gets no left divider. Filters
     * are not consulted here.
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop() + dividerPadding;
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom() - dividerPadding;
        final int childCount = parent.getChildCount();
        for (int i = 1; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Ends the divider at the child's left edge minus its margin, so it fills the left
            // inset set by getItemOffsets.
            final int right = child.getLeft() - params.leftMargin;
            final int left = right - dividerSize;
            if (paint != null && right > left) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }


    /**
     * Starts from an opaque default color, a size of 0.5 dp converted by DensityUtil.dp2px, no
     * padding and vertical orientation. Each setter returns the builder for chaining, and the last
     * call to a setter wins.
     */
    public static class Builder {
        private int color;
        private int size;
        private int padding;
        private int orientation;
        private ArrayList<ItemFilter> filters;

        public Builder() {
            this.color = 0xFFF3F3F3;
            this.size = DensityUtil.dp2px(0.5f);
            this.padding = 0;
            this.orientation = RecyclerView.VERTICAL;
        }

        public Builder setSize(@Px int size) {
            this.size = size;
            return this;
        }

        public Builder setSizeDp(int size) {
            this.size = DensityUtil.dp2px(size);
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setColorRes(@ColorRes int colorRes) {
            // From API 23 the color is resolved against the application theme, and older versions
            // use the lookup without a theme. Both branches go through MyApplication's instance,
            // not a view context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.color = MyApplication.getInstance().getResources().getColor(colorRes,MyApplication.getInstance().getTheme());
            }else {
                this.color = MyApplication.getInstance().getResources().getColor(colorRes);
            }
            return this;
        }

        public Builder setPadding(@Px int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setPaddingDp(int padding) {
            this.padding = DensityUtil.dp2px(padding);
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder addFilter(ItemFilter itemFilter) {
            if (filters == null)
                filters = new ArrayList<>();
            if (itemFilter != null)
                filters.add(itemFilter);
            return this;
        }

        public DividerDecoration build() {
            DividerDecoration divider = new DividerDecoration();
            divider.orientation = this.orientation;
            divider.dividerSize = this.size;
            divider.dividerColor = this.color;
            divider.dividerPadding = this.padding;
            // Hands over the list object itself. If the list already exists, filters added to this
            // builder later also reach this decoration and any other decoration built from it.
            divider.filters = this.filters;
            return divider;
        }

    }

    /**
     * 创建默认Decoration
     *
     * @return DividerDecoration
     */
    public static DividerDecoration create() {
        return new Builder()
                .build();
    }

    public interface ItemFilter {

        /**
         * Returns true if the item at the specified position in the recyclerView should get no divider,
         * false otherwise.
         *
         * @param position Position of the item in the adapter.
         * @return true if the item at the specified position in the recyclerView gets no divider, false otherwise.
         */
        boolean matches(int position);
    }

}
