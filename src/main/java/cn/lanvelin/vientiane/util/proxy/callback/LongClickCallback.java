/*
 * Hooks run before and after a wrapped long-click listener, given the pressed view's ViewInfo.
 */
package cn.lanvelin.vientiane.util.proxy.callback;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;

/**
 * 长按事件代理回调，在原监听器前后各调用一次
 */
public interface LongClickCallback {

    void beforeLongClick(ViewInfo view);

    void afterLongClick(ViewInfo view);
}
