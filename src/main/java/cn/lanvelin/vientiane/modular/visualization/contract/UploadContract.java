/*
 * Declares the upload screen. The presenter loads a partition's upload record, submits the form
 * with its uploaded files, deletes an upload by id, and lets a company list be passed in and read
 * back. The view receives each upload result tagged with a type, a company list, or an empty
 * signal.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;

import java.util.List;

public class UploadContract {

    public interface View2 extends BaseView {


        void showUploadResult(UploadResultEntity result, String type);
        void showCompanies(List<VisualizationCompanyEntity>companyEntities);
        void onEmpty();
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {
        void loadUploadRecord(long partionId);
        /**
         * partionId and employeeId are longs while the people, phone and date fields are Strings.
         * The files go in as a list of the same UploadResultEntity type that showUploadResult
         * receives one at a time.
         */
        void submitUploadForm(String unitName,String projectCharge,String projectChargePhone, String remark, String dateTime, String undertakerId, String undertaker, String undertakerMobile, long partionId, long employeeId, List<UploadResultEntity> upload);
        void deleteUpload(String id);
        void saveCompanies(List<VisualizationCompanyEntity> entities);
        List<VisualizationCompanyEntity> getCompanies();
    }
}
