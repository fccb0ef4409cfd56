/*
 * Loads an order's detail by id through the presenter and hands the OrderDetailEntity to the view
 * for display.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;

public class OrderDetailViewContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        void loadOrderDetail(long orderId);
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showOrderDetail(OrderDetailEntity orderDetailEntity);
    }
}
