/*
 * Binds each order in the buyer's order list: header fields, an amount chosen by the cached
 * authType, a status text from OrderStatusMapper, a nested goods list, a supplier or store tag,
 * and two channel tags. The nested BuyerMyOrderListChildAdapter is created once per RecyclerView
 * and refilled on every bind. A tap on the row and a tap on any goods item both go to
 * performItemClick with the outer row's view, so the whole card acts as one clickable order.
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
import cn.lanvelin.vientiane.modular.order.helper.OrderStatusMapper;
import cn.lanvelin.vientiane.modular.order.helper.InquiryTypeLabels;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 我的订单列表
 */
public class BuyerMyOrderListAdapter extends BaseRecyclerViewAdapter<MyOrderListPageEntity.PageData, BaseViewHolder> {

    private int authType;

    public BuyerMyOrderListAdapter() {
        super(R.layout.item_supplier_order_list);
        // authType is read once here, so a later change to the cached value only takes effect in a
        // newly created adapter.
        authType = PreferenceCache.getInt("authType");
    }

    @Override
    protected void convert(BaseViewHolder holder, MyOrderListPageEntity.PageData item, int position) {
        // authType 2 shows the clearing amount; any other value shows the order's pay total price.
        String amount = authType == 2 ? item.getOrderClearingAmount() : item.getOrderPayTotalPrice();
        // The row click passes the position captured at bind time, while the child click below
        // reads getLayoutPosition at the moment of the tap.
        holder.setText(R.id.create_time, item.getOrderAddTime())
                .setText(R.id.order_code, item.getOrderSn())
                .setText(R.id.settlement, "结算商：" + item.getClearingCustName())
                .setText(R.id.order_amount, amount)
                .setText(R.id.order_status, OrderStatusMapper.create().resolve(item).getStatusText())
                .setOnClickListener(R.id.item_layout, v -> performItemClick(holder.itemView, position));
        TextView channel_tag1 = (TextView) holder.getView(R.id.order_tag1);
        TextView channel_tag2 = (TextView) holder.getView(R.id.order_tag2);

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.order_list);
        BuyerMyOrderListChildAdapter myOrderListChildAdapter = bindChildList(recyclerView, item.getOrderDetailDTOs());
        // Order type 7 labels every goods row with "优" and other types pass an empty string;
        // setGoodsChannel then refreshes the whole child list.
        myOrderListChildAdapter.setGoodsChannel(item.getOrderType() == 7 ? "优" : "");
        // The listener is reassigned on every bind and forwards child taps as a click on the outer
        // order row.
        myOrderListChildAdapter.setOnItemClickListener((adapter, view, pos) -> performItemClick(holder.itemView, holder.getLayoutPosition()));

        // The supplier/store tag is set before the two channel tags, which are independent views.
        bindTags(holder, item);

        // Tag 1 shows the channel name and tag 2 the inquiry-type label for the order type; each
        // hides itself when its text is empty.
        bindChannelTag(channel_tag1, item.getChannelName());
        bindChannelTag(channel_tag2, InquiryTypeLabels.create().getLabel(item.getOrderType()));
    }

    /**
     * Text is set first, then null or empty content makes the view GONE, so it takes no space;
     * otherwise it is made visible.
     */
    private void bindChannelTag(TextView textView, String content) {
        textView.setText(content);
        textView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    private void bindTags(BaseViewHolder holder, MyOrderListPageEntity.PageData item) {
        TextView channel_tag = (TextView) holder.getView(R.id.channel_tag);
        TextView store_name = (TextView) holder.getView(R.id.store_name);
        // Types 1–8 and 12 show a blue "供" tag with the seller name, types 9–11 show a green "超"
        // tag with the store name, and any other type hides both. Every branch sets visibility
        // explicitly because a reused holder still carries the previous order's state. Type 7
        // therefore gets "供" here and "优" on its goods rows.
        switch (item.getOrderType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 12:
                channel_tag.setText("供");
                channel_tag.setTextColor(mContext.getResources().getColor(R.color.default_bg_blue));
                channel_tag.setBackgroundResource(R.drawable.bg_rect_blue);
                channel_tag.setVisibility(View.VISIBLE);
                store_name.setText(item.getSellerCustName());
                store_name.setVisibility(View.VISIBLE);
                break;
            case 9:
            case 10:
            case 11:
                channel_tag.setText("超");
                channel_tag.setTextColor(mContext.getResources().getColor(R.color.default_green_color));
                channel_tag.setBackgroundResource(R.drawable.bg_rect_green);
                channel_tag.setVisibility(View.VISIBLE);
                store_name.setText(item.getStoreName());
                store_name.setVisibility(View.VISIBLE);
                break;
            default:
                channel_tag.setVisibility(View.GONE);
                store_name.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The cast expects that only this child adapter is ever attached. All setup runs only when no
     * adapter is present, so a recycled view does not gain another divider decoration on each
     * bind.
     */
    private BuyerMyOrderListChildAdapter bindChildList(RecyclerView recyclerView, List<OrderDetailGoodsEntity> details) {
        BuyerMyOrderListChildAdapter adapter = (BuyerMyOrderListChildAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new BuyerMyOrderListChildAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(true);
            // Adds a 3 dp divider in the white color between goods rows.
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(3), mContext.getResources().getColor(R.color.color_white)));
            recyclerView.setAdapter(adapter);
        }
        // Replaces the child rows on every bind, including reused holders.
        adapter.setNewData(details);
        return adapter;
    }
}
