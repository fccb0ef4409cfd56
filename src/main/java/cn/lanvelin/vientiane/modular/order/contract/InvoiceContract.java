/*
 * Pairs an invoice presenter that loads by order id with a view that receives the invoice summary
 * entity and the list of invoice entries.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.order.entity.InvoiceInfoQueryEntity;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceListQueryEntity;

import java.util.List;

public class InvoiceContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        void loadInvoice(long orderId);
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showInvoiceInfo(InvoiceInfoQueryEntity invoiceInfoQueryEntity);
        void showInvoiceList(List<InvoiceListQueryEntity> list);
    }
}
