/*
 * Looks up the three annotated views of ConstructDetailActivity by resource ID, assigns them to
 * its fields, and clears them again on unbind.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class ConstructDetailActivity_ViewBinding implements Unbinder {
  private ConstructDetailActivity target;

  @UiThread
  public ConstructDetailActivity_ViewBinding(ConstructDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstructDetailActivity_ViewBinding(ConstructDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID, or a view of another type, makes Utils throw with the
    // quoted field name in the message.
    target.constructdetail_lv = Utils.findRequiredViewAsType(source, R.id.constructdetail_lv, "field 'constructdetail_lv'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.send_inspection = Utils.findRequiredViewAsType(source, R.id.send_inspection, "field 'send_inspection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructDetailActivity target = this.target;
    // A second unbind throws because the first one nulled target. Nulling the fields drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constructdetail_lv = null;
    target.swipeRefreshLayout = null;
    target.send_inspection = null;
  }
}
