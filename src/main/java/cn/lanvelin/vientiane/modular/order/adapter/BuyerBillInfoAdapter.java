/*
 * Binds each invoice entry into an item_bill_info row, filling the invoice number, status text,
 * formatted amount and invoice time; the layout comes from the constructor, and the base adapter
 * calls convert for each row it shows.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceListQueryEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 账单列表Adapter
 */

public class BuyerBillInfoAdapter extends BaseRecyclerViewAdapter<InvoiceListQueryEntity, BaseViewHolder> {
    public BuyerBillInfoAdapter() {
        super(R.layout.item_bill_info);
    }

    @Override
    protected void convert(BaseViewHolder vh, InvoiceListQueryEntity item, int position) {
        // The amount is not set raw but passed through the amount_rmb format string, so what
        // appears is that resource wrapped around getInvoiceAmountShow.
        vh.setText(R.id.invoiced_num, item.getInvoiceNum())
                .setText(R.id.invoiced_status, item.getStatusStr())
                .setText(R.id.invoiced_amount, mContext.getString(R.string.amount_rmb, item.getInvoiceAmountShow()))
                .setText(R.id.invoiced_time, item.getInvoiceTimeStr());
    }
}
