/*
 * Butter Knife binding for DeskTopFragment: the constructor looks up the recycler view, drawer
 * button and search button in source and assigns them to the fragment's fields, throwing with the
 * field name if a required view is absent or of the wrong type. unbind nulls the same three
 * fields.
 */
package cn.lanvelin.vientiane.modular.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class DeskTopFragment_ViewBinding implements Unbinder {
  private DeskTopFragment target;

  @UiThread
  public DeskTopFragment_ViewBinding(DeskTopFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btn_drawer = Utils.findRequiredViewAsType(source, R.id.btn_drawer, "field 'btn_drawer'", ImageView.class);
    target.btn_search = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the null check above and
    // throws.
    this.target = null;

    target.recyclerView = null;
    target.btn_drawer = null;
    target.btn_search = null;
  }
}
