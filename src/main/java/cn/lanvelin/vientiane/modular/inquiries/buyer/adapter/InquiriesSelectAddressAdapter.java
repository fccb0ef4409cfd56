/*
 * Lists delivery addresses for selection, with contact name, phone and the full address, and
 * forwards a tap on a row to the adapter's item click listener.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesAddressEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class InquiriesSelectAddressAdapter extends BaseRecyclerViewAdapter<InquiriesAddressEntity, BaseViewHolder> {

    public InquiriesSelectAddressAdapter() {
        super(R.layout.item_inquiries_select_address);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InquiriesAddressEntity data, int position) {
        viewHolder.setText(R.id.tv_user_name, (CharSequence) data.getContact())
                .setText(R.id.tv_user_tel, (CharSequence) data.getContactTel())
                .setText(R.id.tv_address_detail, (CharSequence) (data.getAreaNameFullPath().replace("####", "") + data.getAddressDetail()))
                .setOnClickListener(R.id.item_layout, view -> {
                    // 选中事件
                    if (getOnItemClickListener() != null) {
                        // Unlike the other lists here, this passes the unshifted adapter position.
                        getOnItemClickListener().onItemClick(InquiriesSelectAddressAdapter.this, view, position);
                    }

                });
    }
}
