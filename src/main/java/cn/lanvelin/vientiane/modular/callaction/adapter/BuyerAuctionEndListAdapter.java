/*
 * Renders rows for buyer auction activities, one BuyerActivitiesEntity per row: title, category
 * path, a status dot with status text, then up to three material lines. convert runs on each bind
 * and passes the material lines to addMaterialViews, which rebuilds their container from scratch
 * every time.
 */
package cn.lanvelin.vientiane.modular.callaction.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.callaction.entity.ActivitiesMaterialEntity;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

public class BuyerAuctionEndListAdapter extends BaseRecyclerViewAdapter<BuyerActivitiesEntity, BaseViewHolder> {

    /**
     * Starts with no data, since null is passed as the list; the context is stored in the base
     * class's mContext and used when formatting material counts.
     */
    public BuyerAuctionEndListAdapter(Context context) {
        super(R.layout.item_buyer_auction_end_list, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyerActivitiesEntity item, int position) {
        helper.setText(R.id.item_buyer_auction_title, item.getActivityTitle());
        helper.setText(R.id.item_buyer_auction_name, "活动类目：" + item.getChannelCategoryPath());
        // Status 3 selects the orange dot and any other status value falls back to the gray one,
        // so a recycled row always gets its image reset.
        if (item.getStatus() == 3) {
            helper.setImageResource(R.id.item_buyer_auction_status_img, R.drawable.shape_disc_orange);
        } else {
            helper.setImageResource(R.id.item_buyer_auction_status_img, R.drawable.shape_disc_gary);
        }
        helper.setText(R.id.item_buyer_auction_status, item.getStatusStr());
        addMaterialViews(helper, item.getMaterNames());
    }

    private void addMaterialViews(BaseViewHolder helper, List<ActivitiesMaterialEntity> listData) {
        LinearLayout materialsLl = helper.getView(R.id.item_buyer_auction_layout);
        // Rows are recycled, so old material views are cleared before new ones are added; without
        // this they would pile up on every rebind, or stay on a row with no materials.
        materialsLl.removeAllViews();
        if (CollectionUtils.isCollectionEmpty(listData)) {
            return;
        }
        // At most three materials are shown: with five materials count stays 3, with two it drops
        // to 2, so the loop never reads past the list end.
        int count = 3;
        if (listData.size() <= count) {
            count = listData.size();
        }
        for (int i = 0; i < count; i++) {
            // A new line view is built for each material on every bind, which the earlier
            // removeAllViews keeps from stacking up.
            View attrView = getItemView(R.layout.item_buyer_auction_attr, materialsLl);
            ActivitiesMaterialEntity materialEntity = listData.get(i);
            ((TextView) attrView.findViewById(R.id.tv_materiel_name)).setText(materialEntity.getMaterialName());
            ((TextView) attrView.findViewById(R.id.tv_materiel_num)).setText(StringUtils.formatCount(mContext, materialEntity.getMaterialsCount()) + materialEntity.getCountUnit());
            materialsLl.addView(attrView);
        }
    }
}
