/*
 * Binds each historical deal to a row with the order status, order number, order and deal times
 * and the formatted total quote price, and passes row taps to the adapter's item click listener.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerHistoryDealPageEntity;
import cn.lanvelin.vientiane.util.NumberFormatUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class BuyerHistoryDealListAdapter extends BaseRecyclerViewAdapter<BuyerHistoryDealPageEntity.BuyerHistoryDeal, BaseViewHolder> {

    public BuyerHistoryDealListAdapter() {
        super(R.layout.item_buyer_history_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyerHistoryDealPageEntity.BuyerHistoryDeal item, int position) {
        View itemView = helper.getView(R.id.item_layout);

        //订单时间
        String orderTime = item.getOrderTime();
        String dealTime = item.getDealTime();

        // TextUtils.isEmpty treats null and "" alike, so a missing order or deal time shows as
        // "--" instead of a blank field.
        helper.setText(R.id.item_order_status, item.getOrderStatusStr())
                .setText(R.id.order_number, item.getOrderSn())
                .setText(R.id.create_time, TextUtils.isEmpty(orderTime) ? "--" : orderTime)
                .setText(R.id.deal_time, TextUtils.isEmpty(dealTime) ? "--" : dealTime)
                .setText(R.id.total_price, NumberFormatUtils.formatDouble(item.getQuoteTotalPrice()));

        //点击item
        itemView.setOnClickListener((v)->{
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, v, position);
            }
        });
    }
}
