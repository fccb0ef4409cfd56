/*
 * Abstract RecyclerView adapter that holds a mutable list of HandworkImgItem, a page size and an
 * ItemActionListener, leaving view creation, binding and the mapping from list index to adapter
 * position to subclasses. Every change to the list or the page size triggers a full
 * notifyDataSetChanged refresh. The add and insert methods create the list on first use.
 * findPosition looks up an item and translates its index through mapIndexToPosition.
 */
package cn.lanvelin.vientiane.modular.service.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lanvelin.vientiane.modular.service.helper.HandworkImgItem;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class SurveyHandworkImgAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<HandworkImgItem> items;
    /**
     * Defaults to 9; this class only stores it and refreshes the view when it changes.
     */
    private int pageSize = 9;
    private ItemActionListener listener;

    protected void applyTextColor(TextView view, int resId) {
        // From API 23 the theme-aware getColor overload is used; older versions use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            view.setTextColor(view.getContext().getResources().getColor(resId, view.getContext().getTheme()));
        } else {
            view.setTextColor(view.getContext().getResources().getColor(resId));
        }
    }

    public void setItems(List<HandworkImgItem> items) {
        // The caller's list is kept by reference, so later edits made through it change the data
        // without a refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public List<HandworkImgItem> getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ItemActionListener getListener() {
        return listener;
    }

    public void insertItem(int idx, HandworkImgItem item){
        if(this.items == null){
            this.items = new ArrayList<>();
        }
        // idx may equal the current size to append; outside 0 to size, List.add throws
        // IndexOutOfBoundsException.
        this.items.add(idx, item);
        this.notifyDataSetChanged();
    }

    public void addItem(HandworkImgItem item) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.add(item);
        this.notifyDataSetChanged();
    }

    public void addItems(List<? extends HandworkImgItem> items) {
        // For a batch that counts as empty, nothing is added, but the view is still refreshed.
        if (!CollectionUtils.isCollectionEmpty(items)) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    // Maps an index in the item list to the matching adapter position.
    public abstract int mapIndexToPosition(int idx);

    public void removeItem(int idx) {
        // An out-of-range index or an unset list is ignored, with no refresh.
        if ((this.items != null) && idx >= 0 && idx < this.items.size()) {
            this.items.remove(idx);
            this.notifyDataSetChanged();
        }
    }

    public int findPosition(HandworkImgItem entity) {
        // indexOf matches by equals and returns the first occurrence; -1 is returned directly, not
        // mapped.
        int idx = this.items.indexOf(entity);
        if (idx < 0) {
            return idx;
        }
        return this.mapIndexToPosition(idx);
    }

    public interface ItemActionListener {
        void onTabSelected(int index);

        void onItemClick(BaseViewHolder holder, int pos);

        void onItemLongClick(BaseViewHolder holder, int idx);

        void onItemChildClick(BaseViewHolder holder, int pos);
    }
}
