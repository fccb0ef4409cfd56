/*
 * Fills the info fragment's twelve view fields from the inflated source view by id and expected
 * type, and nulls them again on unbind. Butter Knife's findRequiredViewAsType throws when an id is
 * missing or has the wrong type; the quoted field name appears in that error.
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class VisibleProjectInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the same fragment. It is null once unbound.
   */
  private VisibleProjectInfoFragment target;

  @UiThread
  public VisibleProjectInfoFragment_ViewBinding(VisibleProjectInfoFragment target, View source) {
    this.target = target;

    // The layout must contain every id below with a matching view type, or construction fails
    // before the fragment sees any view.
    target.location_layout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'location_layout'", RelativeLayout.class);
    target.send_review = Utils.findRequiredViewAsType(source, R.id.send_review, "field 'send_review'", TextView.class);
    target.project_status = Utils.findRequiredViewAsType(source, R.id.project_status, "field 'project_status'", TextView.class);
    target.project_time = Utils.findRequiredViewAsType(source, R.id.project_time, "field 'project_time'", TextView.class);
    target.project_name = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'project_name'", TextView.class);
    target.project_code = Utils.findRequiredViewAsType(source, R.id.project_code, "field 'project_code'", TextView.class);
    target.project_type = Utils.findRequiredViewAsType(source, R.id.project_type, "field 'project_type'", TextView.class);
    target.project_start_time = Utils.findRequiredViewAsType(source, R.id.project_start_time, "field 'project_start_time'", TextView.class);
    target.project_end_time = Utils.findRequiredViewAsType(source, R.id.project_end_time, "field 'project_end_time'", TextView.class);
    target.project_person = Utils.findRequiredViewAsType(source, R.id.project_person, "field 'project_person'", TextView.class);
    target.construction_area_lv = Utils.findRequiredViewAsType(source, R.id.construction_area_lv, "field 'construction_area_lv'", ListView.class);
    target.construction_undertaker = Utils.findRequiredViewAsType(source, R.id.construction_undertaker, "field 'construction_undertaker'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisibleProjectInfoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is cleared here, so after unbind any fragment code that reads these
    // views must not run.
    target.location_layout = null;
    target.send_review = null;
    target.project_status = null;
    target.project_time = null;
    target.project_name = null;
    target.project_code = null;
    target.project_type = null;
    target.project_start_time = null;
    target.project_end_time = null;
    target.project_person = null;
    target.construction_area_lv = null;
    target.construction_undertaker = null;
  }
}
