/*
 * Connects MyIdentityActivity to its layout: it looks up the refresh layout and the recycler view
 * under a root view, checks their types, and stores them in the activity's fields. unbind nulls
 * those fields, and it can run only once.
 */
package cn.lanvelin.vientiane.modular.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class MyIdentityActivity_ViewBinding implements Unbinder {
  private MyIdentityActivity target;

  @UiThread
  public MyIdentityActivity_ViewBinding(MyIdentityActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIdentityActivity_ViewBinding(MyIdentityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.srl_identity_list = Utils.findRequiredViewAsType(source, R.id.srl_identity_list, "field 'srl_identity_list'", SwipeRefreshLayout.class);
    target.rv_identity_list = Utils.findRequiredViewAsType(source, R.id.rv_identity_list, "field 'rv_identity_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIdentityActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_identity_list = null;
    target.rv_identity_list = null;
  }
}
