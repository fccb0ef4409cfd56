/*
 * Binds the recycler view and the refresh layout of BuyerAuctionEndListFragment from the inflated
 * root view, and nulls both in unbind. Keeping the fragment reference lets unbind detect a second
 * call.
 */
package cn.lanvelin.vientiane.modular.callaction.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class BuyerAuctionEndListFragment_ViewBinding implements Unbinder {
  private BuyerAuctionEndListFragment target;

  @UiThread
  public BuyerAuctionEndListFragment_ViewBinding(BuyerAuctionEndListFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a RecyclerView, so the layout must supply
    // both ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_buyer_in_auction, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerAuctionEndListFragment target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
