/*
 * Connects AuctionInfoFragment's seven annotated view fields to the inflated layout through
 * ButterKnife, and releases them again. The constructor looks up each id in the given root view
 * and assigns the typed view to the matching field. unbind nulls the same fields and drops the
 * fragment reference, so each binding can be released once.
 */
package cn.lanvelin.vientiane.modular.callaction.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class AuctionInfoFragment_ViewBinding implements Unbinder {
  private AuctionInfoFragment target;

  @UiThread
  public AuctionInfoFragment_ViewBinding(AuctionInfoFragment target, View source) {
    // The stored reference marks the binding as live; unbind reads it and then clears it.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, so the layout must contain all seven ids with matching view classes.
    target.tv_activities_info_name = Utils.findRequiredViewAsType(source, R.id.tv_activities_info_name, "field 'tv_activities_info_name'", TextView.class);
    target.tv_activities_info_enroll_time = Utils.findRequiredViewAsType(source, R.id.tv_activities_info_enroll_time, "field 'tv_activities_info_enroll_time'", TextView.class);
    target.tv_activities_info_quote_time = Utils.findRequiredViewAsType(source, R.id.tv_activities_info_quote_time, "field 'tv_activities_info_quote_time'", TextView.class);
    target.tv_activities_info_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_activities_info_payment_method, "field 'tv_activities_info_payment_method'", TextView.class);
    target.tv_activities_info_quote_method = Utils.findRequiredViewAsType(source, R.id.tv_activities_info_quote_method, "field 'tv_activities_info_quote_method'", TextView.class);
    target.tv_activities_info_desc = Utils.findRequiredViewAsType(source, R.id.tv_activities_info_desc, "field 'tv_activities_info_desc'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionInfoFragment target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that has been torn
    // down.
    target.tv_activities_info_name = null;
    target.tv_activities_info_enroll_time = null;
    target.tv_activities_info_quote_time = null;
    target.tv_activities_info_payment_method = null;
    target.tv_activities_info_quote_method = null;
    target.tv_activities_info_desc = null;
    target.swipeRefreshLayout = null;
  }
}
