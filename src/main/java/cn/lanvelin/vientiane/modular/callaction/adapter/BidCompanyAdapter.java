/*
 * Binds one bid order per row, showing its bid count formatted through StringUtils.formatCount
 * with the stored context2 next to the company name. The row layout is handed to BaseListAdapter
 * once, in the constructor.
 */
package cn.lanvelin.vientiane.modular.callaction.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuctionDetailOrder;
import cn.lanvelin.vientiane.util.StringUtils;

public class BidCompanyAdapter extends BaseListAdapter<SupplierAuctionDetailOrder> {

    /**
     * Kept only because formatCount needs a context on every bind.
     */
    private Context context2;

    public BidCompanyAdapter(Context context2) {
        super(R.layout.item_bid_company);
        this.context2 = context2;
    }

    @Override
    public void bindView(ViewHolder holder, SupplierAuctionDetailOrder orderEntity) {
        holder.setText(R.id.bid_num, StringUtils.formatCount(context2, orderEntity.getBidNum()));
        holder.setText(R.id.company_name, orderEntity.getCompanyName());

    }
}
