/*
 * Binds each MessageEntity to an item_message row, showing its content rendered from HTML and its
 * send time.
 */
package cn.lanvelin.vientiane.modular.message.adapter;

import android.text.Html;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.message.entity.MessageEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 消息内容适配器
 */

public class MessageContentAdapter extends BaseRecyclerViewAdapter<MessageEntity, BaseViewHolder> {

    public MessageContentAdapter() {
        // Passes null as the initial data; the fragment supplies rows later through setNewData and
        // addData.
        super(R.layout.item_message, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageEntity item, int position) {
        // Html.fromHtml turns markup in the content into styled text; setText returns the holder,
        // so both views are filled in one chained expression.
        holder.setText(R.id.tv_message_content, Html.fromHtml(item.getMessageContent()))
                .setText(R.id.tv_message_time, item.getSendTime());
    }
}
