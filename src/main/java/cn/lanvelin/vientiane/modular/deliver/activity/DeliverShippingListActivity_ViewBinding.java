/*
 * Butter Knife view binding for DeliverShippingListActivity. The constructor finds the tab layout
 * and view pager by id in the given root view and stores them in the activity's fields; the
 * one-argument form uses the window's decor view as that root. unbind nulls those fields and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package cn.lanvelin.vientiane.modular.deliver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.CustomViewPager;

public class DeliverShippingListActivity_ViewBinding implements Unbinder {
  private DeliverShippingListActivity target;

  @UiThread
  public DeliverShippingListActivity_ViewBinding(DeliverShippingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverShippingListActivity_ViewBinding(DeliverShippingListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field text goes into that error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverShippingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
