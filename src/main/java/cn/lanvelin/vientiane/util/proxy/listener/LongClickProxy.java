/*
 * Wraps an existing long-click listener, calling the callback with the view's ViewInfo before and
 * after it runs.
 */
package cn.lanvelin.vientiane.util.proxy.listener;

import android.view.View;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;
import cn.lanvelin.vientiane.util.proxy.callback.LongClickCallback;

/**
 * 长按事件的代理
 */
public class LongClickProxy implements View.OnLongClickListener {

    private View.OnLongClickListener delegate;
    private LongClickCallback callback;

    public LongClickProxy(View.OnLongClickListener delegate,
                      LongClickCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public boolean onLongClick(View view) {
        callback.beforeLongClick(ViewInfo.forView(view));
        // The original result is returned as is, so the proxy does not change whether the long
        // click is consumed.
        boolean result = delegate.onLongClick(view);
        callback.afterLongClick(ViewInfo.forView(view));
        return result;
    }

}
