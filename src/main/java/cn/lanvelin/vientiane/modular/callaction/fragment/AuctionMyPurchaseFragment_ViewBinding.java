/*
 * Binds the recycler view and the refresh layout of AuctionMyPurchaseFragment from the inflated
 * root view, and nulls both in unbind. The stored fragment reference shows whether the binding is
 * still live.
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

public class AuctionMyPurchaseFragment_ViewBinding implements Unbinder {
  private AuctionMyPurchaseFragment target;

  @UiThread
  public AuctionMyPurchaseFragment_ViewBinding(AuctionMyPurchaseFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or its view has another type, so the layout must provide both
    // ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_my_purchase, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionMyPurchaseFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
