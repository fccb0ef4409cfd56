/*
 * The presenter requests a page of orders for a filter and page number, and the view shows the
 * returned MyOrderListPageEntity.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.order.entity.BuyerOrderFilter;
import cn.lanvelin.vientiane.modular.order.entity.MyOrderListPageEntity;

public class OrderListContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {
        void loadOrderList(BuyerOrderFilter buyerOrderFilter, int pageNum);
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showOrderList(MyOrderListPageEntity myOrderListPageEntity);
    }
}
