/*
 * Declares how the company management screen loads a project's companies or searches them by name,
 * region, number, code and permit. The view receives the list, an error message or an empty
 * signal, and a company list can be passed to the presenter and read back.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;

import java.util.List;

public class CompanyManageContract {

    public interface View2 extends BaseView {
        void showCompanies(List<VisualizationCompanyEntity> companies);
        void showErrorMessage(String msg);
        void onEmpty();

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        void loadCompanies(long projectId);
        /**
         * cityId is an int while the other region ids are Strings. Two project ids are taken:
         * proId as a String and proid as a long.
         */
        void searchCompanies(String unitname, String proId, int cityId, String disId, String streetId, String num, String code, String permitnum, long proid, long companyId);
        void saveCompanies(List<VisualizationCompanyEntity> entities);
        List<VisualizationCompanyEntity> getCompanies();
    }
}
