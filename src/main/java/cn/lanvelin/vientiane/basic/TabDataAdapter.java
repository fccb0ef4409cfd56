/*
 * Holds the list of items shown as tabs and tells its single DataObserver whenever the list is
 * replaced or one entry changes; subclasses build each tab's View from its item in getTabView.
 */
package cn.lanvelin.vientiane.basic;

import android.support.design.widget.TabLayout;
import android.view.View;

import java.util.List;

public abstract class TabDataAdapter<E> {
    private List<E> items;
    private DataObserver observer;

    public void setObserver(DataObserver observer) {
        this.observer = observer;
    }

    public void setItems(List<E> items) {
        this.items = items;
        // Setting null empties the adapter, so getCount returns 0, but the observer is not told.
        if (items != null) {
            notifyDataChanged();
        }
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public E getItem(int position) {
        return items.get(position);
    }

    public void notifyDataChanged() {
        if (observer != null) {
            observer.onDataChanged();
        }
    }

    public void setItem(int position, E item) {
        // A null list or a position at or past getCount changes nothing and sends no notice.
        if (items != null && getCount() > position) {
            items.set(position, item);
            notifyDataChanged();
        }
    }

    public abstract View getTabView(TabLayout parent, int position, E data);

    public interface DataObserver {
        void onDataChanged();
    }
}
