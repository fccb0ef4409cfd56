/*
 * Binds the order-confirm screen's RecyclerView to the activity's field by view id and clears the
 * field on unbind. The header views are not bound here; the activity looks them up itself after
 * inflating the header.
 */
package cn.lanvelin.vientiane.modular.agreement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;

public class AgreementOrderConfirmActivity_ViewBinding implements Unbinder {
    private AgreementOrderConfirmActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     */
    @UiThread
    public AgreementOrderConfirmActivity_ViewBinding(AgreementOrderConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementOrderConfirmActivity_ViewBinding(AgreementOrderConfirmActivity target, View source) {
        this.target = target;

        // A missing view, or one that is not a RecyclerView, makes the binding fail straight away.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Can run only once: the target is cleared first, and a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        AgreementOrderConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
