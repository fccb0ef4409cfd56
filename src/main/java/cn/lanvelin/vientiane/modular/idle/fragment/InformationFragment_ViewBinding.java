/*
 * Looks up the five views of InformationFragment by id in the constructor and stores them in its
 * fields. unbind sets all five fields back to null. ButterKnife's findRequiredView helpers throw
 * when an id is missing from the source view, so the layout must contain every one of these ids. A
 * binding can be unbound only once.
 */
package cn.lanvelin.vientiane.modular.idle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

/**
 * 闲置物料主界面
 * Fragment ButterKnife注解
 */
public class InformationFragment_ViewBinding implements Unbinder {

    /**
     * Non-null while the bindings are live. Set to null by unbind to mark the bindings as cleared.
     */
    private InformationFragment target;

    @UiThread
    public InformationFragment_ViewBinding(InformationFragment target, View source) {
        this.target = target;

        target.mBtnSellingGoods = Utils.findRequiredView(source, R.id.btn_selling_idle_goods, "field 'mBtnSellingGoods'");
        // The AsType variant also casts the found view, here to AutoSwipeRefreshLayout and, for
        // the list, to RecyclerView.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
        target.mBtnIdleSearch = Utils.findRequiredView(source, R.id.btn_idle_search, "field 'mBtnIdleSearch'");
        target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", RecyclerView.class);

        target.layout_no_authentication = Utils.findRequiredView(source, R.id.layout_no_authentication, "field 'layout_no_authentication'");
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationFragment target = this.target;
        // A second unbind finds target null and throws, rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, and the local copy is then used to null out the view fields.
        this.target = null;

        target.mBtnSellingGoods = null;
        target.swipeRefreshLayout = null;
        target.mBtnIdleSearch = null;
        target.recycler_list = null;

        target.layout_no_authentication = null;
    }
}
