/*
 * Looks up AgreementShopActivity's recycler view and refresh layout by id, either under the
 * window's decor view or under a given root, and assigns them to its fields. A missing view, or
 * one of the wrong type, fails at bind time. unbind clears both fields, and calling it a second
 * time throws IllegalStateException.
 */
package cn.lanvelin.vientiane.modular.agreement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class AgreementShopActivity_ViewBinding implements Unbinder {
  private AgreementShopActivity target;

  @UiThread
  public AgreementShopActivity_ViewBinding(AgreementShopActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementShopActivity_ViewBinding(AgreementShopActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_agreement_shop, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
