/*
 * Binds each InquiriesPriceEntity to an item_demand_info row of a list adapter: a thumbnail of the
 * first attachment that opens a full gallery on tap, a name line, the manager remark, goods
 * attributes and an editable quote price. The price field writes back to the entity when it loses
 * focus, so the entity, not the view, carries what the user typed into the next bind. Remarks too
 * long for their view become tappable and open a RemarkDialogFragment, which needs the
 * FragmentManager given through setFragmentManager.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.adapter;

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

public class DemandInfoAdapter extends BaseListAdapter<InquiriesPriceEntity> {

    /**
     * Read when a remark is tapped, not when the row is bound, so setting it any time before the
     * first tap is enough.
     */
    private FragmentManager fragmentManager;

    public DemandInfoAdapter() {
        super(R.layout.item_demand_info);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void bindView(ViewHolder holder, final InquiriesPriceEntity entity) {
        final ArrayList<MaterialEnclosureEntity> attachments = entity.getEnquiryGoodsAttachmentList();
        if (attachments != null && attachments.size() > 0) {
            holder.setVisible(R.id.goods_img_layout, true);
            Glide.with(context).load(attachments.get(0).getAttachmentPath()).into((ImageView) holder.getView(R.id.goods_img));
            // With three attachments the first is loaded above and the more marker is shown; with
            // one, the marker is hidden so a reused row does not keep it.
            if (attachments.size() > 1) {
                holder.setVisible(R.id.goods_img_more, true);
            } else {
                holder.setVisible(R.id.goods_img_more, false);
            }
            holder.setOnClickListener(R.id.goods_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery gets every attachment path in list order under the imgs key, not
                    // only the thumbnail shown.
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
            holder.setVisible(R.id.goods_img_layout, false);
        }
        // The name line joins name, a space, count and unit with nothing between the last two:
        // name Cement, count 10, unit t gives Cement 10t.
        holder.setText(R.id.goods_name, entity.getGoodsName() + " " + entity.getGoodsCount() + entity.getGoodsUnit()).
                setText(R.id.need_info_remark, StringUtils.isEmpty(entity.getManagerRemark()) ? "备注：无" : "备注：" + entity.getManagerRemark()).
                setText(R.id.quote_period, entity.getQuoteUnitePrice()).
                setText(R.id.tv_goods_attrs, entity.getGoodsAttrStr()).
                setOnFocusChangeListener(R.id.quote_period, new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Only on losing focus is the typed text copied into the entity; typing
                        // 12.5 and moving to another field stores 12.5 as the quote unit price.
                        if (!hasFocus) {
                            if (v instanceof EditText) {
                                EditText text = (EditText) v;
                                entity.setQuoteUnitePrice(text.getText().toString());
                            }
                        }
                    }
                });
        final RemarkTextView view = (RemarkTextView) holder.getView(R.id.need_info_remark);
        view.setCallBack(new RemarkTextView.TextFitCallback() {
            @Override
            public void onOverflow() {
                // Attached only on overflow, and cleared on fit, so reused views do not keep it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemarkDialogFragment fragment = RemarkDialogFragment.newInstance();
                        fragment.setFragmentManager(fragmentManager);
                        // The dialog gets the raw manager remark, without the label prefix shown
                        // in the row.
                        fragment.setRemark(entity.getManagerRemark());
                        fragment.showIfNeeded();
                    }
                });
            }

            @Override
            public void onFit() {
                view.setOnClickListener(null);
                // Clearing the listener alone leaves the view clickable, since setting a listener
                // earlier made it so; this resets that too.
                view.setClickable(false);
            }
        });
    }
}
