/*
 * Binds the seller's order list. Each row shows the creation time, order number, settlement party,
 * an amount chosen by the stored authType, a status resolved by OrderStatusMapper, a type badge
 * with buyer or store name, two text tags, and a nested list of goods lines. A tap on the row or
 * on any child goods line is reported through performItemClick as a click on the whole order row.
 * The child list is created once per recycled row and then only refreshed with new data and a
 * goods channel marker.
 */
package cn.lanvelin.vientiane.modular.order.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.MyOrderListPageEntity;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailGoodsEntity;
import cn.lanvelin.vientiane.modular.order.helper.InquiryTypeLabels;
import cn.lanvelin.vientiane.modular.order.helper.OrderStatusMapper;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * DESC:卖家端我的订单adapter
 */

public class SupplierMyOrderListAdapter extends BaseRecyclerViewAdapter<MyOrderListPageEntity.PageData, BaseViewHolder> {
    /**
     * Read once when the adapter is created, so an existing adapter does not see a later change to
     * the stored value. A value of 2 switches the shown amount to the clearing amount.
     */
    private int authType = PreferenceCache.getInt("authType");

    public SupplierMyOrderListAdapter() {
        super(R.layout.item_buyer_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderListPageEntity.PageData pageData, int position) {
        String orderRealAmount;
        // Example: authType 2 shows getOrderClearingAmount, and 1 shows getOrderRealAmount.
        if (authType == 2) {
            orderRealAmount = pageData.getOrderClearingAmount();
        } else {
            orderRealAmount = pageData.getOrderRealAmount();
        }
        helper.setText(R.id.create_time, pageData.getOrderAddTime())
                .setText(R.id.order_code, pageData.getOrderSn())
                .setText(R.id.settlement, "结算商：" + pageData.getClearingCustName())
                .setText(R.id.order_amount, orderRealAmount)
                .setText(R.id.order_status, OrderStatusMapper.create().resolve(pageData).getStatusText())
                .setOnClickListener(R.id.item_layout, v -> performItemClick(helper.itemView, position));
        TextView orderTag = helper.getView(R.id.order_tag1);
        TextView orderTag2 = helper.getView(R.id.order_tag2);
        // The channel is set after the data because setGoodsChannel calls notifyDataSetChanged,
        // which rebinds the child rows with the marker. orderType 7 gives "优" and any other type
        // an empty string.
        SupplierMyOrderListChildAdapter adapter = setupChildList(helper.getView(R.id.order_list), pageData.getOrderDetailDTOs());
        adapter.setGoodsChannel(pageData.getOrderType() == 7 ? "优" : "");
        // The listener is replaced on each bind, so a child click reports this holder's current
        // layout position as a click on the parent row.
        adapter.setOnItemClickListener((adapter1, view, position1) -> performItemClick(helper.itemView, helper.getLayoutPosition()));
        bindOrderTypeTags(helper, pageData);
        setTagText(orderTag, pageData.getChannelName());
        setTagText(orderTag2, InquiryTypeLabels.create().getLabel(pageData.getOrderType()));
    }

    /**
     * Hides the tag when the text is null or empty, so rows without a channel or label show no
     * blank badge.
     */
    private void setTagText(TextView tag, String text) {
        tag.setText(text);
        tag.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据订单类型显示角标
     */
    private void bindOrderTypeTags(BaseViewHolder help, MyOrderListPageEntity.PageData pageData) {
        TextView tag = help.getView(R.id.channel_tag);
        TextView orderAdd = help.getView(R.id.order_address);
        // Example: orderType 3 shows an orange "采" badge with the buyer name, and 10 shows a green
        // "超" badge with the store name. Any unlisted type, such as 13, hides both views.
        switch (pageData.getOrderType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 12:
                tag.setText("采");
                tag.setTextColor(mContext.getResources().getColor(R.color.default_main_color));
                tag.setBackgroundResource(R.drawable.bg_rect_orange);
                tag.setVisibility(View.VISIBLE);
                orderAdd.setText(pageData.getBuyerCustName());
                orderAdd.setVisibility(View.VISIBLE);
                break;
            case 9:
            case 10:
            case 11:
                tag.setText("超");
                tag.setTextColor(mContext.getResources().getColor(R.color.default_green_color));
                tag.setBackgroundResource(R.drawable.bg_rect_green);
                tag.setVisibility(View.VISIBLE);
                orderAdd.setText(pageData.getStoreName());
                orderAdd.setVisibility(View.VISIBLE);
                break;
            default:
                tag.setVisibility(View.GONE);
                orderAdd.setVisibility(View.GONE);
                break;
        }
    }

    private SupplierMyOrderListChildAdapter setupChildList(RecyclerView childList, List<OrderDetailGoodsEntity> dataList) {
        // A recycled row already carries the SupplierMyOrderListChildAdapter created below, so
        // only a fresh row goes through setup.
        SupplierMyOrderListChildAdapter adapter = (SupplierMyOrderListChildAdapter) childList.getAdapter();
        if (adapter == null) {
            adapter = new SupplierMyOrderListChildAdapter();
            childList.setLayoutManager(new LinearLayoutManager(mContext));
            childList.setNestedScrollingEnabled(true);
            // The decoration is added only on first setup, because calling addItemDecoration on
            // every bind would stack dividers on recycled rows.
            childList.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(3), mContext.getResources().getColor(R.color.color_white)));
            childList.setAdapter(adapter);
        }
        adapter.setNewData(dataList);
        return adapter;
    }
}
