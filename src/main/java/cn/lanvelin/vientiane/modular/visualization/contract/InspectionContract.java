/*
 * Declares the inspection screen. The presenter loads a sub-procedure or an existing inspection,
 * saves or submits the form with its uploads, and lets a company list be passed in and read back.
 * The view receives the construct detail, the company list, each upload result tagged with a type,
 * a prefilled form, or an empty signal. The form's fields flow out through showInspectionForm and
 * come back through submitInspectionForm.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.ConstructDetail;
import cn.lanvelin.vientiane.modular.visualization.entity.InspectionInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;

import java.util.List;

public class InspectionContract {

    public interface View2 extends BaseView {


        /**
         * Receives the same ConstructDetail type that ConstructDetailContract's view gets.
         */
        void showConstructDetail(ConstructDetail entity);

        void onEmpty();

        /**
         * 显示单位
         * @param companyEntities
         */
        void showCompanies(List<VisualizationCompanyEntity>companyEntities);
        void showUploadResult(UploadResultEntity result, String type);
        /**
         * Prefills the form. content arrives as a StringBuilder and deleteIds as a list, whereas
         * submitInspectionForm takes deleteIds as a single String.
         */
        void showInspectionForm(String acceptanceDate,
                                List<String> deleteIds, List<UploadResultEntity> results, StringBuilder content, String acceptanceOrgId, String acceptanceOrgName, String acceptanceUserName, String acceptanceContent, String contractorId, String contractor, String contractorMobile);
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {
        void saveInspection(InspectionInfoEntity inspectionInfoEntity);
        void loadSubProcedure(String subProcedureId);
        void loadInspection(long applyId);
        /**
         * Takes the same org and contractor fields that showInspectionForm delivers, plus the
         * upload results, an inspection code, the sub-procedure and partition ids, and an isEdit
         * flag.
         */
        void submitInspectionForm(String acceptanceDate,String acceptanceOrgId,String acceptanceOrgName,String acceptanceUserName,String acceptanceContent,String contractorId,String contractor,String contractorMobile,String deleteIds,
                                  List<UploadResultEntity> results,String inspectionCode,long inspectionSubProcedureId,long inspectionPartionId,boolean isEdit);

        /**
         * Same company-list pair as in CompanyListContract and UploadContract.
         */
        void saveCompanies(List<VisualizationCompanyEntity> entities);

        List<VisualizationCompanyEntity> getCompanies();
    }
}
