/*
 * Defines the view and presenter pair for the history deals of an enquiry price. The presenter
 * loads one page at a time by pageNum and pageSize. The view shows each page and exposes its
 * prompt layout.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerHistoryDealPageEntity;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

/**
 * 历史成交记录
 */
public class HistoryDealContract {

    public interface View2 extends BaseView {

        void showHistoryDeals(BuyerHistoryDealPageEntity entity);

        ExceptionPromptLayout getPromptLayout();
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        void loadHistoryDeals(long enquiryPriceId, int pageNum, int pageSize);

    }

}
