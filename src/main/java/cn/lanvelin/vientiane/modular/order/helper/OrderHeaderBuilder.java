/*
 * Inflates the order page header with four clickable rows and a schedule message line. The
 * constructor registers this builder as the click listener of every row, and onClick forwards each
 * click to the OrderHeaderClickListener set through setCustomClickListener; until one is set,
 * clicks are dropped. bind updates only the schedule message, taken from the last entry of the
 * order's process list.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;
import cn.lanvelin.vientiane.modular.order.entity.OrderProcessEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ViewBuilder;

import java.util.List;

/**
 * 采购商订单-订单页面头部对象
 */

public class OrderHeaderBuilder extends ViewBuilder implements View.OnClickListener {

    private final TextView orderScheduleMsg;
    /**
     * Optional and replaceable at any time; onClick reads it on every click, so a later
     * setCustomClickListener call, including one with null, takes effect at once.
     */
    private OrderHeaderClickListener clickListener;

    public OrderHeaderBuilder(Context context) {
        super(context);

        findView(R.id.order_schedule).setOnClickListener(this);
        orderScheduleMsg = findView(R.id.order_schedule_msg);
        findView(R.id.delivery_information).setOnClickListener(this);
        findView(R.id.bill_info).setOnClickListener(this);
        findView(R.id.payment_info).setOnClickListener(this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_order_detail_header_order, parent, false);
    }

    public void setCustomClickListener(OrderHeaderClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        }

        // Each of the four registered ids maps to exactly one callback; any other id falls through
        // without a call.
        switch (v.getId()) {
            case R.id.order_schedule:
                clickListener.onScheduleClick();
                break;
            case R.id.delivery_information:
                clickListener.onDeliveryInfoClick();
                break;
            case R.id.bill_info:
                clickListener.onBillInfoClick();
                break;
            case R.id.payment_info:
                clickListener.onPaymentInfoClick();
                break;
        }
    }

    public void bind(OrderDetailEntity entity) {
        List<OrderProcessEntity> scheduleList = entity.getOrderProcess();
        // A null or empty process list clears the message rather than keeping the previous order's
        // text.
        if (CollectionUtils.isCollectionEmpty(scheduleList)) {
            orderScheduleMsg.setText("");
        } else {
            // Uses the last element, e.g. index 2 of a three-entry list.
            OrderProcessEntity scheduleEntity = scheduleList.get(scheduleList.size() - 1);
            orderScheduleMsg.setText(scheduleEntity.getOperContent());
        }
    }

    public interface OrderHeaderClickListener {
        void onScheduleClick();

        void onDeliveryInfoClick();

        void onBillInfoClick();

        void onPaymentInfoClick();
    }

}
