/*
 * Connects MyIdentitySelectPageActivity to its layout: it finds the refresh layout and the
 * recycler view under a root view, checks their types, and stores them in the activity's fields.
 * unbind clears the fields once, and a second call throws.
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

public class MyIdentitySelectPageActivity_ViewBinding implements Unbinder {
  private MyIdentitySelectPageActivity target;

  @UiThread
  public MyIdentitySelectPageActivity_ViewBinding(MyIdentitySelectPageActivity target) {
    // The decor view is the root, so the lookup covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIdentitySelectPageActivity_ViewBinding(MyIdentitySelectPageActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has another view type, and the string names the field in
    // that error.
    target.srl_empleey_list = Utils.findRequiredViewAsType(source, R.id.srl_empleey_list, "field 'srl_empleey_list'", SwipeRefreshLayout.class);
    target.rv_empleey_list = Utils.findRequiredViewAsType(source, R.id.rv_empleey_list, "field 'rv_empleey_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIdentitySelectPageActivity target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_empleey_list = null;
    target.rv_empleey_list = null;
  }
}
