/*
 * Lists the goods of a single order on the buyer order detail screen. It reuses the goods row
 * layout of the order list but binds through bind(item, true) instead of setData and forwards no
 * clicks; a channel label set on the adapter applies to every row.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailGoodsEntity;
import cn.lanvelin.vientiane.widget.OrderGoodsDetailsView;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 买家订单详情商品列表
 */

public class BuyerOrderDetailAdapter extends BaseRecyclerViewAdapter<OrderDetailGoodsEntity, BaseViewHolder> {

    public BuyerOrderDetailAdapter() {
        super(R.layout.item_buyer_order_goods_details);
    }

    private String goodsChannel;

    /**
     * Every row reads this one field, so setting it refreshes all rows.
     */
    public void setGoodsChannel(String goodsChannel) {
        this.goodsChannel = goodsChannel;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailGoodsEntity item, int position) {
        OrderGoodsDetailsView itemView = (OrderGoodsDetailsView) holder.getView(R.id.item_view);
        itemView.bind(item, true);
        itemView.setGoodsChannel(goodsChannel);
    }
}
