/*
 * Defines the view and presenter pair for the enquiry goods list. The presenter loads the enquiry
 * and pages of its goods, and can cancel the enquiry. The view shows the enquiry, an empty state
 * or the goods.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsListEntity;

/**
 * 询价产品列表界面
 */
public class EnquiryGoodsContract {

    public interface View extends BaseView {

        void showEnquiry(BuyerEnquiryEntity.BuyerEnquiry enquiry);

        void showEmptyEnquiry();

        void showGoodsList(EnquiryGoodsListEntity goodsListEntity);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        /**
         * Keyed by the enquiry price id, while loadGoodsList and cancelEnquiry take an ecId.
         */
        void loadEnquiry(long enquiryPriceId);

        void loadGoodsList(long ecId, int pageNum, int pageSize);

        void cancelEnquiry(long ecId);

    }

}
