/*
 * Binds BuyerAuctionListActivity's two title-bar buttons to its onClick method and undoes that
 * binding on unbind. The constructor looks up both views under the given root, failing if either
 * id is missing. It wraps each forwarded call in a debouncing listener. unbind detaches the
 * listeners and drops every reference, and may run only once.
 */
package cn.lanvelin.vientiane.modular.callaction.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class BuyerAuctionListActivity_ViewBinding implements Unbinder {
  private BuyerAuctionListActivity target;

  /**
   * Views kept only so unbind can remove their listeners later.
   */
  private View viewBtnTitleLeft;

  private View viewBtnTitleRight;

  @UiThread
  public BuyerAuctionListActivity_ViewBinding(BuyerAuctionListActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerAuctionListActivity_ViewBinding(final BuyerAuctionListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found; the string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right, "method 'onClick'");
    viewBtnTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnTitleRight.setOnClickListener(null);
    viewBtnTitleRight = null;
  }
}
