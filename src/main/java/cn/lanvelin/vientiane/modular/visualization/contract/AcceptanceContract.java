/*
 * Declares both sides of the acceptance screen. The presenter loads an acceptance by partition,
 * acceptance and employee ids, submits one with its attachments, and exposes inspection info and a
 * sub-procedure id. The view receives the filled form, a timing summary, or an empty signal.
 * Presenter extends the base Presenter typed to this View2, so an implementation is bound to a
 * view of this contract.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.AcceptanceOrgEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.InspectionInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;

import java.util.List;

public class AcceptanceContract {

    public interface View2 extends BaseView {
        /**
         * Delivers the whole form in one call: the role, two booleans named for attachments and
         * remarks, the selected org, the org list, the existing attachments and several text
         * fields.
         */
        void showAcceptanceForm(int userRole, boolean isAttachments, boolean isRemarks, AcceptanceOrgEntity entity, int recuse, List<VisualizationAttachmentEntity> results, List<AcceptanceOrgEntity> orgList, String proOrgIds,
                                String examineUserName,String acceptanceContent, String proremark, String yszform);
        void showAcceptanceResult(String startDate,String endDate,String endTime,String totalTime,int beforehandNum,int advanceSubmitNum);
        void onEmpty();
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {


        InspectionInfoEntity getInspectionInfo();

        void loadAcceptance(long partionId,long acceptanceId,long employeeId);

        /**
         * Takes the attachments as the same entity type that showAcceptanceForm delivers, so a
         * loaded list can be sent back after editing.
         */
        void submitAcceptance(long acceptanceId,long partionId,long parentSubProcedureId,String acceptanceDate,List<VisualizationAttachmentEntity> attachments,int saveOrSumit);

        String getSubProcedureId();
    }
}
