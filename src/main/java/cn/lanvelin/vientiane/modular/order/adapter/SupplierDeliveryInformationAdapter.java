/*
 * Binds the seller's delivery records into an expandable list. Each row shows the bill number,
 * status, operator, creation time and an optional remark, plus a nested goods list. Tapping the
 * arrow icon flips an expand flag for that row's position in expandStates and asks for the row to
 * be redrawn, so the next convert call picks up the new icon and the goods visibility. The nested
 * goods are bound through bindGoodsList, which reuses the inner adapter of a recycled row.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

/**
 * DESC:卖家端发货信息adapter
 */

public class SupplierDeliveryInformationAdapter extends BaseRecyclerViewAdapter<DeliverGoodsEntity.PageInfo, BaseViewHolder> {

    /**
     * Expand flags are keyed by adapter position, not by record, and are created lazily by either
     * accessor. Positions that were never toggled fall back to the default in isExpanded.
     */
    private SparseBooleanArray expandStates;

    public SupplierDeliveryInformationAdapter() {
        super(R.layout.item_buyer_delivery_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverGoodsEntity.PageInfo pageInfo, int position) {
        RecyclerView gridRecycleView = helper.getView(R.id.goods_list);
        // The index text is the raw adapter position. The remark and its title are shown together
        // only when the remark is non-empty.
        helper.setText(R.id.item_index, position + "")
                .setText(R.id.delivery_num, mContext.getResources().getString(R.string.delivery_num, pageInfo.getDeliverBillSn()))
                .setText(R.id.delivery_status, pageInfo.getStatusExplain())
                .setText(R.id.operator_name, mContext.getResources().getString(R.string.operator_name, pageInfo.getCreateAcctName()))
                .setText(R.id.delivery_time, pageInfo.getCreateTime())
                .setVisible(R.id.delivery_remark, !TextUtils.isEmpty(pageInfo.getRemarks()))
                .setVisible(R.id.delivery_remark_title, !TextUtils.isEmpty(pageInfo.getRemarks()))
                .setText(R.id.delivery_remark, pageInfo.getRemarks())
                .setImageResource(R.id.switch_image, isExpanded(position) ? R.drawable.direction_up_gray : R.drawable.direction_down_gray)
                .setOnClickListener(R.id.switch_image, view -> {
                    // The position is captured at this bind. notifyItemChanged triggers a rebind,
                    // and that rebind is what updates the arrow and the goods_content visibility.
                    toggleExpanded(position);
                    notifyItemChanged(position);
                })
                .setVisible(R.id.goods_content, isExpanded(position));
        List<DeliverGoodsEntity.PageInfo.DetailsEntity> details = pageInfo.getDetails();
        bindGoodsList(gridRecycleView, details);
    }

    private void bindGoodsList(RecyclerView gridRecycleView, List<DeliverGoodsEntity.PageInfo.DetailsEntity> detailsEntity) {
        BuyerDeliveryGoodsDetailsAdapter goodsAdapter;
        // The layout manager and adapter are attached once per inner RecyclerView. A recycled row
        // already holds a BuyerDeliveryGoodsDetailsAdapter and only receives new data.
        if (gridRecycleView.getAdapter() == null) {
            gridRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
            goodsAdapter = new BuyerDeliveryGoodsDetailsAdapter();
            gridRecycleView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter = (BuyerDeliveryGoodsDetailsAdapter) gridRecycleView.getAdapter();
        }
        goodsAdapter.setNewData(detailsEntity);
    }

    private void toggleExpanded(int position) {
        if (expandStates == null) {
            expandStates = new SparseBooleanArray();
        }
        // Stores the inverse of the current effective state. The first toggle stores false on
        // position 1 and true on any other position.
        expandStates.put(position, !isExpanded(position));
    }

    private boolean isExpanded(int position) {
        if (expandStates == null) {
            expandStates = new SparseBooleanArray();
        }
        // 未记录状态时，仅位置 1 的项默认展开
        return expandStates.get(position, position == 1);
    }
}
