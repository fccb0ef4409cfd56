/*
 * Looks up the fragment's recycler view and swipe-refresh layout in the inflated view, assigns
 * them to its fields, and clears them again on unbind.
 */
package cn.lanvelin.vientiane.modular.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

/**
 * 消息内容Fragment视图绑定生成类
 */

public class MessageContentFragment_ViewBinding implements Unbinder {
    private MessageContentFragment target;

    @UiThread
    public MessageContentFragment_ViewBinding(MessageContentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout that no longer matches fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_message_content, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageContentFragment target = this.target;
        // The first unbind sets target to null, so a second call ends here with an exception.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields releases the views from the fragment once the bindings are cleared.
        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
