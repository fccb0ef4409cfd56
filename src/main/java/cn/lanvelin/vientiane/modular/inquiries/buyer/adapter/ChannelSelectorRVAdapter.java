/*
 * Fills the channel selector row with the channel name of each ChannelEntity.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class ChannelSelectorRVAdapter extends BaseRecyclerViewAdapter<ChannelEntity, BaseViewHolder> {

    public ChannelSelectorRVAdapter() {
        // Shares its item layout with ClearingSelectorRVAdapter, so both lists put their text into
        // the channel_id view.
        super(R.layout.item_channel_selector);
    }
    @Override
    protected void convert(BaseViewHolder helper, ChannelEntity item, int position) {
        helper.setText(R.id.channel_id, item.getChannelName());
    }

}
