/*
 * The presenter loads one page of orders matching a BuyerOrderFilter and page number, and the view
 * receives the page entity.
 */
package cn.lanvelin.vientiane.modular.order.contract;

import cn.lanvelin.vientiane.modular.order.entity.BuyerOrderFilter;
import cn.lanvelin.vientiane.modular.order.entity.MyOrderListPageEntity;

public class MyOrderListContract {
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View>{
        void loadOrderList(BuyerOrderFilter filter, int pageNum);
    }

    public interface View extends cn.lanvelin.vientiane.basic.BaseView {
        void showOrderList(MyOrderListPageEntity myOrderListPageEntity);
    }
}
