/*
 * Lists options by their tax name and shows a check image on every item whose flag is set.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

public class PurchaseChooseAdapter extends BaseListAdapter<SelectItemModel> {

    public PurchaseChooseAdapter(Context mContext) {
        super(R.layout.item_purchasechoose);
    }

    @Override
    public void bindView(ViewHolder holder, SelectItemModel data) {
        holder.setText(R.id.purchase_name, data.getTaxName());
        // Both branches set visibility explicitly, so a recycled row drops a stale check image.
        if (data.isFlag()) {
            holder.setVisible(R.id.choose_img, true);
        } else {
            holder.setVisible(R.id.choose_img, false);
        }
    }
}
