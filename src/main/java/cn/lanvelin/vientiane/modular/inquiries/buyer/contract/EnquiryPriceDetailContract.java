/*
 * Defines the view and presenter pair for enquiry price detail. The presenter loads a goods detail
 * and pages of it by ecId and id, and stores a list of pages. The view shows the quote details, a
 * detail page and the page list.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerQuoteDetails;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailPageEntity;

import java.util.List;

/**
 * 询价单定价详情
 */
public class EnquiryPriceDetailContract {

    public interface View extends BaseView {

        void showQuoteDetails(BuyerQuoteDetails buyerQuoteDetails);

        void showGoodsDetailPage(EnquiryPriceGoodsDetailPageEntity detailPage);

        void showPageList(List<EnquiryPriceGoodsDetailPageEntity.PageEntity> pageList);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        /**
         * Stores pages the caller already holds, unlike the two load methods, which fetch data.
         */
        void savePageList(List<EnquiryPriceGoodsDetailPageEntity.PageEntity> list);

        void loadGoodsDetail(long ecId, long id);

        /**
         * Uses the same ecId and id as loadGoodsDetail, plus a page number and a page size.
         */
        void loadGoodsPage(long ecId, long id, int pageNum, int pageSize);

    }

}
