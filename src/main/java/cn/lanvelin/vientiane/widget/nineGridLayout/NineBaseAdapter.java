package cn.lanvelin.vientiane.widget.nineGridLayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies the cell views of a {@link NineGridLayout}, one per item (the layout shows at most nine).
 */
public abstract class NineBaseAdapter<T> {

    private List<T> dataList;

    public NineBaseAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * @param view the cell's previous view, to reuse, or null
     */
    public abstract View getView(int position, View view, ViewGroup parent);
}
