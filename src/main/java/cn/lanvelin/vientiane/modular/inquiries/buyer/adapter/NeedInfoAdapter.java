/*
 * Shows the goods of an enquiry in the same row layout as the compare-add list: name, attribute
 * text, an optional remark and a thumbnail of the first attachment. Unlike that list, it reads
 * attachments from the goods entity itself, and it only reacts to taps on the remark and on the
 * attachment area. Both taps go to an optional OnNeedInfoActionListener with the bound position
 * minus one.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsAttachmentEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsListEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.GlideUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

public class NeedInfoAdapter extends BaseRecyclerViewAdapter<EnquiryGoodsListEntity.GoodsEntity, BaseViewHolder> {
    private OnNeedInfoActionListener listener;

    public NeedInfoAdapter() {
        // Reuses the compare-add row layout, so the view ids looked up below are the same ones.
        super(R.layout.item_enquiry_compare_add);
    }

    public void setListener(OnNeedInfoActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, EnquiryGoodsListEntity.GoodsEntity data, int position) {
        // Index handed to the listener, one below the adapter position, e.g. position 2 is
        // reported as 1.
        final int pos = position - 1;
        TextView goodsName = (TextView) viewHolder.getView(R.id.enquiry_add_good_name);
        TextView remark = (TextView) viewHolder.getView(R.id.enquiry_add_remark);
        View attachmentLayout = viewHolder.getView(R.id.attachment_layout);
        ImageView image = (ImageView) viewHolder.getView(R.id.image_attachment);
        TextView attr = (TextView) viewHolder.getView(R.id.tv_attr_str);

        goodsName.setText(data.getGoodsName());

        String memo = data.getMemo();
        // An empty or null memo hides the remark, which leaves nothing visible to tap for
        // onRemarkClick.
        remark.setVisibility(TextUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);
        remark.setText(memo);
        attr.setText(data.getGoodsAttrStr());

        final List<EnquiryGoodsAttachmentEntity> enquiryGoodsAttachmentList = data.getEnquiryGoodsAttachmentList();
        // A null or empty attachment list hides the whole attachment area, which also removes that
        // tap target.
        if (CollectionUtils.isCollectionEmpty(enquiryGoodsAttachmentList)) {
            attachmentLayout.setVisibility(View.GONE);
        } else {
            attachmentLayout.setVisibility(View.VISIBLE);
            // Only the first attachment is shown, at the small image size; any others are not
            // shown here.
            EnquiryGoodsAttachmentEntity entity = enquiryGoodsAttachmentList.get(0);
            String path = entity.getAttachmentPath();
            GlideUtil.load(mContext, path, image, GlideUtil.ImageSize.SMALL_IMAGE);
        }

        remark.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemarkClick(viewHolder, pos);
            }
        });

        attachmentLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAttachmentClick(viewHolder, pos);
            }
        });
    }

    /**
     * Callbacks for remark and attachment taps, both given the holder and the shifted index.
     */
    public interface OnNeedInfoActionListener {
        void onRemarkClick(BaseViewHolder viewHolder, int position);

        void onAttachmentClick(BaseViewHolder viewHolder, int position);
    }
}
