/*
 * Hooks run around a wrapped item long-press listener, given ViewInfo for the collection and the
 * item plus its position and id.
 */
package cn.lanvelin.vientiane.util.proxy.callback;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;

/**
 * 集合视图长按事件代理回调，在原监听器前后各调用一次
 */
public interface ItemLongClickCallback {

    void beforeItemLongClick(ViewInfo parent, ViewInfo view, int position, long id);

    void afterItemLongClick(ViewInfo parent, ViewInfo view, int position, long id);
}
