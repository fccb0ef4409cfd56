/*
 * Fills SupplierCallAuctionActivity's two title-button fields from the view tree and clears them
 * again on unbind. A lookup fails if an id is missing or the view is not an ImageView. unbind may
 * run only once.
 */
package cn.lanvelin.vientiane.modular.callaction.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class SupplierCallAuctionActivity_ViewBinding implements Unbinder {
  private SupplierCallAuctionActivity target;

  @UiThread
  public SupplierCallAuctionActivity_ViewBinding(SupplierCallAuctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierCallAuctionActivity_ViewBinding(SupplierCallAuctionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type; the string names
    // the field in that error.
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", ImageView.class);
    target.btn_title_right = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btn_title_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable so its fields can be nulled after this.target is
    // cleared.
    SupplierCallAuctionActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_title_left = null;
    target.btn_title_right = null;
  }
}
