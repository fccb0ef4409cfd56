/*
 * Wraps an existing focus listener so each focus change reports the view's ViewInfo and the new
 * focus state to the callback, both before and after the original listener runs.
 */
package cn.lanvelin.vientiane.util.proxy.listener;

import android.view.View;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;
import cn.lanvelin.vientiane.util.proxy.callback.FocusChangeCallback;

/**
 * 焦点监听事件的代理
 */
public class FocusChangeProxy implements View.OnFocusChangeListener {

    private View.OnFocusChangeListener delegate;
    private FocusChangeCallback callback;

    public FocusChangeProxy(View.OnFocusChangeListener delegate,
                            FocusChangeCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        callback.beforeFocusChange(ViewInfo.forView(view), hasFocus);
        // The delegate receives the same view and focus state unchanged; afterFocusChange runs
        // only if it returns normally.
        delegate.onFocusChange(view, hasFocus);
        callback.afterFocusChange(ViewInfo.forView(view), hasFocus);
    }

}
