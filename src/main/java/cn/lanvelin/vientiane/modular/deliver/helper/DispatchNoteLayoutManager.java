/*
 * Gives a linear list smooth scrolls that end with the target item's start aligned to the start of
 * the list box, whatever snap preference is asked for. smoothScrollToPosition first clamps the
 * requested position into range, then passes it to an inner scroller that changes only the
 * alignment distance. StickOnScrollListener casts the list's layout manager to this type and
 * relies on this alignment to snap items.
 */
package cn.lanvelin.vientiane.modular.deliver.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class DispatchNoteLayoutManager extends LinearLayoutManager {

    public DispatchNoteLayoutManager(Context context) {
        super(context);
    }

    public DispatchNoteLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public DispatchNoteLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Clamps the target into 0..count-1. With 10 items, a request for 12 becomes 9. With no items,
     * the first clamp gives -1, which the second clamp turns into 0.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position > getItemCount() - 1) {
            position = getItemCount() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        PositionSmoothScroller scroller = new PositionSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    class PositionSmoothScroller extends LinearSmoothScroller {

        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return super.calculateSpeedPerPixel(displayMetrics);
        }

        /**
         * Ignores snapPreference and returns the shift that puts the view's start on the box
         * start. A view starting at 120 in a box starting at 0 gives -120, so the view lands at
         * the top.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return boxStart - viewStart;
        }
    }

}
