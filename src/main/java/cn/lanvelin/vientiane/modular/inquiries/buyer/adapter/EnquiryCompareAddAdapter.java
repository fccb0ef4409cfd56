/*
 * Lists the goods added to an enquiry being compared: name, attribute text, an optional remark,
 * and a thumbnail of the first attachment. Attachments are not read from the bound model but from
 * the shared EnquiryDemandCache singleton, keyed by the shifted index, so the cache and the
 * adapter data must line up by index. Item tap, long press and attachment tap are all sent to an
 * optional OnCompareItemActionListener with the same shifted index.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryDemandGoodModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.menu.EnquiryDemandCache;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.GlideUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

public class EnquiryCompareAddAdapter extends BaseRecyclerViewAdapter<EnquiryDemandGoodModel, BaseViewHolder> {
    private OnCompareItemActionListener listener;

    public EnquiryCompareAddAdapter() {
        super(R.layout.item_enquiry_compare_add);
    }

    public void setOnItemClickListener(OnCompareItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, EnquiryDemandGoodModel data, int position) {

        // Bound position minus one; it is used both as the cache key and as the index passed to
        // the listener, e.g. position 1 maps to 0.
        final int pos = position - 1;

        View itemView = viewHolder.getView(R.id.item_enquiry_layout);
        TextView goodsName = (TextView) viewHolder.getView(R.id.enquiry_add_good_name);
        TextView remark = (TextView) viewHolder.getView(R.id.enquiry_add_remark);
        View attachmentLayout = viewHolder.getView(R.id.attachment_layout);
        ImageView image = (ImageView) viewHolder.getView(R.id.image_attachment);
        TextView attr = (TextView) viewHolder.getView(R.id.tv_attr_str);

        goodsName.setText(data.getGoodsName());

        String memo = data.getMemo();
        // An empty or null memo hides the remark view instead of showing a blank line.
        remark.setVisibility(TextUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);
        remark.setText(memo);
        attr.setText(data.getGoodsAttrStr());

        // Looks up the image list for this row in the shared cache, not on the data item, so
        // adding to the cache without rebinding leaves the thumbnail stale.
        final List<String> attrList = EnquiryDemandCache.getInstance().getAttrList(pos);
        if (CollectionUtils.isCollectionEmpty(attrList)) {
            attachmentLayout.setVisibility(View.GONE);
        } else {
            attachmentLayout.setVisibility(View.VISIBLE);
            // Only the first cached path is shown, at the small image size.
            GlideUtil.load(mContext, attrList.get(0), image, GlideUtil.ImageSize.SMALL_IMAGE);
        }

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(viewHolder, pos);
            }
        });

        // Without a listener the long press returns false, so the event is not consumed.
        itemView.setOnLongClickListener(v -> {
            return listener != null && listener.onItemLongClick(viewHolder, pos);
        });

        attachmentLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAttachmentClick(viewHolder, pos);
            }
        });
    }

    /**
     * Callbacks for row taps, long presses and attachment taps; onItemLongClick's return value
     * decides whether the long press is consumed.
     */
    public interface OnCompareItemActionListener {
        void onItemClick(BaseViewHolder viewHolder, int position);

        boolean onItemLongClick(BaseViewHolder viewHolder, int position);

        void onAttachmentClick(BaseViewHolder viewHolder, int position);
    }
}
