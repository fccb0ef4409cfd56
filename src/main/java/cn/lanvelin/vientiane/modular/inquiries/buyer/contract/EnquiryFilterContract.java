package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import android.widget.TextView;

import cn.lanvelin.vientiane.basic.BaseView;

/**
 * The filter screen binds each filter label and toggles an empty view.
 */
public class EnquiryFilterContract {

    public interface View extends BaseView {

        void bindFilterView(TextView name);

        void showEmptyView();

        void hideEmptyView();

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        /**
         * Reports whether the filter matches the given title.
         */
        boolean checkFilter(String filter, String title);

    }

}
