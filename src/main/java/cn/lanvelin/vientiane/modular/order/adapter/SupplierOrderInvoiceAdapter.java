/*
 * Binds invoice records into item_bill_info rows for the seller's invoice detail view, filling the
 * number, status, formatted amount and time the same way SupplierInvoiceAdapter does for its own
 * layout.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceListQueryEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * DESC:卖家端发票详情adapter
 */

public class SupplierOrderInvoiceAdapter extends BaseRecyclerViewAdapter<InvoiceListQueryEntity, BaseViewHolder> {

    public SupplierOrderInvoiceAdapter() {
        super(R.layout.item_bill_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListQueryEntity invoiceInfoList, int position) {
        // Each field comes straight from the entity's display getters. Only the amount goes
        // through the amount_rmb format string.
        helper.setText(R.id.invoiced_num, invoiceInfoList.getInvoiceNum())
                .setText(R.id.invoiced_status, invoiceInfoList.getStatusStr())
                .setText(R.id.invoiced_amount, mContext.getString(R.string.amount_rmb, invoiceInfoList.getInvoiceAmountShow()))
                .setText(R.id.invoiced_time, invoiceInfoList.getInvoiceTimeStr());
    }

}
