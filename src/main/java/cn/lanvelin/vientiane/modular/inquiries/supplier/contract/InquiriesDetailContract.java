/*
 * Contract for the quotation detail view. Unlike InquiriesContract, showOfferInfo also receives
 * the version number and the view has showEmpty. The presenter offers loadDetail and saveDetail
 * with ecId and priceId.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesActivityEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesPriceEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.OfferEntity;

import java.util.List;

/**
 * 询比价详情契约
 */
public class InquiriesDetailContract {

    public interface View2 extends BaseView {

        /**
         * 显示activity信息
         *
         * @param items
         */
        void showActivityInfo(InquiriesActivityEntity items);

        /**
         * 显示报价信息
         *
         * @param result
         * @param version 询比价的版本号
         */
        void showOfferInfo(OfferEntity result, int version);

        /**
         * 显示商品列表
         *
         * @param items
         */
        void showPriceList(List<InquiriesPriceEntity> items);

        /**
         * No arguments; it only switches the view to its empty state.
         */
        void showEmpty();
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * 加载详情
         */
        void loadDetail();

        /**
         * 保存详情
         */
        void saveDetail(String ecId, String priceId);
    }
}
