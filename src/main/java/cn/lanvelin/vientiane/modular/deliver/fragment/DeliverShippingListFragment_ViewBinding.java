/*
 * Binds DeliverShippingListFragment's two view fields from a root view and clears them again. The
 * constructor looks up each id and fails at once if a view is missing or has the wrong type.
 * unbind then nulls the fields, and it can do so only once.
 */
package cn.lanvelin.vientiane.modular.deliver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class DeliverShippingListFragment_ViewBinding implements Unbinder {
  private DeliverShippingListFragment fragment;

  @UiThread
  public DeliverShippingListFragment_ViewBinding(DeliverShippingListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first because it is cleared on the next lines.
    DeliverShippingListFragment fragment = this.fragment;
    // A second call to unbind lands here and throws, since the first call set the reference to
    // null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.swipeRefreshLayout = null;
  }
}
