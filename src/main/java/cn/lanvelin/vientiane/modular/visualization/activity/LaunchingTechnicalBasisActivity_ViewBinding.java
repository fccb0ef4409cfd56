/*
 * Binds the activity's views and click handlers. The constructor looks up each required view by id
 * under a root view, stores it in the matching field of the target activity, and wraps click
 * targets in debounced listeners that all forward to the single target.onClick(View). The three
 * click views are kept here so that unbind() can later detach their listeners. unbind() nulls the
 * target's fields and may be called only once.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class LaunchingTechnicalBasisActivity_ViewBinding implements Unbinder {
  private LaunchingTechnicalBasisActivity target;

  private View viewCompanyNum;

  private View viewTimeChooseLayout;

  private View viewSendReview;

  @UiThread
  public LaunchingTechnicalBasisActivity_ViewBinding(LaunchingTechnicalBasisActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchingTechnicalBasisActivity_ViewBinding(final LaunchingTechnicalBasisActivity target,
      View source) {
    this.target = target;

    View view;
    target.review_time = Utils.findRequiredViewAsType(source, R.id.review_time, "field 'review_time'", TextView.class);
    // company_num is both a field and a click target; the lookup fails with an exception if the id
    // is absent, so the later unbind can rely on this view being non-null.
    view = Utils.findRequiredView(source, R.id.company_num, "field 'company_num' and method 'onClick'");
    target.company_num = Utils.castView(view, R.id.company_num, "field 'company_num'", TextView.class);
    viewCompanyNum = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.review_address = Utils.findRequiredViewAsType(source, R.id.review_address, "field 'review_address'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", EditText.class);
    target.tv_contact_tell = Utils.findRequiredViewAsType(source, R.id.tv_contact_tell, "field 'tv_contact_tell'", EditText.class);
    target.review_address_region = Utils.findRequiredViewAsType(source, R.id.review_address_region, "field 'review_address_region'", TextView.class);
    target.review_type_group = Utils.findRequiredViewAsType(source, R.id.review_type_group, "field 'review_type_group'", RadioGroup.class);
    target.layout_address = Utils.findRequiredView(source, R.id.layout_address, "field 'layout_address'");
    // time_choose_layout gets no target field; only its listener is bound, and the view is held
    // here solely so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.time_choose_layout, "method 'onClick'");
    viewTimeChooseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_review, "method 'onClick'");
    viewSendReview = view;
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
    LaunchingTechnicalBasisActivity target = this.target;
    // Clearing this.target first makes a second unbind call fail here instead of touching
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.review_time = null;
    target.company_num = null;
    target.review_address = null;
    target.remark = null;
    target.tv_contact = null;
    target.tv_contact_tell = null;
    target.review_address_region = null;
    target.review_type_group = null;
    target.layout_address = null;

    // Listeners are removed because each one holds the target activity.
    viewCompanyNum.setOnClickListener(null);
    viewCompanyNum = null;
    viewTimeChooseLayout.setOnClickListener(null);
    viewTimeChooseLayout = null;
    viewSendReview.setOnClickListener(null);
    viewSendReview = null;
  }
}
