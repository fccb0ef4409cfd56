/*
 * Connects each @BindView field of the search activity to its view, found by id under a source
 * view, and sets those fields back to null on unbind. The single-argument constructor uses the
 * window's decor view as the source. If a required view is missing from the layout, binding fails
 * with a message that names the field.
 */
package cn.lanvelin.vientiane.modular.idle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.CleanUpEditText;
import cn.lanvelin.vientiane.widget.flowlayout.TagFlowLayout;

public class IdleMaterialSearchActivity_ViewBinding implements Unbinder {
  private IdleMaterialSearchActivity target;

  @UiThread
  public IdleMaterialSearchActivity_ViewBinding(IdleMaterialSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdleMaterialSearchActivity_ViewBinding(IdleMaterialSearchActivity target, View source) {
    this.target = target;

    // Ids and field names must match the @BindView annotations on the activity. The string is used
    // only in the failure message.
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", CleanUpEditText.class);
    target.layout_history = Utils.findRequiredView(source, R.id.layout_history, "field 'layout_history'");
    target.tag_history = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'tag_history'", TagFlowLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.btn_delete = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete'");
    target.layout_prompt = Utils.findRequiredView(source, R.id.layout_prompt, "field 'layout_prompt'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IdleMaterialSearchActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_search = null;
    target.layout_history = null;
    target.tag_history = null;
    target.recycler = null;
    target.swipeRefreshLayout = null;
    target.btn_delete = null;
    target.layout_prompt = null;
  }
}
