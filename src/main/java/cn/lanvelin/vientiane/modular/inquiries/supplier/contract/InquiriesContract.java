/*
 * Contract between the supplier quotation screen and its presenter. The view asks loadQuotation
 * with the activity id, price id and fromType, and the presenter answers with showActivityInfo,
 * showOfferInfo and showPriceList. submitQuotation receives the form's raw strings and the row
 * list, and success comes back as onSubmitSuccess. giveQuotation and closePage cover abandoning a
 * quotation and closing the screen.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.contract;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesActivityEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesPriceEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.OfferEntity;

import java.util.List;

/**
 * 询比价契约
 */

public class InquiriesContract {

    /**
     * InquiriesQuotationsActivity implements this, providing getSupportFragmentManager and
     * redeclaring getContext2 from BaseView.
     */
    public interface View extends BaseView {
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
         */
        void showOfferInfo(OfferEntity result);

        /**
         * 显示商品列表
         *
         * @param items
         */
        void showPriceList(List<InquiriesPriceEntity> items);

        /**
         * 关闭页面
         */
        void closePage();

        /**
         * 获取fragment管理器
         */
        FragmentManager provideFragmentManager();

        /**
         * 获取上下文
         */
        @Override
        Context getContext2();

        /**
         * 提交成功
         */
        void onSubmitSuccess();
    }

    /**
     * OfferPresenter implements this. loadQuotation takes activityId first and priceId second, in
     * that order.
     */
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        /**
         * 加载首页数据
         *
         * @param priceId 询比价id
         * @param activityId 中心订单ecid
         */
        void loadQuotation(String activityId, String priceId, int fromType);

        /**
         * 放弃报价
         */
        void giveQuotation();

        /**
         * 提交报价
         *
         * @param carriage
         * @param effectiveDays
         * @param supplyCycle
         * @param items
         */
        void submitQuotation(String carriage, String effectiveDays, String supplyCycle, List<InquiriesPriceEntity> items);

    }
}
