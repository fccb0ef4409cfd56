/*
 * Shows a material's attributes as name and value text, one SupplierAuctionDetailAttr per row. It
 * starts with no data; the quoted-price adapters fill it through setNewData after attaching it.
 */
package cn.lanvelin.vientiane.modular.callaction.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuctionDetailAttr;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class MyQuotedPriceAttrAdapter extends BaseRecyclerViewAdapter<SupplierAuctionDetailAttr, BaseViewHolder> {
    public MyQuotedPriceAttrAdapter() {
        super(R.layout.item_myquoted_price_attr, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplierAuctionDetailAttr attr, int pos) {
        // setText returns the holder, so the name and value are set in one chain.
        holder.setText(R.id.attr_name, attr.getAttrName())
                .setText(R.id.attr_value_name, attr.getAttrValueName());
    }

}
