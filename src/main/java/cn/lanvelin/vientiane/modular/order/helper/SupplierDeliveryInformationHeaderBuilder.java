/*
 * Inflates the same layout as the buyer delivery header and fills its two lines with formatted
 * counts of goods and of delivery bills; the two setters are independent and may be called in any
 * order.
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
 * 供应商订单-发货页面头部View构造器
 */

public class SupplierDeliveryInformationHeaderBuilder extends ViewBuilder {

    private final TextView goodsInfo = findView(R.id.goods_info);
    private final TextView deliveryInfo = findView(R.id.delivery_info);

    public SupplierDeliveryInformationHeaderBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_header_buyer_delivery, parent, false);
    }

    /**
     * num and total become the first and second format arguments of the goods count string.
     */
    public void setGoodsCounts(int num, int total) {
        goodsInfo.setText(getResources().getString(R.string.delivery_goods_count_msg, num, total));
    }

    public void setBillCounts(int num, int total) {
        deliveryInfo.setText(getResources().getString(R.string.delivery_order_count_msg, num, total));
    }
}
