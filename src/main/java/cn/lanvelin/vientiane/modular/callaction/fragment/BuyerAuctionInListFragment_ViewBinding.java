/*
 * Binds the recycler view and the refresh layout of BuyerAuctionInListFragment from the inflated
 * root view, and nulls both in unbind. The fragment reference shows whether the binding is still
 * live.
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

public class BuyerAuctionInListFragment_ViewBinding implements Unbinder {
  private BuyerAuctionInListFragment target;

  @UiThread
  public BuyerAuctionInListFragment_ViewBinding(BuyerAuctionInListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or its view has another type, so the layout must contain both
    // ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_buyer_in_auction, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerAuctionInListFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
