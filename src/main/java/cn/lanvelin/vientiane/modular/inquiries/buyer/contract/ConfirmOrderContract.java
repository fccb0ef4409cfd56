/*
 * Defines the view and presenter pair for confirming an order. The presenter submits a
 * ConfirmOrderRequest, and the view shows a toast message or a result string.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ConfirmOrderRequest;

/**
 * 确认下单
 */
public class ConfirmOrderContract {

    /**
     * Inside this file, the name View refers to this interface and not to android.view.View.
     */
    public interface View extends BaseView {

        void showConfirmToast(String message);

        void showConfirmResult(String result);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        void confirmOrder(ConfirmOrderRequest request);

    }

}
