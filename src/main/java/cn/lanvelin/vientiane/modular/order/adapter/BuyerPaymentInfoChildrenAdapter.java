/*
 * Renders each pay bill of a payment node in the same item_bill_info row the invoice list uses,
 * mapping pay bill number, status, formatted amount and pay time onto the invoice-named views.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderPayBillListQueryEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 账单列表Adapter
 */

public class BuyerPaymentInfoChildrenAdapter extends BaseRecyclerViewAdapter<OrderPayBillListQueryEntity.PayBillDtoEntity, BaseViewHolder> {

    public BuyerPaymentInfoChildrenAdapter() {
        super(R.layout.item_bill_info);
    }

    @Override
    protected void convert(BaseViewHolder vh, OrderPayBillListQueryEntity.PayBillDtoEntity item, int position) {
        // The view ids keep their invoice names because the layout is shared with
        // BuyerBillInfoAdapter; only the entity getters differ.
        vh.setText(R.id.invoiced_num, item.getPayBillSN())
                .setText(R.id.invoiced_status, item.getStatusStr())
                .setText(R.id.invoiced_amount, mContext.getString(R.string.amount_rmb, item.getPayAmountShow()))
                .setText(R.id.invoiced_time, item.getPayTimeStr());
    }
}
