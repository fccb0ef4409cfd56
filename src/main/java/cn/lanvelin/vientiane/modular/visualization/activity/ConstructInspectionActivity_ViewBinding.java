/*
 * Fills each @BindView field of ConstructInspectionActivity with its view, looked up by id. The
 * first constructor searches the window's decor view, and the second searches any root it is
 * given. unbind nulls those fields and drops the target.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.HorizontalAddImageView;
import cn.lanvelin.vientiane.widget.MeasuredGridView;

public class ConstructInspectionActivity_ViewBinding implements Unbinder {
    private ConstructInspectionActivity target;

    @UiThread
    public ConstructInspectionActivity_ViewBinding(ConstructInspectionActivity target) {
        // Uses the whole window's view tree as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConstructInspectionActivity_ViewBinding(ConstructInspectionActivity target, View source) {
        this.target = target;

        // Each required lookup fails if the id is missing or the view has another type; the text
        // names the field, e.g. "field 'scene_gv'".
        target.scene_gv = Utils.findRequiredViewAsType(source, R.id.scene_gv, "field 'scene_gv'", MeasuredGridView.class);
        target.recycler_photo = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recycler_photo'", HorizontalAddImageView.class);
        target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
        target.inspection_time = Utils.findRequiredViewAsType(source, R.id.inspection_time, "field 'inspection_time'", TextView.class);
        target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
        target.edit_contact = Utils.findRequiredViewAsType(source, R.id.edit_contact, "field 'edit_contact'", EditText.class);
        target.edit_tell = Utils.findRequiredViewAsType(source, R.id.edit_tell, "field 'edit_tell'", EditText.class);
        target.inspection_name = Utils.findRequiredViewAsType(source, R.id.inspection_name, "field 'inspection_name'", EditText.class);
        target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'ed_remark'", EditText.class);
        target.edit_address_region = Utils.findRequiredViewAsType(source, R.id.edit_address_region, "field 'edit_address_region'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstructInspectionActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field releases its view reference once the bindings are cleared.
        target.scene_gv = null;
        target.recycler_photo = null;
        target.company_name = null;
        target.inspection_time = null;
        target.edit_address = null;
        target.edit_contact = null;
        target.edit_tell = null;
        target.inspection_name = null;
        target.ed_remark = null;
        target.edit_address_region = null;
    }
}
