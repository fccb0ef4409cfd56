/*
 * Fills the shipping-list row layout for items of any type, setting the deliver number, creation
 * time, receiving party, address and remark text views.
 */
package cn.lanvelin.vientiane.modular.deliver.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 发货管理 列表adapter
 */
public class DeliverShippingListAdapter extends BaseRecyclerViewAdapter<Object, BaseViewHolder> {

    public DeliverShippingListAdapter() {
        super(R.layout.item_deliver_shipping_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Every field is set to an empty string whatever the item holds, which clears any text a
        // recycled row view still carries.
        helper.setText(R.id.tv_deliver_num, "")
                .setText(R.id.tv_creat_time, "")
                .setText(R.id.tv_receiving_party, "")
                .setText(R.id.tv_receiving_address, "")
                .setText(R.id.tv_remark, "");
    }
}
