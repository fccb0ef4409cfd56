/*
 * Defines the view and presenter pair for delivering goods. The presenter sends the delivery
 * requests for an order or cancels it by order code. The view shows messages and order details and
 * can refresh the order.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.DeliverGoodsRequest;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.OrderDetailModel;

import java.util.List;

/**
 * 确认发货
 */
public class DeliverGoodsContract {

    public interface View extends BaseView {

        void showDeliverMessage(String message);

        void showOrderDetail(OrderDetailModel orderDetail);

        void refreshOrder();

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        /**
         * Takes String ids for the order and the inquiry, plus one DeliverGoodsRequest for each
         * item delivered.
         */
        void deliverGoods(String orderId, String inquiryId, List<DeliverGoodsRequest> deliverGoodsRequests);

        void cancelOrder(String orderCode);

    }

}
