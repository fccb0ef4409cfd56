/*
 * Paints a given header view over a RecyclerView's items once the list has scrolled so that item 0
 * is no longer the first visible one. View.draw paints at the canvas origin with the view's last
 * laid-out size, so the header must already be measured and laid out.
 */
package cn.lanvelin.vientiane.modular.deliver.helper;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ReplenishmentDetailsItemDecoration extends RecyclerView.ItemDecoration {

    private final View headerView;

    public ReplenishmentDetailsItemDecoration(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draw the header over the list once the first item is no longer the first visible one.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Other layout managers get nothing drawn. findFirstVisibleItemPosition returns -1 on an
        // empty list, which is not 0, so the header is drawn in that case as well.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
            if (linearLayoutManager.findFirstVisibleItemPosition() != 0) {
                headerView.draw(c);
            }
        }
    }
}
