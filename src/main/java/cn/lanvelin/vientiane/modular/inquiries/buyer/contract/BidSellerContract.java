/*
 * Defines the view and presenter pair for the bid seller screen. The presenter loads the bid
 * seller for an enquiry price id, and also a paged list of partaking suppliers using pageNum and
 * pageSize. The view displays each result and provides its ExceptionPromptLayout.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BidSellerEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.PartakeSupplierEntity;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;

/**
 * 中标供应商
 */
public class BidSellerContract {

    public interface View2 extends BaseView {

        void showBidSeller(BidSellerEntity bidSellerEntity);

        void showPartakeSupplier(PartakeSupplierEntity partakeSupplierEntity);

        ExceptionPromptLayout getPromptLayout();
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        void loadBidSeller(long enquiryPriceId);

        /**
         * Takes the same enquiry price id as loadBidSeller, plus the page number and page size for
         * the supplier list.
         */
        void loadPartakeSuppliers(long enquiryPriceId, int pageNum, int pageSize);

    }

}
