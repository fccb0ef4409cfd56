/*
 * Binds each invoice record of the seller's invoice list into an item_order_invoice row, showing
 * the invoice number, status text, amount and invoice time, with no click handling and no extra
 * state.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceListQueryEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * DESC:卖家端开票列表adapter
 */

public class SupplierInvoiceAdapter extends BaseRecyclerViewAdapter<InvoiceListQueryEntity, BaseViewHolder> {
    public SupplierInvoiceAdapter() {
        super(R.layout.item_order_invoice);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListQueryEntity invoiceInfoList, int position) {
        // The amount is passed as a format argument to the amount_rmb string resource rather than
        // shown raw.
        helper.setText(R.id.invoiced_num, invoiceInfoList.getInvoiceNum())
                .setText(R.id.invoiced_status, invoiceInfoList.getStatusStr())
                .setText(R.id.invoiced_amount, mContext.getString(R.string.amount_rmb, invoiceInfoList.getInvoiceAmountShow()))
                .setText(R.id.invoiced_time, invoiceInfoList.getInvoiceTimeStr());
    }
}
