/*
 * Wraps an AdapterView item-click listener. Each click reports the ViewInfo of the adapter view
 * and of the clicked row, plus position and id, to the callback before and after the original
 * listener runs.
 */
package cn.lanvelin.vientiane.util.proxy.listener;

import android.view.View;
import android.widget.AdapterView;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;
import cn.lanvelin.vientiane.util.proxy.callback.ItemClickCallback;

/**
 * ListView、GridView等集合视图单击事件的代理
 */
public class ItemClickProxy implements AdapterView.OnItemClickListener {

    private AdapterView.OnItemClickListener delegate;
    private ItemClickCallback callback;

    public ItemClickProxy(AdapterView.OnItemClickListener delegate,
                          ItemClickCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // forView may create the row's record on first use, linked to whatever record the row's
        // parent view already carries.
        callback.beforeItemClick(ViewInfo.forView(parent), ViewInfo.forView(view), position, id);
        delegate.onItemClick(parent, view, position, id);
        callback.afterItemClick(ViewInfo.forView(parent), ViewInfo.forView(view), position, id);
    }

}
