/*
 * Fills the supplier-side order detail footer from one OrderDetailEntity; it inflates its own
 * layout but looks up the same seven view ids as the buyer footer. Every view is rewritten on each
 * bind, so rebinding to a different order leaves nothing stale.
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
 * 供应商订单详情页面footer
 */

public class SupplierOrderDetailsFooterBuilder extends ViewBuilder {

    /**
     * Looked up right after super(context) returns, since field initializers run after the base
     * constructor.
     */
    private final TextView deliveryType = findView(R.id.delivery_type);
    private final TextView deliveryTime = findView(R.id.delivery_time);
    private final TextView nameAndPhone = findView(R.id.name_and_phone);
    private final TextView receiveAddress = findView(R.id.receive_address);

    private final TextView billInfoType = findView(R.id.bill_info_type);
    private final TextView billInfoWay = findView(R.id.bill_info_way);
    private final TextView taxRate = findView(R.id.tax_rate);

    public SupplierOrderDetailsFooterBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_supplier_order_detail_footer, parent, false);
    }

    public void bind(OrderDetailEntity entity) {
        // Only deliverType 1 selects the online shipping label; 0, 2 or any other value shows
        // offline pickup.
        deliveryType.setText(getResources().getString(R.string.delivery_type, entity.getDeliverType() == 1 ? "线上发货" : "线下取货"));
        deliveryTime.setText(getResources().getString(R.string.delivery_time, entity.getExpectArriveTime()));

        // A missing name or phone becomes "" so "null" never appears; when both are missing only
        // the separating space is left.
        String receiveName = TextUtils.isEmpty(entity.getReceiveName()) ? "" : entity.getReceiveName();
        String phone = TextUtils.isEmpty(entity.getPhoneNumber()) ? "" : entity.getPhoneNumber();
        nameAndPhone.setText(receiveName + " " + phone);
        receiveAddress.setText(entity.getReceiveAddress());

        OrderInvoiceSetDTOEntity invoiceInfo = entity.getOrderInvoiceSetDTO();
        // A null invoice setting still formats all three invoice strings, passing "" where the
        // invoice value would go.
        boolean invoiceIsNull = invoiceInfo == null;
        billInfoType.setText(getResources().getString(R.string.bill_info_type, invoiceIsNull ? "" : invoiceInfo.getInvoiceTypeSow()));
        billInfoWay.setText(getResources().getString(R.string.bill_info_way, invoiceIsNull ? "" : invoiceInfo.getInvoiceMethodShow()));
        taxRate.setText(getResources().getString(R.string.tax_rate, invoiceIsNull ? "" : invoiceInfo.getTaxName()));
    }
}
