/*
 * Pairs the category screen's view callbacks with a presenter that loads categories. Each load
 * ends in either showCategories or showError.
 */
package cn.lanvelin.vientiane.modular.agreement.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementCategory;

import java.util.List;

public class AgreementCategoryContract {
    public interface AgreementCategoryView extends BaseView {
        void showCategories(List<AgreementCategory> categories);
        void showError(String message);
    }

    public interface AgreementCategoryPresenter extends Presenter<AgreementCategoryView> {
        /**
         * The category screen passes true both on first load and on pull-to-refresh.
         */
        void loadCategories(boolean showLoading);
    }
}
