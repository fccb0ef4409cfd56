/*
 * Defines the view and presenter pair for filter categories. loadFilters has the view show either
 * a list of FilterCategory or a message.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.FilterCategory;

import java.util.List;

/**
 * 筛选接口
 */
public class FilterCategoryContract {

    public interface View extends BaseView {
        void showFilters(List<FilterCategory> list);

        void showFilterMessage(String message);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View> {

        void loadFilters();

    }

}
