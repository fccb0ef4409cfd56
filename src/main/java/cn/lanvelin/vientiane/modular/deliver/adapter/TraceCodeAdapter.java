/*
 * Shows groups of trace codes, each group row holding its own nested list driven by a
 * TraceCodeChildAdapter. The child adapter is created on the first bind of a row view and kept on
 * its RecyclerView, so later binds reuse it. Each group's edit button flips that child adapter
 * between normal and selection mode. Deleting a child removes it in place, and tapping a child's
 * content reports both the group and child positions through ItemCustomClickListener.
 */
package cn.lanvelin.vientiane.modular.deliver.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;

public class TraceCodeAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {
    /**
     * Outer listener for child content taps; while it is null those taps are dropped.
     */
    private ItemCustomClickListener itemListener;


    public TraceCodeAdapter() {
        super(R.layout.item_trace_code_group);
    }

    public void setOnItemCustomClickListener(ItemCustomClickListener listener) {
        this.itemListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        // Each bind refills the child list with twenty empty codes and turns selection mode off,
        // so deletions or edit toggling left in a recycled row are reset.
        bindEditClick(helper, position);
        TraceCodeChildAdapter adapter = getChildAdapter(helper);
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            data.add("");
        }
        adapter.setCodes(data);
        adapter.setSelectionMode(false);
    }

    /**
     * Reuses the adapter already set on the row's nested RecyclerView. Only when none is there are
     * a layout manager, a new child adapter and its click listener installed.
     */
    private TraceCodeChildAdapter getChildAdapter(final BaseViewHolder helper) {
        RecyclerView list = (RecyclerView) helper.getView(R.id.recycler_code_list);
        list.setFocusable(false);
        TraceCodeChildAdapter adapter = (TraceCodeChildAdapter) list.getAdapter();

        if (adapter == null) {
            list.setLayoutManager(new LinearLayoutManager(mContext));
            list.setNestedScrollingEnabled(true);

            adapter = new TraceCodeChildAdapter();
            adapter.setOnItemCustomClickListener(new TraceCodeChildAdapter.ChildItemClickListener() {
                @Override
                public void onDeleteClick(TraceCodeChildAdapter adapter, BaseViewHolder childHelper, int position) {
                    // Deletion stays inside the child adapter, which drops the code from its own
                    // list without telling the outer listener.
                    adapter.removeItem(position);
                }

                @Override
                public void onContentClick(TraceCodeChildAdapter adapter, BaseViewHolder childHelper, int position) {
                    if (itemListener != null) {
                        // helper.getLayoutPosition() is read at click time, giving the group row's
                        // current position, while position is the child's index.
                        itemListener.onItemClick(TraceCodeAdapter.this, helper, helper.getLayoutPosition(), position);
                    }
                }
            });

            list.setAdapter(adapter);
        }
        return adapter;
    }

    private void bindEditClick(final BaseViewHolder helper, final int position) {
        // The edit button toggles the same child adapter that getChildAdapter returns for this
        // row, so all of its rows slide together.
        helper.getView(R.id.edit).setOnClickListener(v -> {
            TraceCodeChildAdapter adapter = getChildAdapter(helper);
            adapter.setSelectionMode(!adapter.isInSelectionMode());
        });
    }


    /**
     * Receives the group adapter, the group row holder, the group's layout position and the tapped
     * child's position.
     */
    public interface ItemCustomClickListener {
        void onItemClick(TraceCodeAdapter adapter, BaseViewHolder helper, int position, int childPosition);
    }
}
