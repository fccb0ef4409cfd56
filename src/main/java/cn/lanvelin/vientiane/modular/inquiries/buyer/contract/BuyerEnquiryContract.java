/*
 * Defines the view and presenter pair for a buyer enquiry. The presenter loads the enquiry, and
 * the view shows either the BuyerEnquiryEntity or a message. The view also exposes a
 * FragmentManager for its pages.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;

/**
 * 询价单
 */
public class BuyerEnquiryContract {

    public interface View2 extends BaseView {

        void showEnquiry(BuyerEnquiryEntity enquiry);

        void showEnquiryMessage(String message);

        FragmentManager getPageFragmentManager();

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        void loadData();

        /**
         * Receives a Bundle rather than an Intent, so the view must hand over the result extras
         * itself.
         */
        void onActivityResult(int requestCode, int resultCode, Bundle data);

    }

}
