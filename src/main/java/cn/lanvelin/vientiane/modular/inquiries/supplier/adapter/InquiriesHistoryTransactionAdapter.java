/*
 * Fills each item_inquiries_history_transaction row from a HistoryTransactionEntity by copying its
 * order status text, order number, order time, deal time and quoted total price into five text
 * views; nothing is computed or formatted here.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.HistoryTransactionEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class InquiriesHistoryTransactionAdapter extends BaseRecyclerViewAdapter<HistoryTransactionEntity, BaseViewHolder> {


    public InquiriesHistoryTransactionAdapter() {
        super(R.layout.item_inquiries_history_transaction);
    }

    @Override
    protected void convert(BaseViewHolder cc, HistoryTransactionEntity item, int position) {
        // The setters are chained on the holder, so all five fields are set on every bind.
        cc.setText(R.id.tv_status_str, item.getOrderStatusStr()).
                setText(R.id.tv_order_number, item.getOrderSn()).
                setText(R.id.tv_order_time, item.getOrderTime()).
                setText(R.id.tv_complete_time, item.getDealTime()).
                setText(R.id.tv_total_order, item.getQuoteTotalPrice());
    }
}
