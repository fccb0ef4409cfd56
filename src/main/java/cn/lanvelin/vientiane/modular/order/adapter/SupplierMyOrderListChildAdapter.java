/*
 * Binds each goods line of one order in the seller's order list into a
 * SupplierOrderGoodsDetailsView, tagging every row with one shared goods channel string. The
 * parent adapter sets the channel after the data, and setGoodsChannel redraws all rows so the
 * marker appears.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailGoodsEntity;
import cn.lanvelin.vientiane.widget.SupplierOrderGoodsDetailsView;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * DESC:卖家端-我的订单-子项adapter
 */

public class SupplierMyOrderListChildAdapter extends BaseRecyclerViewAdapter<OrderDetailGoodsEntity, BaseViewHolder> {

    private String goodsChannel;

    public SupplierMyOrderListChildAdapter(){
        super(R.layout.item_supplier_order_goods_details);
    }

    public void setGoodsChannel(String goodsChannel){
        this.goodsChannel = goodsChannel;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailGoodsEntity entity, int position) {
        SupplierOrderGoodsDetailsView view = helper.getView(R.id.item_view);
        view.setData(entity);
        view.setGoodsChannel(goodsChannel);
        // Forwards taps on the goods view as item clicks at the holder's current position, which
        // the parent adapter turns into a click on the whole order.
        view.setOnClickListener(v -> performItemClick(helper.itemView, helper.getLayoutPosition()));
    }
}
