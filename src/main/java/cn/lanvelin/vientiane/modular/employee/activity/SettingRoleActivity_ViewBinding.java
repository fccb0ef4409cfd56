/*
 * Binds the role activity's RecyclerView and AutoSwipeRefreshLayout fields by id, looking under
 * the window's decor view by default or under a given root, and clears both fields on unbind.
 */
package cn.lanvelin.vientiane.modular.employee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class SettingRoleActivity_ViewBinding implements Unbinder {
  private SettingRoleActivity target;

  @UiThread
  public SettingRoleActivity_ViewBinding(SettingRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRoleActivity_ViewBinding(SettingRoleActivity target, View source) {
    // target is stored first so that unbind can later reach the same activity and null its fields.
    this.target = target;

    target.settingrole_lv = Utils.findRequiredViewAsType(source, R.id.settingrole_lv, "field 'settingrole_lv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingRoleActivity target = this.target;
    // Unbinding works only once, because after target is nulled a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingrole_lv = null;
    target.swipeRefreshLayout = null;
  }
}
