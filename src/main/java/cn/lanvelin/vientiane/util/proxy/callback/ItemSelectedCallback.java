/*
 * Hooks run around a wrapped item-selected listener: one pair wraps selecting an item, given
 * collection, view, position and id, and one pair wraps nothing being selected.
 */
package cn.lanvelin.vientiane.util.proxy.callback;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;

/**
 * 集合视图选择事件代理回调，在原监听器前后各调用一次
 */
public interface ItemSelectedCallback {

    void beforeItemSelected(ViewInfo parent, ViewInfo view, int position, long id);

    void afterItemSelected(ViewInfo parent, ViewInfo view, int position, long id);

    void beforeNothingSelected(ViewInfo parent);

    void afterNothingSelected(ViewInfo parent);
}
