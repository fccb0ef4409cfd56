/*
 * Wraps an existing click listener so each click runs callback.beforeClick, then the original
 * listener, then callback.afterClick, each given the view's cached ViewInfo.
 */
package cn.lanvelin.vientiane.util.proxy.listener;

import android.view.View;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;
import cn.lanvelin.vientiane.util.proxy.callback.ClickCallback;

/**
 * 点击事件的代理
 */
public class ClickProxy implements View.OnClickListener {

    private View.OnClickListener delegate;
    private ClickCallback callback;

    public ClickProxy(View.OnClickListener delegate,
                      ClickCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.beforeClick(ViewInfo.forView(view));
        // If the delegate throws, afterClick is not reached.
        delegate.onClick(view);
        callback.afterClick(ViewInfo.forView(view));
    }

}
