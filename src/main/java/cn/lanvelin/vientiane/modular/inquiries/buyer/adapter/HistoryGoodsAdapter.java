/*
 * Lists past deal goods: each row shows the name with count and unit, plus a grid of the goods'
 * attributes.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.DealGoodsList;

import java.util.List;

public class HistoryGoodsAdapter extends BaseListAdapter<DealGoodsList> {

    public HistoryGoodsAdapter(Context mContext, List<DealGoodsList> lists) {
        super(R.layout.item_history_goods_list);
        // The passed list becomes the backing items as is; it is not copied.
        this.items = lists;
    }

    @Override
    public void bindView(ViewHolder holder, DealGoodsList data) {
        // setText returns the holder, which lets the attribute adapter be set in the same chain.
        holder.setText(R.id.goods_name, data.getGoodsName() + "   " + data.getGoodsCount() + data.getCountUnite())
                .setAdapter(R.id.history_goods_attr, new GoodsAttrAdapter(this.context, data.getGoodsAttrDetailList()));
    }
}
