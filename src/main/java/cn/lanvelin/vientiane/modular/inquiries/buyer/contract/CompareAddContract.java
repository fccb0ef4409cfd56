/*
 * Defines the view and presenter pair for adding a price comparison. The presenter loads payment
 * members by id and submits an EnquiryCompareAddModel. The view shows a title, a subtitle and the
 * members.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryCompareAddModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentMemberEntity;

import java.util.ArrayList;

/**
 * 选择比价规则
 */
public class CompareAddContract {

    public interface View2 extends BaseView {

        void showTitle(String title);

        void showSubtitle(String subtitle);

        void showPaymentMembers(ArrayList<PaymentMemberEntity> list);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * Returns nothing, so the loaded members reach the view only through showPaymentMembers.
         */
        void loadPaymentMembers(long id);

        void addCompare(EnquiryCompareAddModel model);
    }

}
