/*
 * Shows a goods attribute list as name/value rows, putting a colon after each name.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.AttrsModel;

import java.util.List;

public class GoodsAttrAdapter<T extends AttrsModel> extends BaseListAdapter<T> {

    public GoodsAttrAdapter(Context context) {
        // The Context argument is not passed on; the base adapter gets only the row layout, and
        // the second constructor also passes initial data.
        super(R.layout.item_goods_attr);
    }


    public GoodsAttrAdapter(Context context, List<T> data) {
        super(data, R.layout.item_goods_attr);
    }

    @Override
    public void bindView(ViewHolder holder, T model) {
        // Appends ":" to the name, e.g. "Color" becomes "Color:", while the value is shown as is.
        holder.setText(R.id.tv_attr_name, model.getAttrName() + ":");
        holder.setText(R.id.tv_attr_value, model.getAttrValue());
    }
}
