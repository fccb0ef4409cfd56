/*
 * Binds the tab layout, swipe-refresh layout, view pager and content container of MessageFragment
 * from its inflated view, and clears all four fields again on unbind.
 */
package cn.lanvelin.vientiane.modular.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.CustomViewPager;

/**
 * 消息Fragment视图绑定生成类
 */

public class MessageFragment_ViewBinding implements Unbinder {

    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if its id is missing or the view has another
        // type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_message_type, "field 'mTabLayout'", TabLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
        // findRequiredView makes no type check because the field is a plain View.
        target.layout_content = Utils.findRequiredView(source,R.id.layout_content,"field 'layout_content'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // Target is null after the first unbind, so a second call throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are nulled, which is what makes a repeated unbind
        // fail above.
        this.target = null;

        target.mTabLayout = null;
        target.swipeRefreshLayout = null;
        target.mViewPager = null;
        target.layout_content = null;
    }
}
