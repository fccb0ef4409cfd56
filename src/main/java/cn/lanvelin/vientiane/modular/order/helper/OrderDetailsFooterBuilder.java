/*
 * Fills the delivery and invoice sections of the order detail footer from one OrderDetailEntity.
 * bind may be called again with a new entity; each of the seven text views is overwritten every
 * time, so no value from an earlier order remains.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;
import cn.lanvelin.vientiane.modular.order.entity.OrderInvoiceSetDTOEntity;
import cn.lanvelin.vientiane.util.ViewBuilder;

/**
 * 订单详情页面footer
 */

public class OrderDetailsFooterBuilder extends ViewBuilder {

    private final TextView deliveryType = findView(R.id.delivery_type);
    private final TextView deliveryTime = findView(R.id.delivery_time);
    private final TextView nameAndPhone = findView(R.id.name_and_phone);
    private final TextView receiveAddress = findView(R.id.receive_address);

    private final TextView billInfoType = findView(R.id.bill_info_type);
    private final TextView billInfoWay = findView(R.id.bill_info_way);
    private final TextView taxRate = findView(R.id.tax_rate);

    public OrderDetailsFooterBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_order_detail_footer, parent, false);
    }

    public void bind(OrderDetailEntity entity) {
        // Only a deliverType of 1 picks the online shipping label; any other value, including 0,
        // falls to the offline pickup label.
        deliveryType.setText(getResources().getString(R.string.delivery_type, entity.getDeliverType() == 1 ? "线上发货" : "线下取货"));
        deliveryTime.setText(getResources().getString(R.string.delivery_time, entity.getExpectArriveTime()));

        // A null or empty name or phone becomes "" so the concatenation never prints "null"; when
        // both are missing the view shows a single space.
        String receiveName = TextUtils.isEmpty(entity.getReceiveName()) ? "" : entity.getReceiveName();
        String phone = TextUtils.isEmpty(entity.getPhoneNumber()) ? "" : entity.getPhoneNumber();
        nameAndPhone.setText(receiveName + " " + phone);
        // The address is passed through unchanged, so a null address leaves the view empty.
        receiveAddress.setText(entity.getReceiveAddress());

        OrderInvoiceSetDTOEntity invoiceInfo = entity.getOrderInvoiceSetDTO();
        // Without an invoice setting, each of the three invoice strings is still formatted, with
        // "" as its value argument.
        boolean invoiceIsNull = invoiceInfo == null;
        billInfoType.setText(getResources().getString(R.string.bill_info_type, invoiceIsNull ? "" : invoiceInfo.getInvoiceTypeSow()));
        billInfoWay.setText(getResources().getString(R.string.bill_info_way, invoiceIsNull ? "" : invoiceInfo.getInvoiceMethodShow()));
        taxRate.setText(getResources().getString(R.string.tax_rate, invoiceIsNull ? "" : invoiceInfo.getTaxName()));
    }
}
