/*
 * Renders one quoted goods row: name with count and unit, remark, quote prices, an optional
 * thumbnail, comparison prices and an attribute grid. bindView fills every field on each call, so
 * a recycled row never keeps values from the item it showed before. The remark becomes clickable
 * only when RemarkTextView reports overflow. A click then opens a RemarkDialogFragment through the
 * stored FragmentManager. Tapping the thumbnail sends every attachment URL to PhotoSeeActivity
 * under the "imgs" key.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailList;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GoodsAttachmentList;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.RemarkDialogFragment;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.MeasuredGridView;
import cn.lanvelin.vientiane.widget.RemarkTextView;

import java.util.ArrayList;
import java.util.List;

public class GoodsNeedInfoAdapter extends BaseListAdapter<EnquiryPriceGoodsDetailList> {

    /**
     * Passed to each RemarkDialogFragment so that a row click can show the full remark.
     */
    private FragmentManager fragmentManager;

    public GoodsNeedInfoAdapter(Context mContext, FragmentManager fragmentManager) {
        super(R.layout.item_buyer_need_info);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void bindView(ViewHolder holder, final EnquiryPriceGoodsDetailList data) {
        // Both detail blocks are set visible on every bind, whatever visibility the recycled view
        // had before.
        holder.getView(R.id.rl_ask_details).setVisibility(View.VISIBLE);
        holder.getView(R.id.rl_price_current).setVisibility(View.VISIBLE);
        // Name, three spaces, then count and unit with no gap. For example "Steel", 5 and "t" give
        // "Steel   5t".
        holder.setText(R.id.tv_info_name, data.getGoodsName() + "   " + data.getGoodsCount() + data.getCountUnite());
        final RemarkTextView remarkTv = (RemarkTextView) holder.getView(R.id.need_info_remark);
        // An empty remark shows the "无" fallback after the prefix instead of an empty label.
        String remark = StringUtils.isEmpty(data.getRemark()) ? "备注：无" : "备注：" + data.getRemark();
        remarkTv.setText(remark);
        // The remark opens a full-text dialog only when RemarkTextView reports overflow. Text that
        // fits stays non-clickable, also on a recycled view.
        remarkTv.setCallBack(new RemarkTextView.TextFitCallback() {
            @Override
            public void onFit() {
                remarkTv.setOnClickListener(null);
                remarkTv.setClickable(false);
            }

            @Override
            public void onOverflow() {
                remarkTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click builds a new dialog that gets the raw remark without the
                        // prefix, then calls showIfNeeded to display it.
                        RemarkDialogFragment dialogFragment = RemarkDialogFragment.newInstance();
                        dialogFragment.setFragmentManager(fragmentManager);
                        dialogFragment.setRemark(data.getRemark());
                        dialogFragment.showIfNeeded();
                    }
                });
            }
        });
        // Total and unit prices are shown as received, prefixed with ¥. For example 12.5 per "t"
        // reads "¥12.5 /t".
        holder.setText(R.id.tv_total_price, "¥" + data.getQuoteTotalPrice());
        holder.setText(R.id.tv_current_price, "¥" + data.getQuoteUnitePrice() + " /" + data.getCountUnite());
        // Declared final so the click listener can read it. The URL list is built from it at click
        // time, not at bind time.
        final List<GoodsAttachmentList> goodsAttachmentList = data.getGoodsAttachmentList();
        if (goodsAttachmentList != null && goodsAttachmentList.size() > 0) {
            holder.getView(R.id.iv_need_info).setVisibility(View.VISIBLE);
            // Only the first attachment appears as the thumbnail; the viewer receives all of them.
            String image = goodsAttachmentList.get(0).getImgUrl();
            holder.setSmallImage(R.id.iv_need_info, image);
            holder.setOnClickListener(R.id.iv_need_info, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // URLs keep the attachment order, so the first one in the viewer matches the
                    // thumbnail.
                    ArrayList<String> list = new ArrayList<>();
                    for (GoodsAttachmentList la : goodsAttachmentList) {
                        list.add(la.getImgUrl());
                    }
                    Bundle b = new Bundle();
                    b.putStringArrayList("imgs", list);
                    openActivity(PhotoSeeActivity.class, b);
                }
            });
        } else {
            // INVISIBLE keeps the layout space; the image branch makes the thumbnail visible
            // again when a recycled row is rebound with an image.
            holder.getView(R.id.iv_need_info).setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.tv_tips, data.getManagerRemark());
        holder.setText(R.id.tv_info_low_price, data.getFormedLowPrice());
        // Only the exact string "1" marks the quote as the lowest. Any other value, null included,
        // gives the plain label.
        holder.setText(R.id.tv_current_price_low, "1".equals(data.getIsLowest()) ? "当前单价  最低" : "当前单价");
        // The same formatted unit fills the low, average and history unit columns.
        holder.setText(R.id.tv_info_low_unite, data.getFormedCountUnite());
        holder.setText(R.id.tv_info_average_price, data.getFormedAveragePrice());
        holder.setText(R.id.tv_info_average_unite, data.getFormedCountUnite());
        holder.setText(R.id.tv_info_history_price, data.getFormedHistoryAveragePrice());
        holder.setText(R.id.tv_info_history_unit, data.getFormedCountUnite());
        MeasuredGridView gridView = (MeasuredGridView) holder.getView(R.id.mgv_attr);
        // A new GoodsAttrAdapter is attached on each bind, so the grid always reflects this row's
        // attributes.
        gridView.setAdapter(new GoodsAttrAdapter(context, data.getGoodsAttrDetailList()));
    }
}
