/*
 * Pairs a presenter that loads invoice data for a bill id with a view that shows the invoice
 * summary and the invoice list; BuyerBillInfoActivity implements the view.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.order.entity.InvoiceInfoQueryEntity;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceListQueryEntity;

import java.util.List;

public class BillInfoContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        void loadInvoice(long billId);
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showInvoiceInfo(InvoiceInfoQueryEntity invoiceInfoQueryEntity);
        void showInvoiceList(List<InvoiceListQueryEntity> list);
    }
}
