/*
 * Inner adapter for the goods of one order in the buyer order list: each row is an
 * OrderGoodsDetailsView filled from the goods entity and given a channel label shared by all rows.
 * Taps on the view are forwarded as item clicks, which the outer adapter turns into a click on the
 * whole order.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailGoodsEntity;
import cn.lanvelin.vientiane.widget.OrderGoodsDetailsView;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 买家订单列表子项
 */

public class BuyerMyOrderListChildAdapter extends BaseRecyclerViewAdapter<OrderDetailGoodsEntity, BaseViewHolder> {

    public BuyerMyOrderListChildAdapter() {
        super(R.layout.item_buyer_order_goods_details);
    }

    private String goodsChannel;

    /**
     * All rows read the single shared label, so changing it rebinds every row.
     */
    public void setGoodsChannel(String goodsChannel) {
        this.goodsChannel = goodsChannel;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailGoodsEntity item, int position) {
        OrderGoodsDetailsView itemView = (OrderGoodsDetailsView) holder.getView(R.id.item_view);
        itemView.setData(item);
        itemView.setGoodsChannel(goodsChannel);
        // Reads the layout position at tap time, so the position stays current if rows shift after
        // binding.
        itemView.setOnClickListener(v -> performItemClick(holder.itemView, holder.getLayoutPosition()));
    }
}
