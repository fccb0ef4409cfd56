/*
 * Assigns the RecyclerView and AutoSwipeRefreshLayout fields of SupplierPricingFragment from the
 * inflated fragment_supplier_price layout through ButterKnife, and nulls them again on unbind.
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

public class SupplierPricingFragment_ViewBinding implements Unbinder {
  private SupplierPricingFragment target;

  @UiThread
  public SupplierPricingFragment_ViewBinding(SupplierPricingFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing or
    // the view is not of the requested type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_mypurchase, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierPricingFragment target = this.target;
    // A null target means the bindings were already released, so unbind works only once per
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
