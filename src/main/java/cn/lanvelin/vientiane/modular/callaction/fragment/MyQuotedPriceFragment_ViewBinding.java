/*
 * Binds the single ListView field of MyQuotedPriceFragment from the inflated root view, and nulls
 * it in unbind. The fragment reference marks whether the binding is live.
 */
package cn.lanvelin.vientiane.modular.callaction.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class MyQuotedPriceFragment_ViewBinding implements Unbinder {
  private MyQuotedPriceFragment target;

  @UiThread
  public MyQuotedPriceFragment_ViewBinding(MyQuotedPriceFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a ListView.
    target.my_quotedprice_lv = Utils.findRequiredViewAsType(source, R.id.my_quotedprice_lv, "field 'my_quotedprice_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuotedPriceFragment target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_quotedprice_lv = null;
  }
}
