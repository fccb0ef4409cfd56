/*
 * Binds the views of the idle-material release screen onto the activity's fields and clears them
 * again. Either constructor looks up each required view by id under the source view and assigns it
 * to the matching target field. unbind nulls the same fields and drops the target reference, so it
 * works once per binding, and the activity must not use those fields afterwards.
 */
package cn.lanvelin.vientiane.modular.idle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class ReleaseIdleMaterialActivity_ViewBinding implements Unbinder {
    private ReleaseIdleMaterialActivity target;

    @UiThread
    public ReleaseIdleMaterialActivity_ViewBinding(ReleaseIdleMaterialActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseIdleMaterialActivity_ViewBinding(ReleaseIdleMaterialActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field when the id is missing under
        // source or the view is not of the given class, so a layout lacking any of these views
        // stops binding here.
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        target.tv_idle_name = Utils.findRequiredViewAsType(source, R.id.tv_idle_name, "field 'tv_idle_name'", EditText.class);
        target.edit_unit_price = Utils.findRequiredViewAsType(source, R.id.edit_unit_price, "field 'edit_unit_price'", EditText.class);
        target.edit_original_price = Utils.findRequiredViewAsType(source, R.id.edit_original_price, "field 'edit_original_price'", EditText.class);
        target.edit_stock = Utils.findRequiredViewAsType(source, R.id.edit_stock, "field 'edit_stock'", EditText.class);
        target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
        target.edit_content_tell = Utils.findRequiredViewAsType(source, R.id.edit_content_tell, "field 'edit_content_tell'", EditText.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_name_num = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'tv_name_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseIdleMaterialActivity target = this.target;
        // A second unbind call ends here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops holding the activity.
        this.target = null;

        target.btn_confirm = null;
        target.tv_idle_name = null;
        target.edit_unit_price = null;
        target.edit_original_price = null;
        target.edit_stock = null;
        target.edit_content = null;
        target.edit_content_tell = null;
        target.tv_address = null;
        target.tv_name_num = null;
    }
}
