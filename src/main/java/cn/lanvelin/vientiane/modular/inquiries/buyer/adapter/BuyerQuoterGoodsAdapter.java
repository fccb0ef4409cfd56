/*
 * Binds each quoted goods line: the name with quantity and unit, the remark, the attribute text,
 * the historical average price, the current unit price and the total offer amount. It also shows a
 * thumbnail of the first attachment. Remark and attachment taps go to the OnItemActionListener set
 * through setListener, along with the view holder and an index one below the adapter position.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsAttachmentEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailPageEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.NumberFormatUtils;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

public class BuyerQuoterGoodsAdapter extends BaseRecyclerViewAdapter<EnquiryPriceGoodsDetailPageEntity.PageEntity, BaseViewHolder> {

    /**
     * Stays null until setListener is called, and taps are ignored while it is null.
     */
    private OnItemActionListener listener;

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onRemarkClick(BaseViewHolder helper, int position);

        void onAttachmentClick(BaseViewHolder helper, int position);
    }

    public BuyerQuoterGoodsAdapter() {
        super(R.layout.item_buyer_quoter_goods);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EnquiryPriceGoodsDetailPageEntity.PageEntity item, final int position) {
        List<EnquiryGoodsAttachmentEntity> attachmentEntities = item.getEnquiryGoodsAttachmentList();

        ImageView attachmentIv = (ImageView) helper.getView(R.id.image_attachment);
        View attachmentLayout = helper.getView(R.id.attachment_layout);
        View remarkLayout = helper.getView(R.id.remark_layout);

        // When attachments exist, shows the first one's image and shows the "more" marker only for
        // two or more; for example, three attachments give the first image plus the marker, and
        // one gives just the image.
        if (!CollectionUtils.isCollectionEmpty(attachmentEntities)) {
            attachmentLayout.setVisibility(View.VISIBLE);
            attachmentIv.setVisibility(View.VISIBLE);
            helper.setImageUrl(R.id.image_attachment, attachmentEntities.get(0).getAttachmentPath());
            helper.setVisible(R.id.image_attachment_more, attachmentEntities.size() > 1);
        } else {
            // With no attachments, only the thumbnail is hidden here.
            attachmentIv.setVisibility(View.GONE);
        }

        // The memo decides between "备注：无" and a remark, and the text shown after "备注：" is
        // getMemo.
        helper.setText(R.id.goods_name, item.getGoodsName() + " " + item.getGoodsCount()
                + item.getGoodsUnit())
                .setText(R.id.remark_layout, StringUtils.isEmpty(item.getMemo()) ? "备注：无" : "备注：" + item.getMemo())
                .setText(R.id.tv_attr_str, item.getGoodsAttrStr())
                .setText(R.id.history_average_price, NumberFormatUtils.formatDouble(item.getHistoryAvgPrice()))
                .setText(R.id.curr_unit_price, item.getQuoteUnitePriceShow())
                .setText(R.id.total_price, NumberFormatUtils.formatDouble(item.getTotalOfferAmount()));

        remarkLayout.setOnClickListener(view -> {
            if (listener != null) {
                // Reports position - 1, so the row at adapter position 3 arrives as index 2; the
                // listener must use the same offset when it looks up the item.
                listener.onRemarkClick(helper, position - 1);
            }
        });

        // The listener is on the thumbnail alone, which is gone when there are no attachments, so
        // those rows never report an attachment click.
        attachmentIv.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAttachmentClick(helper, position - 1);
            }
        });
    }
}
