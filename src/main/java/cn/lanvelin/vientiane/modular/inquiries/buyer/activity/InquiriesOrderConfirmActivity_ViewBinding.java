/*
 * Binds the activity's four annotated view fields to views found by id under a root view and nulls
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.KeyboardResizeLayout;

public class InquiriesOrderConfirmActivity_ViewBinding implements Unbinder {
    private InquiriesOrderConfirmActivity target;

    @UiThread
    public InquiriesOrderConfirmActivity_ViewBinding(InquiriesOrderConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiriesOrderConfirmActivity_ViewBinding(InquiriesOrderConfirmActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layout_keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layout_keyboard'", KeyboardResizeLayout.class);
        target.tv_total_order = Utils.findRequiredViewAsType(source, R.id.tv_total_order, "field 'tv_total_order'", TextView.class);
        target.commit_order = Utils.findRequiredView(source, R.id.commit_order, "field 'commit_order'");
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiriesOrderConfirmActivity target = this.target;
        // A second unbind throws because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.layout_keyboard = null;
        target.tv_total_order = null;
        target.commit_order = null;
    }
}
