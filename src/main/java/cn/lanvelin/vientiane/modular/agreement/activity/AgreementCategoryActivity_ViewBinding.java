/*
 * Binds the category screen's RecyclerView and AutoSwipeRefreshLayout to the activity's fields by
 * view id, and clears both fields again on unbind.
 */
package cn.lanvelin.vientiane.modular.agreement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class AgreementCategoryActivity_ViewBinding implements Unbinder {
    private AgreementCategoryActivity target;

    /**
     * Looks the views up under the window's decor view, so the layout must already be set before
     * this runs.
     */
    @UiThread
    public AgreementCategoryActivity_ViewBinding(AgreementCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementCategoryActivity_ViewBinding(AgreementCategoryActivity target, View source) {
        this.target = target;

        // A view that is missing or of another type makes the lookup fail at once, naming the
        // field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_agreement_shop, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    }

    /**
     * Works only once: the target is cleared first, so a second call finds it null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        AgreementCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
