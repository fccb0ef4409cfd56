/*
 * Declares how the company list screen loads companies for a project, or searches them by license,
 * name, type, region ids and keyword. The view receives the resulting list or an empty signal.
 * saveCompanies and getCompanies let a view hand a company list to the presenter and read one
 * back.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;

import java.util.List;

public class CompanyListContract {
    public interface View2 extends BaseView {
        void showCompanies(List<VisualizationCompanyEntity> companies);
        void onEmpty();
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * 加载参建单位列表
         *
         * @param projectId        projectId
         */
        void loadCompanies(long projectId);
        /**
         * 参建单位查询
         */
        void searchCompanies(String licenseNo,String name,int type,String proId,String cityId,String disId,String streetId,String searchName,long projectId,long searchType);
        void saveCompanies(List<VisualizationCompanyEntity> companies);
        List<VisualizationCompanyEntity> getCompanies();
    }
}
