/*
 * Wires the three view fields of InquiriesSelectedAddressActivity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Utils.findRequiredViewAsType fails if a view is
 * missing or has the wrong type, naming the field in its message.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

public class InquiriesSelectedAddressActivity_ViewBinding implements Unbinder {
  private InquiriesSelectedAddressActivity target;

  @UiThread
  public InquiriesSelectedAddressActivity_ViewBinding(InquiriesSelectedAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiriesSelectedAddressActivity_ViewBinding(InquiriesSelectedAddressActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.promptLayout = Utils.findRequiredViewAsType(source, R.id.mPromptLayout, "field 'promptLayout'", ExceptionPromptLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiriesSelectedAddressActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.promptLayout = null;
    target.swipeRefreshLayout = null;
  }
}
