/*
 * Snaps a vertical list to whole items when a scroll comes to rest. Depending on how much of the
 * first visible item still shows, it either scrolls that item back into full view or brings up the
 * next one. Both moves use DispatchNoteLayoutManager's start-aligned smooth scroll.
 */
package cn.lanvelin.vientiane.modular.deliver.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StickOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast requires the list to use DispatchNoteLayoutManager; with any other layout
            // manager this line throws ClassCastException.
            DispatchNoteLayoutManager layoutManager = (DispatchNoteLayoutManager) recyclerView.getLayoutManager();
            // 获取第一个可见view的位置
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            View item = layoutManager.findViewByPosition(firstItemPosition);
            if (item != null) {
                int itemHigh = item.getHeight();
                int position = item.getBottom();
                // getBottom is the item's lower edge measured from the list's top. Equal values
                // mean the item already sits flush at the top, so no snap is made.
                if (itemHigh != position) {
                    // Example: an item 200 high with its bottom at 120 has more than half showing
                    // (200 < 240), so it is scrolled back. With its bottom at 80, 200 >= 160, so
                    // the next item is brought up instead.
                    if (itemHigh < position * 2) {//超过一半可见，回到该项
                        recyclerView.smoothScrollToPosition(firstItemPosition);
                    } else {//否则滚到下一项
                        // A false result means the list is already at its end, so there is no move
                        // toward a next item.
                        if (recyclerView.canScrollVertically(1)) {
                            recyclerView.smoothScrollToPosition(firstItemPosition + 1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
