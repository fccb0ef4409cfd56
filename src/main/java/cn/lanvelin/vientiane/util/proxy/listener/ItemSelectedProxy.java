/*
 * Wraps an AdapterView selection listener so both selection events are bracketed by callbacks.
 * onItemSelected reports the adapter view, the selected row, its position and id;
 * onNothingSelected reports only the adapter view.
 */
package cn.lanvelin.vientiane.util.proxy.listener;

import android.view.View;
import android.widget.AdapterView;

import cn.lanvelin.vientiane.util.proxy.ViewInfo;
import cn.lanvelin.vientiane.util.proxy.callback.ItemSelectedCallback;

/**
 * ListView、GridView等集合视图选择事件的代理
 */
public class ItemSelectedProxy implements AdapterView.OnItemSelectedListener {

    private AdapterView.OnItemSelectedListener delegate;
    private ItemSelectedCallback callback;

    public ItemSelectedProxy(AdapterView.OnItemSelectedListener delegate,
                             ItemSelectedCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        callback.beforeItemSelected(ViewInfo.forView(parent), ViewInfo.forView(view), position, id);
        delegate.onItemSelected(parent, view, position, id);
        callback.afterItemSelected(ViewInfo.forView(parent), ViewInfo.forView(view), position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No row exists in this event, so only the adapter view's ViewInfo is passed to the
        // callback.
        callback.beforeNothingSelected(ViewInfo.forView(parent));
        delegate.onNothingSelected(parent);
        callback.afterNothingSelected(ViewInfo.forView(parent));
    }

}
