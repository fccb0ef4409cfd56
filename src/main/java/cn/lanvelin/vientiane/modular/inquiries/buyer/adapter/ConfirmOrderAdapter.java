/*
 * Binds the goods lines of an order being confirmed: each row shows the name with count and unit,
 * the attribute text, a remark line and a thumbnail of the first attachment. convert first fills
 * the views through bindGoodsInfo, then wires the remark and attachment clicks to an optional
 * OnOrderActionListener. The listener is told the bound position minus one, so whoever handles the
 * click must index its own list with that shifted value.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsAttachmentEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailPageEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ConfirmOrderAdapter extends BaseRecyclerViewAdapter<EnquiryPriceGoodsDetailPageEntity.PageEntity, BaseViewHolder> {
    /**
     * Optional receiver of remark and attachment clicks; while null, the clicks do nothing.
     */
    private OnOrderActionListener listener;

    public ConfirmOrderAdapter() {
        super(R.layout.item_confirm_order);
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, EnquiryPriceGoodsDetailPageEntity.PageEntity item, final int pos) {
        bindGoodsInfo(viewHolder, item);

        //备注
        View remark = viewHolder.getView(R.id.tv_remark);
        final ImageView imgAttachment = (ImageView) viewHolder.getView(R.id.image_attachment);

        // The index reported to the listener is one below the position given to convert, e.g.
        // position 3 is reported as 2.
        final int position = pos - 1;

        // Click handlers are set again on every bind, which replaces those from an earlier bind,
        // so a recycled holder reports the item bound now.
        remark.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemarkClick(viewHolder, position);
            }
        });

        imgAttachment.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAttachmentClick(viewHolder, position);
            }
        });

        View minus = viewHolder.getView(R.id.iv_reduce);
        TextView goodsCount = (TextView) viewHolder.getView(R.id.tv_number);
        View plus = viewHolder.getView(R.id.iv_add);
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo(BaseViewHolder viewHolder, EnquiryPriceGoodsDetailPageEntity.PageEntity item) {
        //附件
        List<EnquiryGoodsAttachmentEntity> enquiryGoodsAttachmentList = item.getEnquiryGoodsAttachmentList();
        View attach = viewHolder.getView(R.id.attachment_layout);
        ImageView imgAttachment = (ImageView) viewHolder.getView(R.id.image_attachment);
        // With at least one attachment, the first one's path is loaded into the thumbnail. The
        // "more" marker shows only when there are two or more, e.g. three attachments show the
        // first plus the marker.
        if (!CollectionUtils.isCollectionEmpty(enquiryGoodsAttachmentList)) {
            attach.setVisibility(View.VISIBLE);
            imgAttachment.setVisibility(View.VISIBLE);
            viewHolder.setImageUrl(R.id.image_attachment, enquiryGoodsAttachmentList.get(0).getAttachmentPath());
            viewHolder.setVisible(R.id.image_attachment_more, enquiryGoodsAttachmentList.size() > 1);
        } else {
            // The empty branch hides only the thumbnail and leaves attachment_layout's visibility
            // as it was.
            imgAttachment.setVisibility(View.GONE);
        }
        //商品信息
        viewHolder.setText(R.id.goods_name, (CharSequence) (item.getGoodsName() + " "
                + item.getGoodsCount()
                + item.getGoodsUnit()))
                .setText(R.id.tv_remark, StringUtils.isEmpty(item.getMemo()) ? "备注：无" : (CharSequence) ("备注：" + item.getMemo()))
                .setText(R.id.tv_attr_str, (CharSequence) item.getGoodsAttrStr());
    }

    /**
     * Returns "无" for a null or zero price. Any other price gets at least one integer digit and
     * exactly two decimals, e.g. 12.5 becomes "12.50" and 0.456 becomes "0.46".
     */
    private String formatPrice(Double price) {
        if (price == null || price == 0.0) {
            return "无";
        }
        DecimalFormat df = new DecimalFormat("##############0.00");
        return df.format(price);
    }

    /**
     * Callbacks for taps on a row's remark or attachment, both given the holder and the shifted
     * index.
     */
    public interface OnOrderActionListener {
        void onRemarkClick(BaseViewHolder viewHolder, int position);

        void onAttachmentClick(BaseViewHolder viewHolder, int position);
    }
}
