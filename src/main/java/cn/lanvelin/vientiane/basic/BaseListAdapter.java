/*
 * Maintains the adapter's own copy of a list of items and builds ListView rows for it. getView
 * asks obtainItemView for a ViewHolder, stores the row's item in it, then calls the subclass's
 * bindView to fill the views. Rows use either the single layoutId or a layout that viewFactory
 * picks for each position and item. Every mutator edits the copied list and then calls
 * notifyDataSetChanged, which refreshes the ListView and also fires the optional
 * AdapterNotifyListener. The context that openActivity uses is only captured in obtainItemView, so
 * it stays null until the first row has been built.
 */
package cn.lanvelin.vientiane.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.lanvelin.vientiane.common.AdapterNotifyListener;
import cn.lanvelin.vientiane.callback.IndexedCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Listview抽象适配器
 */

public abstract class BaseListAdapter<T> extends BaseAdapter {

    // 数据
    protected List<T> items;
    // 内容视图id
    protected int layoutId;
    /**
     * Assigned on every obtainItemView call from the parent ListView; both openActivity overloads
     * rely on it being set.
     */
    protected Context context;
    // 视图构造工厂
    protected IndexedCollection<T> viewFactory;


    /**
     * Receives start() after every data change, because each mutator goes through the overridden
     * notifyDataSetChanged.
     */
    protected AdapterNotifyListener notifyListener;

    public void setNotifyListener(AdapterNotifyListener responder) {
        this.notifyListener = responder;
    }

    public BaseListAdapter(int layoutId) {
        this(null, layoutId);
    }

    public BaseListAdapter(List<T> items, int layoutId) {
        // A null list becomes an empty one; otherwise the caller's list is copied, so later
        // changes to it do not reach the adapter.
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        this.layoutId = layoutId;
    }

    protected void setViewFactory(IndexedCollection<T> viewFactory) {
        this.viewFactory = viewFactory;
    }

    /**
     * Leaves layoutId at 0, because with a factory the row layout comes from viewFactory instead.
     */
    public BaseListAdapter(List<T> items, IndexedCollection<T> viewFactory) {
        this.viewFactory = viewFactory;
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        // The null checks here and in most mutators only matter if a subclass sets items to null,
        // since every constructor and setItems assign a non-null list.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(int position) {
        // Only the upper bound is checked, so a position equal to or past the size gives null
        // instead of throwing.
        if (this.items == null || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With a factory, the number of view types equals the factory's size, so every index it
        // returns must fall between 0 and size minus 1.
        if (viewFactory != null) {
            return viewFactory.size();
        }
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.items == null) {
            return 0;
        }
        // The factory maps the position and its item to a type index; without a factory
        // BaseAdapter's default single type applies.
        if (viewFactory != null) {
            return viewFactory.lastIndexOf(position, items.get(position));
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // obtainItemView either reuses convertView or inflates a new row; the holder it returns
        // already carries the row's position.
        ViewHolder viewHolder = this.obtainItemView(position, convertView, parent);
        // 设置数据
        viewHolder.setItemData(this.getItem(position));
        this.bindView(viewHolder, this.items.get(position));
        return viewHolder.getConvertView();
    }

    /**
     * 绑定数据
     *
     * @param convertView 列表项容器
     * @param t           数据项
     */
    public abstract void bindView(ViewHolder convertView, T t);


    /* 获取容器 */
    protected ViewHolder obtainItemView(int position, View convertView, ViewGroup parent) {
        // Refreshed on each call, so it always holds the context of the ListView that most
        // recently built a row.
        context = parent.getContext();
        if (this.viewFactory != null) {
            // The layout resource comes from viewFactory.indexOf for this position and item.
            return ViewHolder.obtain(parent.getContext(), convertView, parent,
                    viewFactory.indexOf(position, items.get(position)), position);
        } else {
            return ViewHolder.obtain(parent.getContext(), convertView, parent, this.layoutId, position);
        }
    }

    /**
     * Any position inside the list is clickable; a position at or past the end is not.
     */
    @Override
    public boolean isEnabled(int position) {
        // 是否可点击
        return position < this.items.size();
    }

    /**
     * Null items are ignored, so the list never gains a null entry through this method or
     * addItems.
     */
    public void addItem(T item) {
        if (item == null) return;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.add(item);
        // Uses notifyDataSetChanged, like the other mutators.
        this.notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items == null) return;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    // 替换单项的数据
    public void replaceItem(T src, T dest) {
        if (src == null || dest == null) {
            return;
        }
        // indexOf matches with equals and finds the first equal item; when nothing matches, the
        // method returns without notifying.
        int i = items.indexOf(src);
        if (i < 0) {
            return;
        }
        setItem(i, dest);
    }


    // 设置单项的数据
    public void setItem(int position, T item) {
        // position is not range-checked, so an index outside the list throws from List.set.
        if (this.items == null || item == null) {
            return;
        }
        items.set(position, item);
        notifyDataSetChanged();
    }

    // 将item移动到首位
    public void moveToFirst(int position) {
        // The item is removed first and then inserted at 0, so the rows ahead of it shift down by
        // one: [a, b, c] with position 2 becomes [c, a, b].
        items.add(0, items.remove(position));
        notifyDataSetChanged();
    }


    /**
     * Swaps in a fresh copy, unlike replaceAll2, which keeps the same list instance and refills
     * it.
     */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it are not shown until
     * notifyDataSetChanged is called.
     */
    public List<T> getItems() {
        return this.items;
    }

    public void removeItem(T item) {
        if (this.items == null || item == null) {
            return;
        }
        this.items.remove(item);
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        if (this.items == null || position >= this.items.size()) {
            return;
        }
        this.items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when given a null list, whereas setItems treats null as empty.
     */
    public void replaceAll2(List<T> items) {
        if (this.items == null || items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public boolean containsItem(T item) {
        return this.items != null && item != null && this.items.contains(item);
    }

    public void clearItems() {
        if (this.items == null) {
            return;
        }
        this.items.clear();
        notifyDataSetChanged();
    }

    // 打开页面
    public void openActivity(Class<?> activity) {
        // Passes a null bundle, so the started activity finds nothing under the ACTIVITY_BUNDLE
        // key.
        startActivityWithBundle(context, activity, null);
    }

    // 打开页面
    protected void openActivity(Class<?> activity, Bundle bundle) {
        startActivityWithBundle(context, activity, bundle);
    }

    // 打开activity
    private void startActivityWithBundle(Context from, Class<?> activity, Bundle bundle) {
        // The extra key matches EXTRA_ACTIVITY_BUNDLE in BaseMvpFragment and the key read in
        // BaseStepViewIndicatorActivity.initData.
        Intent intent = new Intent(from, activity);
        intent.putExtra("ACTIVITY_BUNDLE", bundle);
        from.startActivity(intent);
    }

    @Override
    public void notifyDataSetChanged() {
        // The ListView is refreshed before the listener runs, so the listener already sees the new
        // row state.
        super.notifyDataSetChanged();
        if (notifyListener != null) {
            notifyListener.start();
        }
    }
}
