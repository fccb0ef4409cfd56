/*
 * Binds the goods lines of one order on the seller's order detail screen into
 * SupplierOrderGoodsDetailsView rows that all share one goods channel string. setGoodsChannel
 * redraws every row, so a channel set after the data still shows.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailGoodsEntity;
import cn.lanvelin.vientiane.widget.SupplierOrderGoodsDetailsView;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * DESC:卖家端订单详情adapter
 */

public class SupplierOrderDetailAdapter extends BaseRecyclerViewAdapter<OrderDetailGoodsEntity, BaseViewHolder> {

    private String goodsChannel;

    public SupplierOrderDetailAdapter(){
        super(R.layout.item_supplier_order_goods_details);
    }

    public void setGoodsChannel(String goodsChannel){
        this.goodsChannel = goodsChannel;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailGoodsEntity entity, int position) {
        SupplierOrderGoodsDetailsView view = helper.getView(R.id.item_view);
        // Uses bindData with true rather than setData, and sets no click listener, unlike the list
        // child adapter.
        view.bindData(entity, true);
        view.setGoodsChannel(goodsChannel);
    }
}
