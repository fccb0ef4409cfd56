/*
 * Connects the six @BindView fields of SupplierEventInfoFragment to views in its layout through
 * ButterKnife, and clears them again on unbind. Each lookup searches the given source view, so the
 * layout must be inflated before the constructor runs.
 */
package cn.lanvelin.vientiane.modular.callaction.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class SupplierEventInfoFragment_ViewBinding implements Unbinder {
  private SupplierEventInfoFragment target;

  @UiThread
  public SupplierEventInfoFragment_ViewBinding(SupplierEventInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type. A mismatched layout therefore fails at bind time
    // rather than on first use.
    target.activity_name = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activity_name'", TextView.class);
    target.takename_time = Utils.findRequiredViewAsType(source, R.id.takename_time, "field 'takename_time'", TextView.class);
    target.takeprice_time = Utils.findRequiredViewAsType(source, R.id.takeprice_time, "field 'takeprice_time'", TextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.takeprice_type = Utils.findRequiredViewAsType(source, R.id.takeprice_type, "field 'takeprice_type'", TextView.class);
    target.activity_desc = Utils.findRequiredViewAsType(source, R.id.activity_desc, "field 'activity_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierEventInfoFragment target = this.target;
    // target also serves as the bound flag. It is cleared before the fields, so a second unbind
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_name = null;
    target.takename_time = null;
    target.takeprice_time = null;
    target.pay_type = null;
    target.takeprice_type = null;
    target.activity_desc = null;
  }
}
