/*
 * Inflates the delivery summary header and offers two setters, each formatting a pair of counts
 * into one of its two text lines; callers may call them in any order and repeatedly.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.util.ViewBuilder;

/**
 * 采购商订单-收货页面头部View构造器
 */

public class BuyerDeliveryInformationHeaderBuilder extends ViewBuilder {

    /**
     * Field initializers run after super(context) returns, so both lookups happen only once the
     * base constructor has finished.
     */
    private final TextView goodsInfo = findView(R.id.goods_info);
    private final TextView deliveryInfo = findView(R.id.delivery_info);

    public BuyerDeliveryInformationHeaderBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_header_buyer_delivery, parent, false);
    }

    /**
     * num and total become the first and second format arguments of the string resource.
     */
    public void bindGoodsCount(int num, int total) {
        goodsInfo.setText(getResources().getString(R.string.delivery_goods_count_msg, num, total));
    }

    public void bindDeliverBillCount(int num, int total) {
        deliveryInfo.setText(getResources().getString(R.string.delivery_order_count_msg, num, total));
    }
}
