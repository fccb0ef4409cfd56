/*
 * Defines the view and presenter pair for quotes. The presenter loads a quote by enquiry price id,
 * or by that id together with a buyer priced id, and provides a GoodsNeedInfoAdapter. The view
 * shows the QuoteDetail and reports its host activity and loading state.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import android.support.v4.app.FragmentActivity;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.GoodsNeedInfoAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.QuoteDetail;

public class QuoteContract {

    public interface View2 extends BaseView {

        FragmentActivity getHostActivity();

        /**
         * Takes a flag that says whether the loading display should also refresh. isLoading lets
         * the presenter check the current state first.
         */
        void showLoading(boolean needRefresh);

        boolean isLoading();

        void showQuoteDetail(QuoteDetail detail);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        void loadQuote(String enquiryPriceId);

        void loadQuoteByIds(String enquiryPriceId, String buyerPricedId);

        GoodsNeedInfoAdapter getAdapter();

    }

}
