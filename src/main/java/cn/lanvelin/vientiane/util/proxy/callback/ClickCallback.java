/*
 * Hooks run before and after a wrapped click listener, given the clicked view's ViewInfo.
 */
package cn.lanvelin.vientiane.util.proxy.callback;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;

/**
 * 单击事件代理回调，在原监听器前后各调用一次
 */
public interface ClickCallback {

    void beforeClick(ViewInfo view);

    void afterClick(ViewInfo view);
}
