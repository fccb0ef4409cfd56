/*
 * Sends four completion-review requests to the API service and routes each reply back to the view
 * by its request code. Each request method fills a JSON context from getContext2, tags the wrapped
 * call with one of the codes 1 to 4, and executes it with this presenter as the callback.
 * onSuccess2 and onErrorMessage then switch on that code to pick exactly one view method. The four
 * codes must stay distinct, since a shared value would send two different replies down the same
 * branch.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.CompleteInfoContract;
import cn.lanvelin.vientiane.modular.visualization.entity.CompleteInfoEntity;

import com.alibaba.fastjson.JSONObject;

public class CompleteReviewPresenter extends BasePresenter<CompleteInfoContract.View2> implements CompleteInfoContract.Presenter {

    /**
     * Tags the detail fetch; its success is the only reply whose payload is read, the other three
     * codes only trigger fixed messages.
     */
    private final int loadCode=1;
    private final int auditCode=2;
    private final int confirmCode=3;
    private final int restartCode=4;

    public CompleteReviewPresenter(CompleteInfoContract.View2 view) {
        super(view);
    }

    /**
     * A code outside 1 to 4 matches no case, so nothing reaches the view.
     */
    @Override
    public <T> void onSuccess2(T t, int i, String msg) {
        switch (i) {
            case loadCode:
                // The cast relies on the load reply being a CompleteInfoEntity; any other payload
                // type throws ClassCastException here.
                CompleteInfoEntity completeInfo = (CompleteInfoEntity) t;
                view.showCompleteInfo(completeInfo);
                break;
            case auditCode:
                view.showBuildUnit("审核成功");
                break;
            case confirmCode:
                view.showSupervisionUnit("确认竣工成功");
                break;
            case restartCode:
                view.showStartDate("重新发起成功");
                break;
        }
    }

    /**
     * Only a load failure forwards the server's msg; the audit, confirm and restart failures show
     * fixed text and drop msg.
     */
    @Override
    public void onErrorMessage(String msg, int i) {
        switch (i) {
            case loadCode:
                view.showProjectName(msg);
                break;
            case auditCode:
                view.showDesignUnit("审核失败");
                break;
            case confirmCode:
                view.showContractor("确认竣工失败");
                break;
            case restartCode:
                view.showEndDate("重新发起失败");
                break;
        }
    }

    @Override
    public void loadCompleteInfo(String projectId, String projectProcessId) {
        JSONObject context = getContext2();
        context.put("projectId",projectId);
        context.put("projectProcessId",projectProcessId);
        // attachmentType is always sent as the number 3.
        context.put("attachmentType",3);
        // This is the only request of the four that shows the loading indicator; the others pass
        // false.
        wrapRequest(getApiService().getCompleteInfo(context)).setShowLoading(true).setRequestCode(loadCode).execute(this);
    }

    @Override
    public void submitConsultation(String projectId, String projectProcessId, String projectProcessTrackId, String draftResume, String updatedateTime, String btnStatus, String identityType) {
        JSONObject context = getContext2();
        context.put("consultationId", projectId);
        context.put("projectProcessId", projectProcessId);
        context.put("reason", projectProcessTrackId);
        context.put("consultationParticipationId", draftResume);
        context.put("projectId", updatedateTime);
        context.put("voteStatus", btnStatus);
        context.put("identityType", identityType);
        wrapRequest(getApiService().auditComplete(context)).setShowLoading(false).setRequestCode(auditCode).execute(this);
    }

    @Override
    public void uploadCompleteFile(String btnStatus, String identityType) {
        JSONObject context = getContext2();
        context.put("identityType", btnStatus);
        context.put("projectId", identityType);
        wrapRequest(getApiService().startConstruction(context)).setShowLoading(false).setRequestCode(confirmCode).execute(this);
    }

    @Override
    public void submitComplete(String projectRequestId, String btnStatus) {
        JSONObject context = getContext2();
        context.put("consultationId", projectRequestId);
        context.put("identityType", btnStatus);
        wrapRequest(getApiService().restartComplete(context)).setShowLoading(false).setRequestCode(restartCode).execute(this);

    }
}
