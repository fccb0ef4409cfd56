/*
 * Fills the audit fragment's list and swipe-layout fields from views in its layout, and clears
 * them on unbind. Butter Knife's findRequiredViewAsType throws if a view id is missing or has the
 * wrong type.
 */
package cn.lanvelin.vientiane.modular.employee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class EmployeeWaitAuditedFragment_ViewBinding implements Unbinder {
  private EmployeeWaitAuditedFragment target;

  @UiThread
  public EmployeeWaitAuditedFragment_ViewBinding(EmployeeWaitAuditedFragment target, View source) {
    this.target = target;

    target.employee_lv = Utils.findRequiredViewAsType(source, R.id.employee_lv, "field 'employee_lv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeWaitAuditedFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so this binding no longer holds the fragment
    // afterwards.
    this.target = null;

    target.employee_lv = null;
    target.swipeRefreshLayout = null;
  }
}
