/*
 * Binds each buyer enquiry to a list row showing the channel, project name and number, category,
 * quote count and status text, together with a status dot. Taps on the row go to the adapter's
 * item click listener.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.widget.ImageView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 买家询价列表
 */
public class BuyerEnquiryListAdapter extends BaseRecyclerViewAdapter<BuyerEnquiryEntity.BuyerEnquiry, BaseViewHolder> {

    public BuyerEnquiryListAdapter() {
        super(R.layout.item_buyer_enquiry);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyerEnquiryEntity.BuyerEnquiry item, int position) {

        ImageView statusIv = (ImageView) helper.getView(R.id.item_buyer_enquiry_status_image);
        // Status 4 gets the gray dot; every other status value, including unknown ones, gets the
        // orange dot.
        if (item.getEcStatus() == 4) {
            statusIv.setImageResource(R.drawable.ic_gray_dot);
        } else {
            statusIv.setImageResource(R.drawable.ic_orange_dot);
        }
        helper.setText(R.id.buyer_channel_name, item.getChannelName());
        helper.setText(R.id.buyer_project_name, item.getEcProjectName());
        helper.setText(R.id.buyer_project_number, item.getEcSn());
        helper.setText(R.id.buyer_goods_name, item.getCategoryName());
        // Appends the counter for companies, so a total of 3 shows as "3家".
        helper.setText(R.id.buyer_quote_count, item.getSellerPriceTotal() + "家");
        helper.setText(R.id.item_buyer_enquiry_status, item.getEcStatusStr());
        //点击item
        helper.setOnClickListener(R.id.item_layout, v -> {
            // Looked up at click time, so a listener set after binding still receives the tap
            // along with this row's position.
            OnItemClickListener listener = getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(this, v, position);
            }
        });

    }
}
