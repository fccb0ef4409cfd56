/*
 * Holds a list of items for a TagFlowLayout and builds one view per item. setData swaps the list
 * and notifies the single registered listener, which TagFlowLayout sets to its full rebuild. Only
 * the most recent layout to take this adapter is notified.
 */
package cn.lanvelin.vientiane.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 标签数据：持有数据列表并为每一项生成标签 View，数据改变时通知所在的 TagFlowLayout 重新填充。
 */
public abstract class TagAdapter<T> {
    private List<T> mData;
    private OnDataChangedListener mListener;

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mListener = listener;
    }

    /**
     * 替换数据并刷新布局；传入 null 时显示为空
     */
    public void setData(List<T> data) {
        mData = data;
        if (mListener != null) {
            mListener.onChanged();
        }
    }

    public int getCount() {
        // A null list counts as empty, so TagFlowLayout never calls getItem on it.
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    interface OnDataChangedListener {
        void onChanged();
    }
}
