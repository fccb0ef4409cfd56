/*
 * Defines the presenter and view pair for comparison categories. The presenter loads one
 * CompareCategoryEntity, and the view shows it or shows an error string.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.CompareCategoryEntity;

public class CompareCategoryContract {

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * DirectQuote is an int, not a boolean. It is passed together with the channel id and the
         * enquiry price id.
         */
        void loadCompareCategories(int DirectQuote, long ChannelId, long EnquiryPriceId);
    }

    /**
     * Contract 的 View层
     */
    public interface View2 extends BaseView {

        void showCategory(CompareCategoryEntity compareCategoryEntities);
        void showCategoryError(String error);
    }

}
