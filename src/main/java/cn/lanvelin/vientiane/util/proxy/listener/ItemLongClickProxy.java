/*
 * Wraps an AdapterView item long-click listener, reporting the adapter view's and row's ViewInfo
 * with position and id to the callback around the original listener.
 */
package cn.lanvelin.vientiane.util.proxy.listener;

import android.view.View;
import android.widget.AdapterView;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;
import cn.lanvelin.vientiane.util.proxy.callback.ItemLongClickCallback;

/**
 * ListView、GridView等集合视图长按事件的代理
 */
public class ItemLongClickProxy implements AdapterView.OnItemLongClickListener {

    private AdapterView.OnItemLongClickListener delegate;
    private ItemLongClickCallback callback;

    public ItemLongClickProxy(AdapterView.OnItemLongClickListener delegate,
                              ItemLongClickCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        callback.beforeItemLongClick(ViewInfo.forView(parent), ViewInfo.forView(view), position, id);
        // The delegate's return value is passed through unchanged, so whether the long click is
        // consumed still depends only on the original listener. The after callback runs either
        // way.
        boolean result = delegate.onItemLongClick(parent, view, position, id);
        callback.afterItemLongClick(ViewInfo.forView(parent), ViewInfo.forView(view), position, id);
        return result;
    }

}
