/*
 * Connects the partake-supplier fragment's two view fields to views in its layout, and clears them
 * again. The constructor looks each id up under the source view and casts it, throwing if the view
 * is missing or mistyped. unbind nulls both fields and the target, so calling it twice throws
 * IllegalStateException.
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

public class InquiriesPartakeSupplierFragment_ViewBinding implements Unbinder {
  private InquiriesPartakeSupplierFragment target;

  @UiThread
  public InquiriesPartakeSupplierFragment_ViewBinding(InquiriesPartakeSupplierFragment target,
      View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiriesPartakeSupplierFragment target = this.target;
    // Once target is null the bindings count as cleared, and this line rejects the repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
