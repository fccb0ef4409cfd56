/*
 * Binds AskAndCompareEntity items into supplier inquiry list rows: six text fields are copied
 * straight from the entity, then the days field and status icon depend on the list type fixed at
 * construction and, outside list type 1, on the entity's status string.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.AskAndCompareEntity;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class InquiriesSupplierListAdapter extends BaseRecyclerViewAdapter<AskAndCompareEntity,BaseViewHolder> {


    /**
     * 询价列表状态
     */
    private int listType;

    /**
     * 构造方法
     *
     * @param listType 询价列表状态
     */
    public InquiriesSupplierListAdapter(int listType) {
        super(R.layout.item_supplier_ask_and_copmer);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder cc, AskAndCompareEntity item, int position) {
        cc.setText(R.id.need_info_buyer_name, item.getBuyerName()).
                setText(R.id.need_info_project_name, item.getEcProjectName()).
                setText(R.id.tv_channel, item.getChannelName()).
                setText(R.id.tv_project_num, item.getEcSn()).
                setText(R.id.tv_start_time, item.getStartTime()).
                setText(R.id.tv_materiel_type, item.getCategoryName());
        // For list type 1 only the remaining-days text is shown, in the sub colour; the status
        // icon is not touched and the status is not read.
        if (listType == 1) {
            cc.setTextColor(R.id.tv_days, ColorUtil.getColor(mContext, R.color.default_txt_sub_color));
            cc.setText(R.id.tv_days, item.getSurplusDaysStr());
        } else {
            // The title colour is set first as the default; status 1 then overrides it with the
            // sub colour and remaining days, while 2 to 4 keep it with a fixed label. Any other
            // status gets only this colour, leaving text and icon as they were.
            cc.setTextColor(R.id.tv_days, ColorUtil.getColor(mContext, R.color.default_txt_title));
            switch (item.getEcStatus()) {
                case "1":
                    cc.setTextColor(R.id.tv_days, ColorUtil.getColor(mContext, R.color.default_txt_sub_color));
                    cc.setText(R.id.tv_days, item.getSurplusDaysStr());
                    cc.setImageResource(R.id.image_status, R.mipmap.time_icon);
                    break;
                case "2":
                    cc.setText(R.id.tv_days, "报价结束");
                    cc.setImageResource(R.id.image_status, R.drawable.shape_disc_orange);
                    break;
                case "3":
                    cc.setText(R.id.tv_days, "询价完成");
                    cc.setImageResource(R.id.image_status, R.drawable.shape_disc_orange);
                    break;
                case "4":
                    cc.setText(R.id.tv_days, "询价关闭");
                    cc.setImageResource(R.id.image_status, R.drawable.shape_disc_gary);
                    break;
            }
        }
    }
}
