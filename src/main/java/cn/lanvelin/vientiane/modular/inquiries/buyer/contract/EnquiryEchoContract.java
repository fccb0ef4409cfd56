/*
 * Defines the view and presenter pair for echo details of an enquiry price goods item. The
 * presenter loads them using two ids, and the view shows the echo or an error message.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailEchoEntity;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

/**
 * 回执信息
 */
public class EnquiryEchoContract {

    public interface View extends BaseView {

        void showEcho(EnquiryPriceGoodsDetailEchoEntity echo);

        void showError(String message);

        ExceptionPromptLayout getPromptLayout();

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        /**
         * Both the enquiry price id and the buyer quote detail id are needed to load a single
         * echo.
         */
        void loadEcho(long enquiryPriceId, long buyerQuoteDetailId);

    }

}
