/*
 * Connects an InquiriesQuoteInfoFragment to the views of its inflated layout through Butter Knife.
 * The constructor looks up each id in the source view and stores the view in the matching field of
 * the fragment. unbind later sets every one of those fields back to null. Bind and unbind form a
 * pair: unbind can run only once per binding, and the fragment's view fields are non-null only in
 * between.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class InquiriesQuoteInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fragment. Setting it to null marks the binding as cleared.
   */
  private InquiriesQuoteInfoFragment target;

  /**
   * Every bound view is required; binding fails at once if an id is absent from the inflated layout.
   */
  @UiThread
  public InquiriesQuoteInfoFragment_ViewBinding(InquiriesQuoteInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view to the given class. It fails with an
    // IllegalStateException naming the field when the type does not match, and the quoted field
    // string appears only in such messages.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.enquiry_project_name = Utils.findRequiredViewAsType(source, R.id.enquiry_project_name, "field 'enquiry_project_name'", TextView.class);
    target.enquiry_project_no = Utils.findRequiredViewAsType(source, R.id.enquiry_project_no, "field 'enquiry_project_no'", TextView.class);
    target.quote_create_date = Utils.findRequiredViewAsType(source, R.id.quote_create_date, "field 'quote_create_date'", TextView.class);
    target.supplier_name = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'supplier_name'", TextView.class);
    target.deal_condition = Utils.findRequiredViewAsType(source, R.id.deal_condition, "field 'deal_condition'", TextView.class);
    target.publish_shopping = Utils.findRequiredViewAsType(source, R.id.publish_shopping, "field 'publish_shopping'", TextView.class);
    target.receive_days = Utils.findRequiredViewAsType(source, R.id.receive_days, "field 'receive_days'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.category_name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category_name'", TextView.class);
    target.remaining_days = Utils.findRequiredViewAsType(source, R.id.remaining_days, "field 'remaining_days'", TextView.class);
    // btn_layout, give_quotation, update_quotation and clearing_layout are bound as plain View, so
    // a view of any type with that id is accepted.
    target.btn_layout = Utils.findRequiredView(source, R.id.btn_layout, "field 'btn_layout'");
    target.give_quotation = Utils.findRequiredView(source, R.id.give_quotation, "field 'give_quotation'");
    target.update_quotation = Utils.findRequiredView(source, R.id.update_quotation, "field 'update_quotation'");
    target.quote_period = Utils.findRequiredViewAsType(source, R.id.quote_period, "field 'quote_period'", TextView.class);
    target.supply_cycle = Utils.findRequiredViewAsType(source, R.id.supply_cycle, "field 'supply_cycle'", TextView.class);
    target.freight_amount = Utils.findRequiredViewAsType(source, R.id.freight_amount, "field 'freight_amount'", TextView.class);
    target.demand_information = Utils.findRequiredViewAsType(source, R.id.demand_information, "field 'demand_information'", TextView.class);
    target.goods_list = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goods_list'", ListView.class);
    target.clearing_layout = Utils.findRequiredView(source, R.id.clearing_layout, "field 'clearing_layout'");
    target.clearing_name = Utils.findRequiredViewAsType(source, R.id.clearing_name, "field 'clearing_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiriesQuoteInfoFragment target = this.target;
    // A second unbind throws, so a double call shows up instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields, so the binding already counts as cleared while
    // the fragment's fields are being nulled.
    this.target = null;

    // After this the fragment holds no view of the layout. Using any of these fields throws
    // NullPointerException until a new binding is made.
    target.swipeRefreshLayout = null;
    target.enquiry_project_name = null;
    target.enquiry_project_no = null;
    target.quote_create_date = null;
    target.supplier_name = null;
    target.deal_condition = null;
    target.publish_shopping = null;
    target.receive_days = null;
    target.remark_tv = null;
    target.category_name = null;
    target.remaining_days = null;
    target.btn_layout = null;
    target.give_quotation = null;
    target.update_quotation = null;
    target.quote_period = null;
    target.supply_cycle = null;
    target.freight_amount = null;
    target.demand_information = null;
    target.goods_list = null;
    target.clearing_layout = null;
    target.clearing_name = null;
  }
}
