package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import android.widget.TextView;

import cn.lanvelin.vientiane.basic.BaseView;

/**
 * The filter screen confirms the filter, opens the channel selector and picks dates.
 */
public class EnquiryFilterContract {

    public interface View extends BaseView {

        void showDatePicker(TextView name);

        void confirmFilter();

        void openChannelSelector();

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        /**
         * Reports whether the filter matches the given title.
         */
        boolean checkFilter(String filter, String title);

    }

}
