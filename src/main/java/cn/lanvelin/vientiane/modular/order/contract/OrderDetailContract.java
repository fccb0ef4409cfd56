/*
 * The presenter loads one order's detail by id, and the view displays the resulting
 * OrderDetailEntity.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;

public class OrderDetailContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        void loadOrderDetail(long orderId);
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showOrderDetail(OrderDetailEntity orderDetailEntity);

    }
}
