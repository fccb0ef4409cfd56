/*
 * Connects the history fragment's two view fields to views in its layout, and clears them again.
 * The constructor looks each id up under the source view and casts it, throwing if the view is
 * missing or of another type. unbind nulls both fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class InquiriesHistoryTransactionFragment_ViewBinding implements Unbinder {
  private InquiriesHistoryTransactionFragment target;

  @UiThread
  public InquiriesHistoryTransactionFragment_ViewBinding(
      InquiriesHistoryTransactionFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiriesHistoryTransactionFragment target = this.target;
    // The null target marks bindings already cleared, so a repeated unbind fails at once instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
