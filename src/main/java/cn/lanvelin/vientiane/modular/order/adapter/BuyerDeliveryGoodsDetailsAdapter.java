/*
 * Fills each delivered-goods row with material code, name, description, brand and the delivered
 * count with its unit, each passed through its own string resource format.
 * BuyerDeliveryInformationAdapter uses it as the nested list inside each delivery card.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import android.content.res.Resources;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 买家 【发货信息-商品】
 */
public class BuyerDeliveryGoodsDetailsAdapter extends BaseRecyclerViewAdapter<DeliverGoodsEntity.PageInfo.DetailsEntity, BaseViewHolder> {

    public BuyerDeliveryGoodsDetailsAdapter() {
        super(R.layout.item_buyer_delivery_goods_details);
    }

    @Override
    protected void convert(BaseViewHolder vh, DeliverGoodsEntity.PageInfo.DetailsEntity item, int position) {
        // Resources is fetched once per bind and reused for all five format calls.
        Resources resource = mContext.getResources();
        // The goods_count_unit format takes two arguments in order, deliver count first and goods
        // unit second, so the resource must keep that argument order.
        vh.setText(R.id.item_view, resource.getString(R.string.material_code_format, item.getMaterialCode()))
                .setText(R.id.goods_name, resource.getString(R.string.material_name_format, item.getMaterialName()))
                .setText(R.id.material_desc, resource.getString(R.string.material_desc, item.getMaterialDesc()))
                .setText(R.id.brand_name, resource.getString(R.string.brand_name, item.getBrandName()))
                .setText(R.id.goods_count_unit, resource.getString(R.string.goods_count_unit, item.getDeliverCnt(), item.getGoodsUnit()));
    }
}
