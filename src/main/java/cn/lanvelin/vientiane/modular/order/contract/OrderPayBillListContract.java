/*
 * Pairs a presenter that loads payment bills by order id with a view that receives them as a list
 * of query entities.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.order.entity.OrderPayBillListQueryEntity;

import java.util.List;

public class OrderPayBillListContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        void loadPayBills(long orderId);
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showPayBills(List<OrderPayBillListQueryEntity> list);
    }
}
