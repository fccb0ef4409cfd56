/*
 * Backs a nested list of trace codes whose row content slides right to reveal a delete button
 * while a shared selection flag is on. Each created view holder registers a listener on one
 * SelectionModel, so setSelectionMode moves every created row at once. Delete and content taps go
 * to a ChildItemClickListener with the holder's layout position read at click time. removeItem
 * then changes the code list and notifies the list view.
 */
package cn.lanvelin.vientiane.modular.deliver.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TraceCodeChildAdapter extends RecyclerView.Adapter {
    /**
     * One flag shared by all rows; createChildViewHolder adds one listener to it for every holder
     * it makes.
     */
    private SelectionModel selection = new SelectionModel();
    /**
     * Null until setCodes is called, and getItemCount then reports zero rows. The list is stored,
     * not copied, so removeItem also changes the caller's list.
     */
    private List<String> codes;
    private ChildItemClickListener itemListener;

    public void setOnItemCustomClickListener(ChildItemClickListener listener) {
        this.itemListener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from createChildViewHolder, so the cast to BaseViewHolder holds.
        bindChildViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
        // Rebinds every row; the selection flag is left as it is.
        notifyDataSetChanged();
    }

    public List<String> getCodes() {
        return codes;
    }

    public boolean isInSelectionMode() {
        return selection.isSelected();
    }

    public void setSelectionMode(boolean selected) {
        // Listeners fire only when the value changes, so setting the same mode twice moves no
        // rows.
        selection.setSelected(selected);
    }

    @NonNull
    public BaseViewHolder createChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same child row layout.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trace_code_child, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);

        view.findViewById(R.id.delete).setOnClickListener(v -> {
            if (itemListener != null) {
                // getLayoutPosition is read at click time, so after earlier removals the reported
                // index matches the row's current place.
                itemListener.onDeleteClick(TraceCodeChildAdapter.this, holder, holder.getLayoutPosition());
            }
        });

        // content_layout is both the tap target and the view that slides. The selection listener
        // shifts it by the target left minus its current left: if dp2px(36) is 108 and the left
        // edge is 0, it moves by 108, and turning the mode off moves it by 0 - 108.
        final View contentView = holder.getView(R.id.content_layout);
        contentView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onContentClick(TraceCodeChildAdapter.this, holder, holder.getLayoutPosition());
            }
        });

        // in selection mode the content slides right to reveal the delete button
        selection.addListener(selected -> contentView.offsetLeftAndRight((selected ? DensityUtil.dp2px(36) : 0) - contentView.getLeft()));

        return holder;
    }

    public void bindChildViewHolder(@NonNull final BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return codes == null ? 0 : codes.size();
    }


    public void removeItem(int position) {
        // The position must lie inside a non-null code list, or remove throws.
        codes.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so their positions update. For example, removing
        // index 2 of 5 leaves 4 codes and refreshes the 2 rows from index 2.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Implemented by the owner to react to a row's delete button or content area; the adapter
     * itself removes nothing on delete.
     */
    static public interface ChildItemClickListener {
        void onDeleteClick(TraceCodeChildAdapter adapter, BaseViewHolder helper, int position);

        void onContentClick(TraceCodeChildAdapter adapter, BaseViewHolder helper, int position);
    }

    private interface SelectionListener {
        void onSelectionChanged(boolean selected);
    }

    /**
     * Holds the selection flag and, when it changes, calls each registered listener in the order
     * it was added.
     */
    private class SelectionModel {
        private boolean selected = false;
        private ArrayList<SelectionListener> selectionListeners = new ArrayList<>();

        public SelectionModel() {
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            if (this.selected != selected) {
                this.selected = selected;
                for (SelectionListener listener : selectionListeners) {
                    listener.onSelectionChanged(selected);
                }
            }
        }

        public void addListener(SelectionListener listener) {
            // Duplicates are kept, so a listener added twice is called twice.
            selectionListeners.add(listener);
        }

        public void removeListener(SelectionListener listener) {
            // Removes only the first matching listener.
            selectionListeners.remove(listener);
        }

    }


}
