/*
 * Loads an acceptance record for one sub-procedure and lets the current user submit an acceptance
 * opinion. When the load reply arrives, onSuccess2 caches the entity and its acceptance standard
 * JSON. It then works out whether the current account may still accept and which type 4
 * organisation to report, and builds a display address. Finally it fills the form and, when a type
 * 4 organisation was found, its result panel. getInspectionInfo and getSubProcedureId read that
 * cached state, so they are meaningful only after a successful load.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.AcceptanceContract;
import cn.lanvelin.vientiane.modular.visualization.entity.AcceptanceOrgEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.InspectionInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 可视化验收详情
 *
 */

public class InspectionInfoPresenter extends BasePresenter<AcceptanceContract.View2> implements AcceptanceContract.Presenter {

    private final int LOAD_INFO_CODE = 17;
    private final int SAVE_CODE = 18;

    /**
     * Null until the first load succeeds, and replaced by every later load.
     */
    private InspectionInfoEntity inspectionInfo;
    private String acceptanceStandard = "";

    public InspectionInfoPresenter(AcceptanceContract.View2 view) {
        super(view);
    }

    @Override
    public void loadAcceptance(long projId, long constructProId, long partionId) {
        JSONObject object = getContext2();
        object.put("projectId", projId);
        object.put("subProcedureId", constructProId);
        object.put("partionId", partionId);
        wrapRequest(getApiService().getAcceptanceInfo(object))
                .setRequestCode(LOAD_INFO_CODE)
                .execute(this);
    }

    /**
     * 提交验收信息
     */
    @Override
    public void submitAcceptance(long projectId, long subProcedureId, long partionId,
                                 String acceptanceOpinion, List<VisualizationAttachmentEntity> imgList,
                                 int identityType) {

        JSONObject object = getContext2();
        object.put("images", imgList);
        object.put("constructionProcedureId", subProcedureId);
        object.put("partionId", partionId);
        object.put("projectId", projectId);
        object.put("acceptanceOpinion", acceptanceOpinion);
        // The identityType argument goes out as byIdentification, while the identity stored in
        // PreferenceCache is sent as identityType.
        object.put("byIdentification", identityType);
        object.put("identityType", PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().submitAcceptance(object))
                .setRequestCode(SAVE_CODE)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int code, String msg) {
        if (code == LOAD_INFO_CODE) {
            this.inspectionInfo = (InspectionInfoEntity) t;
            acceptanceStandard = this.inspectionInfo.getAcceptanceStandardJson();
            List<AcceptanceOrgEntity> orgList = inspectionInfo.getAcceptanceOrgList();
            boolean mayAcceptance = canAcceptNow(orgList);
            AcceptanceOrgEntity supervisorOrg = findSupervisorOrg(orgList);
            boolean isSupervisor = PreferenceCache.getInt("identityType") == 4;

            // The area name path and coordinate address are joined and every #### marker is
            // removed: X####Y joined with Z gives XYZ.
            String address = inspectionInfo.getAcceptanceAreaNamePath()
                    + inspectionInfo.getAcceptanceCoordinateAddress();
            address = !StringUtils.isEmpty(address) ? address.replaceAll("####", "") : "";

            // 然后再显示报检的详情
            // 判断监理是否填写过验收意见
            view.showAcceptanceForm(inspectionInfo.getProjectShutdownFlag(), isSupervisor, mayAcceptance,
                    supervisorOrg, inspectionInfo.getAcceptanceStatus(), inspectionInfo.getImgList(), inspectionInfo.getAcceptanceOrgList(),
                    inspectionInfo.getAcceptanceTime(), address, inspectionInfo.getAcceptanceOpinion(),
                    inspectionInfo.getContact(), inspectionInfo.getContactTel());

            // 最后显示验收详情
            if (supervisorOrg != null) {
                // The result panel shows the chosen organisation's member and account names,
                // opinion and state, with icons picked from its participant type and acceptance
                // status.
                view.showAcceptanceResult(supervisorOrg.getAcceptanceOrgMemberName(),
                        supervisorOrg.getAcceptanceOrgAcctName(),
                        supervisorOrg.getAcceptanceOpinion(),
                        supervisorOrg.getAcceptanceState(),
                        getTypeIcon(supervisorOrg.getParticipantType()),
                        findRequest(supervisorOrg.getAcceptanceStatus()));
            }
        } else if (code == SAVE_CODE) {
            // A successful save ends with onEmpty on the view.
            view.onEmpty();
        }
    }

    @Override
    public String getSubProcedureId() {
        // Parses the cached acceptance standard and returns its check_items value, so a load must
        // have stored that JSON first.
        JSONObject object = JSONObject.parseObject(acceptanceStandard);
        return object.getString("check_items");
    }

    @Override
    public InspectionInfoEntity getInspectionInfo() {
        return inspectionInfo;
    }

    /**
     * 判断是否有监理角色
     */
    private AcceptanceOrgEntity findSupervisorOrg(List<AcceptanceOrgEntity> orgList) {
        // Returns the last type 4 organisation whose acceptance status is not 2, because the loop
        // never breaks. Returns null when none matches or the list is empty.
        AcceptanceOrgEntity supervisorOrg = null;
        for (AcceptanceOrgEntity org : orgList) {
            if (org.getParticipantType() == 4
                    && org.getAcceptanceStatus() != 2) {
                supervisorOrg = org;
            }
        }
        return supervisorOrg;
    }

    /**
     * 判断是否需要提交"提交验收"
     */
    private boolean canAcceptNow(List<AcceptanceOrgEntity> orgList) {

        // Returns false only when an organisation matches the current account id, member id and
        // identity type from PreferenceCache and has acceptance status 2. Any other list,
        // including an empty one, allows acceptance.
        for (AcceptanceOrgEntity org : orgList) {
            if (org.getAcceptanceOrgAcctId() == PreferenceCache.getLong("acct_id")
                    && org.getAcceptanceStatus() == 2
                    && org.getAcceptanceOrgMemberId() == PreferenceCache.getLong("member_id")
                    && org.getParticipantType() == PreferenceCache.getInt("identityType")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onErrorMessage(String msg, int code) {
        // All failures, load or save, are shown as messages.
        view.showMessage(msg);
    }

    /**
     * Maps an acceptance status to an icon resource: 0 and 1 have their own icons, and every other
     * value shares the default.
     */
    private int findRequest(int status) {
        int id;
        switch (status) {
            case 0:
                id = R.mipmap.icon_project_normal_review;
                break;
            case 1:
                id = R.mipmap.icon_project_pass_review;
                break;
            default:
                id = R.mipmap.icon_project_inreview;
                break;
        }
        return id;
    }

    /**
     * Maps a participant type to an icon: types 1, 2 and 4 have their own icons, and every other
     * type, such as 3, uses the default.
     */
    private int getTypeIcon(int participantType) {
        int id;
        switch (participantType) {
            case 1:
                id = R.mipmap.project_fa;
                break;
            case 2:
                id = R.mipmap.project_she;
                break;
            case 4:
                id = R.mipmap.project_jian;
                break;
            default:
                id = R.mipmap.project_shi;
                break;
        }
        return id;
    }
}
