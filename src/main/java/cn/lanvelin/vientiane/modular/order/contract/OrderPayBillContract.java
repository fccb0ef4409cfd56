/*
 * The presenter loads the payment bills for an order id, and the view receives them as a list of
 * OrderPayBillListQueryEntity.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.order.entity.OrderPayBillListQueryEntity;

import java.util.List;

public class OrderPayBillContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        void loadPayBills(long orderId);
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showPayBills(List<OrderPayBillListQueryEntity> list);
    }
}
