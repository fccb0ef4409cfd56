/*
 * Shows a list of strings in the trace-code child row layout, with each row's right arrow and
 * delete views hidden.
 */
package cn.lanvelin.vientiane.modular.deliver.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 批量录码 码详情adapter
 */
public class BatchTraceCodeDetailsAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {

    public BatchTraceCodeDetailsAdapter() {
        super(R.layout.item_trace_code_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        // Both views are switched off on every call to convert, so a recycled row never keeps
        // either of them visible.
        helper.setVisible(R.id.right_arrow, false);
        helper.setVisible(R.id.delete, false);
    }
}
