/*
 * Holds the caller's item list for a NineGridLayout and builds one cell view per item; the layout
 * caps how many are shown. The layout stores its rebuild in onChanged when it takes this adapter,
 * so addImage shows the new item at once. Changes made directly to getDataList appear only at the
 * layout's next rebuild.
 */
package cn.lanvelin.vientiane.widget.nineGridLayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies the cell views of a {@link NineGridLayout}, one per item (the layout shows at most nine).
 */
public abstract class NineBaseAdapter<T> {

    private List<T> dataList;
    /** Set by the layout showing this adapter: rebuilds its cells. */
    Runnable onChanged;

    public NineBaseAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Adds an item (e.g. an uploaded image) and shows it. */
    public void addImage(T item) {
        dataList.add(item);
        if (onChanged != null) {
            onChanged.run();
        }
    }

    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * @param view the cell's previous view, to reuse, or null
     */
    public abstract View getView(int position, View view, ViewGroup parent);
}
