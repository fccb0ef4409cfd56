/*
 * Holds the HandworkDataItem rows shared by the editable and read-only survey data lists, and
 * subclasses only create and bind the views. addItems appends to the current rows rather than
 * replacing them, and it redraws every time, even when given null.
 */
package cn.lanvelin.vientiane.modular.service.adapter;

import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.modular.service.helper.HandworkDataItem;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a list of HandworkDataItem; subclasses supply the row views, editable or
 * read-only.
 */
public abstract class SurveyHandworkDataAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Starts empty, and getItems hands out this same list, so a caller who edits it changes what
     * the adapter shows until the next redraw.
     */
    protected List<HandworkDataItem> data = new ArrayList<>();

    public List<HandworkDataItem> getItems() {
        return data;
    }

    public void addItems(List<? extends HandworkDataItem> items) {
        if (items != null) {
            this.data.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 是否修改过数据，只读的列表总是 false
     */
    public boolean hasDataChanged() {
        return false;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
