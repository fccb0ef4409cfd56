/*
 * Butter Knife view binding for the filter screen. The constructor finds each bound view id under
 * a root view and assigns it to the matching field of the activity. unbind clears those fields and
 * releases the activity, and it may be called only once.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.MeasuredGridView;

public class InquiriesSupplierFilterActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear its fields; null after unbind.
     */
    private InquiriesSupplierFilterActivity target;

    @UiThread
    public InquiriesSupplierFilterActivity_ViewBinding(InquiriesSupplierFilterActivity target) {
        // Without an explicit root, the window's decor view is searched, so every id in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiriesSupplierFilterActivity_ViewBinding(InquiriesSupplierFilterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under the root or the view is not of
        // the given class; the message names the field.
        target.gv_specifications = Utils.findRequiredViewAsType(source, R.id.gv_specifications, "field 'gv_specifications'", MeasuredGridView.class);
        target.btn_filter_search = Utils.findRequiredViewAsType(source, R.id.btn_filter_search, "field 'btn_filter_search'", Button.class);
        target.btn_filter_rest = Utils.findRequiredViewAsType(source, R.id.btn_filter_rest, "field 'btn_filter_rest'", Button.class);
        target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
        target.edit_project_name = Utils.findRequiredViewAsType(source, R.id.edit_project_name, "field 'edit_project_name'", EditText.class);
        target.edit_buyer_name = Utils.findRequiredViewAsType(source, R.id.edit_buyer_name, "field 'edit_buyer_name'", EditText.class);
        target.edit_material_key = Utils.findRequiredViewAsType(source, R.id.edit_material_key, "field 'edit_material_key'", EditText.class);
        target.edit_flow_number = Utils.findRequiredViewAsType(source, R.id.edit_flow_number, "field 'edit_flow_number'", EditText.class);
        target.tv_release_time_start = Utils.findRequiredViewAsType(source, R.id.tv_release_time_start, "field 'tv_release_time_start'", TextView.class);
        target.tv_release_time_end = Utils.findRequiredViewAsType(source, R.id.tv_release_time_end, "field 'tv_release_time_end'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiriesSupplierFilterActivity target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so this binding no longer holds the
        // activity.
        this.target = null;

        target.gv_specifications = null;
        target.btn_filter_search = null;
        target.btn_filter_rest = null;
        target.tv_channel_name = null;
        target.edit_project_name = null;
        target.edit_buyer_name = null;
        target.edit_material_key = null;
        target.edit_flow_number = null;
        target.tv_release_time_start = null;
        target.tv_release_time_end = null;
    }
}
