/*
 * Renders each delivery bill as a collapsible card: the header shows an index, bill number,
 * status, operator, time and an optional remark, and a nested RecyclerView lists that bill's goods
 * through BuyerDeliveryGoodsDetailsAdapter. Expansion state is kept per adapter position in a
 * lazily created SparseBooleanArray. Tapping the arrow flips the stored flag and rebinds only that
 * row, which swaps the arrow icon and shows or hides the goods block. A position with no recorded
 * state counts as expanded only when it is 1.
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
 * 买家 【发货信息】
 */
public class BuyerDeliveryInformationAdapter extends BaseRecyclerViewAdapter<DeliverGoodsEntity.PageInfo, BaseViewHolder> {


    public BuyerDeliveryInformationAdapter() {
        super(R.layout.item_buyer_delivery_information);
    }

    @Override
    protected void convert(BaseViewHolder vh, DeliverGoodsEntity.PageInfo item, int position) {
        RecyclerView recyclerView = (RecyclerView) vh.getView(R.id.goods_list);
        // The index label is the raw position passed to convert. The remark and its title are
        // hidden together when getRemarks is null or empty.
        vh.setText(R.id.item_index, position + "")
                .setText(R.id.delivery_num, mContext.getResources().getString(R.string.delivery_num, item.getDeliverBillSn()))
                .setText(R.id.delivery_status, item.getStatusExplain())
                .setText(R.id.operator_name, mContext.getResources().getString(R.string.operator_name, item.getCreateAcctName()))
                .setText(R.id.delivery_time, item.getCreateTime())
                .setVisible(R.id.delivery_remark, !TextUtils.isEmpty(item.getRemarks()))
                .setVisible(R.id.delivery_remark_title, !TextUtils.isEmpty(item.getRemarks()))
                .setText(R.id.delivery_remark, item.getRemarks())
                .setImageResource(R.id.switch_image, isExpanded(position) ? R.drawable.direction_up_gray : R.drawable.direction_down_gray)
                .setOnClickListener(R.id.switch_image, v -> {
                    // The click uses the position captured at this bind; notifyItemChanged then
                    // rebinds the row so the arrow and goods visibility follow the new flag.
                    toggleExpanded(position);
                    notifyItemChanged(position);
                })
                .setVisible(R.id.goods_content, isExpanded(position));

        // Goods are bound even while the card is collapsed, so the nested list already holds its
        // rows when the card is expanded.
        bindGoodsDetails(recyclerView, item.getDetails());
    }


    /**
     * A recycled card keeps its nested adapter, so the layout manager and adapter are created only
     * on the first bind of a view; later binds reuse the attached adapter and only replace its
     * data.
     */
    private void bindGoodsDetails(RecyclerView recyclerView, List<DeliverGoodsEntity.PageInfo.DetailsEntity> detailsEntities) {
        BuyerDeliveryGoodsDetailsAdapter adapter;
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new BuyerDeliveryGoodsDetailsAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (BuyerDeliveryGoodsDetailsAdapter) recyclerView.getAdapter();
        }
        adapter.setNewData(detailsEntities);
    }


    /**
     * 保存各项的展开状态
     */
    private SparseBooleanArray expandedItems;

    /**
     * 创建或获取SparseBooleanArray
     */
    private SparseBooleanArray getExpandedItems() {
        // The array is created on first access, so reads and writes never see null.
        if (expandedItems == null) {
            expandedItems = new SparseBooleanArray();
        }
        return expandedItems;
    }


    /**
     * 切换状态
     *
     * @param position 点击的Item的位置
     */
    private void toggleExpanded(int position) {
        // The current value is read through isExpanded, including the position-1 default, before
        // it is negated, so the first tap on position 1 collapses it.
        getExpandedItems().put(position, !isExpanded(position));
    }

    /**
     * 获取是否展开改项，未记录时仅位置1默认展开
     *
     * @param position 点击的Item的位置
     */
    private boolean isExpanded(int position) {
        // Example: with nothing toggled, position 1 reads true and position 0 reads false; after
        // one tap on position 1, the stored false overrides the default.
        return getExpandedItems().get(position, position == 1);
    }
}
