/*
 * Fills the fragment's three view fields from the inflated source view by id and expected type,
 * and nulls them again on unbind. Butter Knife's findRequiredViewAsType throws when an id is
 * missing or has the wrong type; the quoted field name appears in that error.
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class VisibleProjectConstructFragment_ViewBinding implements Unbinder {
  private VisibleProjectConstructFragment target;

  @UiThread
  public VisibleProjectConstructFragment_ViewBinding(VisibleProjectConstructFragment target,
      View source) {
    // The target is kept only so unbind can reach the same fragment's fields.
    this.target = target;

    target.construct_lv = Utils.findRequiredViewAsType(source, R.id.construct_lv, "field 'construct_lv'", ListView.class);
    target.btn_screen_confirm = Utils.findRequiredViewAsType(source, R.id.btn_screen_confirm, "field 'btn_screen_confirm'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisibleProjectConstructFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.construct_lv = null;
    target.btn_screen_confirm = null;
    // After this the fragment's view fields are null, so fragment code that runs after unbind must
    // not touch them.
    target.swipeRefreshLayout = null;
  }
}
