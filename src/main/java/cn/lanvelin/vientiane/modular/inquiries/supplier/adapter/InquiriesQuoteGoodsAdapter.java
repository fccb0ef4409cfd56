/*
 * Binds each InquiriesPriceEntity into an item_quote_goods_list row of a RecyclerView adapter,
 * with a first-attachment thumbnail, name line, manager remark, attributes and an editable quote
 * price. Tapping the thumbnail is only registered as a child click on the holder; no preview is
 * opened in this class. The quote field saves to the entity on focus loss, and a remark that
 * overflows opens a RemarkDialogFragment through the FragmentManager set by setFragmentManager.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.RemarkDialogFragment;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesPriceEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.MaterialEnclosureEntity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.RemarkTextView;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;

public class InquiriesQuoteGoodsAdapter extends BaseRecyclerViewAdapter<InquiriesPriceEntity, BaseViewHolder> {

    /**
     * Used only inside the remark click handler and read at tap time, so it must be set before a
     * remark is tapped.
     */
    private FragmentManager fragmentManager;

    public InquiriesQuoteGoodsAdapter() {
        super(R.layout.item_quote_goods_list);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder cc, final InquiriesPriceEntity entity, int position) {
        final ArrayList<MaterialEnclosureEntity> attachments = entity.getEnquiryGoodsAttachmentList();
        if (attachments != null && attachments.size() > 0) {
            cc.setVisible(R.id.goods_img_layout, true);
            cc.setImageUrl(R.id.goods_img, attachments.get(0).getAttachmentPath());
            // More than one attachment shows the more marker; exactly one hides it, which matters
            // because rows are recycled.
            if (attachments.size() > 1) {
                cc.setVisible(R.id.goods_img_more, true);
            } else {
                cc.setVisible(R.id.goods_img_more, false);
            }
            cc.addOnClickListener(R.id.goods_img);
        } else {
            cc.setVisible(R.id.goods_img_layout, false);
        }
        // Name, a space, then count and unit run together: name Pipe, count 4, unit m shows Pipe
        // 4m. An empty remark shows the label with a fixed placeholder.
        cc.setText(R.id.goods_name, entity.getGoodsName() + " " + entity.getGoodsCount() + entity.getGoodsUnit()).
                setText(R.id.need_info_remark, StringUtils.isEmpty(entity.getManagerRemark()) ? "备注：无" : "备注：" + entity.getManagerRemark()).
                setText(R.id.quote_period, entity.getQuoteUnitePrice()).
                setText(R.id.tv_goods_attrs, entity.getGoodsAttrStr()).
                setOnFocusChangeListener(R.id.quote_period, new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The typed price reaches the entity only when the field loses focus; text
                        // still being edited is not yet in the entity.
                        if (!hasFocus) {
                            if (v instanceof EditText) {
                                EditText editText = (EditText) v;
                                entity.setQuoteUnitePrice(editText.getText().toString());
                            }
                        }
                    }
                });
        final RemarkTextView view = (RemarkTextView) cc.getView(R.id.need_info_remark);
        view.setCallBack(new RemarkTextView.TextFitCallback() {
            @Override
            public void onFit() {
                view.setOnClickListener(null);
                view.setClickable(false);
            }

            @Override
            public void onOverflow() {
                // The click handler is added only once the remark overflows; onFit removes it when
                // a recycled view later fits.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemarkDialogFragment remarkDialogFragment = RemarkDialogFragment.newInstance();
                        remarkDialogFragment.setFragmentManager(fragmentManager);
                        // Passes the remark without the row's label prefix, so the dialog shows it
                        // in full.
                        remarkDialogFragment.setRemark(entity.getManagerRemark());
                        remarkDialogFragment.showIfNeeded();
                    }
                });
            }
        });
    }
}
