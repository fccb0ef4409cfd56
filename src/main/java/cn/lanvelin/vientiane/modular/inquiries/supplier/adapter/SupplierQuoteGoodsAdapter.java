/*
 * Binds InquiriesPriceEntity items into item_quote_goods_list rows for a list adapter, the same
 * layout InquiriesQuoteGoodsAdapter uses. Each bind shows the first attachment through Glide,
 * wires the thumbnail to open PhotoSeeActivity with every attachment path, fills the name, remark,
 * attribute and price fields, and saves the price back to the entity when its field loses focus.
 * Remarks that overflow their RemarkTextView become tappable and open a RemarkDialogFragment
 * through the FragmentManager supplied by setFragmentManager.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.RemarkDialogFragment;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesPriceEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.MaterialEnclosureEntity;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.RemarkTextView;

import java.util.ArrayList;

public class SupplierQuoteGoodsAdapter extends BaseListAdapter<InquiriesPriceEntity> {

    /**
     * Read by the remark click handler at the moment of the tap; setting it after binding but
     * before a tap still takes effect.
     */
    private FragmentManager fragmentManager;

    public SupplierQuoteGoodsAdapter(Context context) {
        super(R.layout.item_quote_goods_list);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void bindView(ViewHolder viewHolder, final InquiriesPriceEntity entity) {
        final ArrayList<MaterialEnclosureEntity> attachments = entity.getEnquiryGoodsAttachmentList();
        // A null or empty attachment list hides the whole image area, and neither the thumbnail
        // nor its click handler is set up in that bind.
        if (attachments != null && attachments.size() > 0) {
            viewHolder.setVisible(R.id.goods_img_layout, true);
            Glide.with(context).load(attachments.get(0).getAttachmentPath()).into((ImageView) viewHolder.getView(R.id.goods_img));
            // For two or more attachments the more marker shows; the thumbnail is always the first
            // path.
            if (attachments.size() > 1) {
                viewHolder.setVisible(R.id.goods_img_more, true);
            } else {
                viewHolder.setVisible(R.id.goods_img_more, false);
            }
            viewHolder.setOnClickListener(R.id.goods_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built at click time from the captured list, so the gallery receives all
                    // paths in order under the imgs key.
                    ArrayList<String> list = new ArrayList<>();
                    for (MaterialEnclosureEntity attEntity : attachments) {
                        list.add(attEntity.getAttachmentPath());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgs", list);
                    openActivity(PhotoSeeActivity.class, bundle);
                }
            });
        } else {
            viewHolder.setVisible(R.id.goods_img_layout, false);
        }
        // With name Bolt, count 200 and unit pcs the line reads Bolt 200pcs: a space after the
        // name but none before the unit.
        viewHolder.setText(R.id.goods_name, entity.getGoodsName() + " " + entity.getGoodsCount() + entity.getGoodsUnit()).
                setText(R.id.need_info_remark, StringUtils.isEmpty(entity.getManagerRemark()) ? "备注：无" : "备注：" + entity.getManagerRemark()).
                setText(R.id.quote_period, entity.getQuoteUnitePrice()).
                setText(R.id.tv_goods_attrs, entity.getGoodsAttrStr()).
                setOnFocusChangeListener(R.id.quote_period, new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Gaining focus is ignored; losing it copies the field's current text into
                        // the entity, which is what the next bind of this row displays.
                        if (!hasFocus) {
                            if (v instanceof EditText) {
                                EditText editText = (EditText) v;
                                entity.setQuoteUnitePrice(editText.getText().toString());
                            }
                        }
                    }
                });
        final RemarkTextView view = (RemarkTextView) viewHolder.getView(R.id.need_info_remark);
        view.setCallBack(new RemarkTextView.TextFitCallback() {
            @Override
            public void onFit() {
                // Setting a null listener does not undo the clickable flag an earlier listener
                // set, so the next line clears it explicitly.
                view.setOnClickListener(null);
                view.setClickable(false);
            }

            @Override
            public void onOverflow() {
                // The dialog handler is attached only after overflow; onFit removes it when a
                // reused view later fits.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemarkDialogFragment remarkDialogFragment = RemarkDialogFragment.newInstance();
                        remarkDialogFragment.setFragmentManager(fragmentManager);
                        remarkDialogFragment.setRemark(entity.getManagerRemark());
                        remarkDialogFragment.showIfNeeded();
                    }
                });
            }
        });
    }

}
