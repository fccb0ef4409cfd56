/*
 * Hooks run before and after a wrapped focus-change listener, given the view's ViewInfo and its
 * new focus state.
 */
package cn.lanvelin.vientiane.util.proxy.callback;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;

/**
 * 焦点变化代理回调，在原监听器前后各调用一次
 */
public interface FocusChangeCallback {

    void beforeFocusChange(ViewInfo view, boolean hasFocus);

    void afterFocusChange(ViewInfo view, boolean hasFocus);
}
