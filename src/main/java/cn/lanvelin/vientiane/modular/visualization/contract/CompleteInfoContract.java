/*
 * Declares the completion-info screen. The presenter loads the info by project and sub-procedure
 * ids, submits a consultation with four unit ids and a time range, uploads a file, and submits
 * completion. The view can receive the whole CompleteInfoEntity or each field on its own through
 * the separate show methods.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.CompleteInfoEntity;

public class CompleteInfoContract {

    public interface View2 extends BaseView {
        void showCompleteInfo(CompleteInfoEntity entity);
        void showProjectName(String projectName);
        void showBuildUnit(String unitName);
        void showDesignUnit(String unitName);
        void showSupervisionUnit(String unitName);
        void showContractor(String contractor);
        void showStartDate(String startDate);
        void showEndDate(String endDate);

    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {
        void loadCompleteInfo(String projectId, String subProcedureId);
        /**
         * Takes the unit ids in the same order as the show methods above: build, design,
         * supervision and contractor, then start and end time.
         */
        void submitConsultation(String projectNo,String buildUnitId,String designUnitId,
                              String supervisionUnitId, String contractorId,
                              String startTime,String endTime);
        void uploadCompleteFile(String pathType,String name);

        void submitComplete(String subProcedureId, String projectNo);
    }
}
