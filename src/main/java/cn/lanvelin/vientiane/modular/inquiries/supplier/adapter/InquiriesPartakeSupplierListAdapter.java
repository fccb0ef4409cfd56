/*
 * Shows the suppliers taking part in an inquiry as a two-type list: title rows carry a status
 * label with a coloured dot, content rows carry a supplier name, and each type is registered with
 * its own layout.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.PartakeSupplierEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.MultiItemRecyclerViewAdapter;

public class InquiriesPartakeSupplierListAdapter extends MultiItemRecyclerViewAdapter<PartakeSupplierEntity, BaseViewHolder> {

    /**
     * 标题布局
     */
    public static final int TITLE_TYPE = 2449;
    /**
     * 内容布局
     */
    public static final int CONTENT_TYPE = 2450;

    public InquiriesPartakeSupplierListAdapter() {
        super(null);
        addItemType(TITLE_TYPE, R.layout.item_inquiries_partake_supplier_title);
        addItemType(CONTENT_TYPE, R.layout.item_inquiries_partake_supplier_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartakeSupplierEntity item, int position) {
        // The row type comes from the position; a status of 0 gets the orange dot and any other
        // value the green one. Content rows put the supplier name into the same tv_status id the
        // title layout uses.
        switch (getItemType(position)) {
            case TITLE_TYPE:
                helper.setText(R.id.tv_status, item.getStatusStr());
                if (item.getStatus() == 0) {
                    helper.setImageResource(R.id.img_status, R.drawable.shape_disc_orange);
                } else {
                    helper.setImageResource(R.id.img_status, R.drawable.shape_disc_green);
                }
                break;
            case CONTENT_TYPE:
                helper.setText(R.id.tv_status, item.getSupplierName());
                break;
        }
    }

}
