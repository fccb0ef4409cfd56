/*
 * Generated ButterKnife binder for the quotation screen. The constructor looks up
 * swipe_refresh_layout and recycler_goods in the source view (the window's decor view by default)
 * and writes them into the activity's fields; Utils.findRequiredViewAsType throws if a view is
 * missing or of the wrong type. unbind nulls those fields and drops the target.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class InquiriesQuotationsActivity_ViewBinding implements Unbinder {
    private InquiriesQuotationsActivity target;

    @UiThread
    public InquiriesQuotationsActivity_ViewBinding(InquiriesQuotationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiriesQuotationsActivity_ViewBinding(InquiriesQuotationsActivity target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiriesQuotationsActivity target = this.target;
        // A second unbind call throws, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
