/*
 * Defines the view and presenter pair for confirming inquiries. The presenter loads or accepts
 * orders, saves items for an id and submits the orders. The view shows the orders and the params,
 * hides the confirm loading and enables or disables submit.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesConfirmOrderEntity;

import java.util.List;
import java.util.Map;

/**
 * 询价确认
 */
public class InquiriesConfirmContract {

    public interface View extends BaseView {

        void showOrders(List<InquiriesConfirmOrderEntity> list);

        void showParams(Map<String, String> params);

        void hideConfirmLoading();

        void setSubmitEnabled(boolean canSubmit);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        void loadOrders();

        /**
         * Replaces the presenter's orders with a list the caller supplies, as an alternative to
         * loadOrders.
         */
        void setOrders(List<InquiriesConfirmOrderEntity> orders);

        <T> void saveItems(long id, List<T> datas);

        /**
         * Takes no arguments, so the presenter submits the orders it holds from loadOrders or
         * setOrders and any items saved for them.
         */
        void submitOrders();

    }

}
