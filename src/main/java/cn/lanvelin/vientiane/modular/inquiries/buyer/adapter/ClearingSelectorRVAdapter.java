/*
 * Lists payment members in the channel selector layout, writing each member's entName into the
 * row's channel_id text view.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentMemberEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class ClearingSelectorRVAdapter extends BaseRecyclerViewAdapter<PaymentMemberEntity, BaseViewHolder> {

    public ClearingSelectorRVAdapter() {
        // Reuses item_channel_selector, so any change to that layout also changes this list.
        super(R.layout.item_channel_selector);
    }
    @Override
    protected void convert(BaseViewHolder helper, PaymentMemberEntity item, int position) {
        helper.setText(R.id.channel_id, item.getEntName());
    }

}
