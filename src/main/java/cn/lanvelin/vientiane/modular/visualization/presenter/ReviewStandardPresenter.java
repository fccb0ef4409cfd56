/*
 * Loads, saves and deletes the review standards of a project, tagging each request with listCode,
 * saveCode or deleteCode so onSuccess2 and onErrorMessage know which one replied. A successful
 * save or delete, and a save that fails with "数据为空", all end in view.onEmpty. reportError works
 * apart from this: it maps a fixed set of error texts to states of the view's prompt layout.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ReviewStandardContract;
import cn.lanvelin.vientiane.modular.visualization.entity.ReviewStandardListEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationReviewStandardListEntity;

import com.alibaba.fastjson.JSONObject;

/**
 * 验收标准的Presenter
 */

public class ReviewStandardPresenter extends BasePresenter<ReviewStandardContract.View2> implements ReviewStandardContract.Presenter {
    private final int listCode = 0x1, saveCode = 0x2, deleteCode = 0x3;

    public ReviewStandardPresenter(ReviewStandardContract.View2 view) {
        super(view);
    }


    @Override
    public void loadStandards(String projectId) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("projectId", projectId);
        // Unlike save and delete, this call leaves the loading setting to the wrapRequest default.
        wrapRequest(getApiService().getReviewStandardList(jsonObject)).setRequestCode(listCode).execute(this);
    }

    @Override
    public void submitStandard(String projectId, String parentId, String id, VisualizationReviewStandardListEntity standardBean) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("projectId", projectId);
        // parentId is sent under the identityType key and id under subProcedureId.
        jsonObject.put("identityType", parentId);
        jsonObject.put("subProcedureId", id);
        // standardBean is put into the JSONObject as an object, so its serialisation is left to
        // fastjson.
        jsonObject.put("acceptanceStandardJson", standardBean);
        wrapRequest(getApiService().saveReviewStandard(jsonObject)).setShowLoading(false).setRequestCode(saveCode).execute(this);
    }

    @Override
    public void loadStandardDetail(String projectId, String processId) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("projectId", projectId);
        jsonObject.put("identityType", processId);
        // Sends deleteReviewStandard under deleteCode, with processId under the identityType key.
        wrapRequest(getApiService().deleteReviewStandard(jsonObject)).setShowLoading(false).setRequestCode(deleteCode).execute(this);
    }

    @Override
    public <T> void onSuccess2(T entity, int requestCode, String msg) {
        switch (requestCode) {
            case listCode:
                view.showStandards((ReviewStandardListEntity) entity);
                break;
            case deleteCode:
            case saveCode:
                view.onEmpty();
                break;
        }
    }

    @Override
    public void onErrorMessage(String exceptionMessage, int requestCode) {
        switch (requestCode) {
            case listCode:
                view.showStandardTitle(exceptionMessage);
                break;
            case deleteCode:
                view.showStandardCode(exceptionMessage);
                break;
            case saveCode:
                // A save answered with "数据为空" counts as success and also ends in onEmpty; any
                // other save failure shows the message.
                if ("数据为空".equals(exceptionMessage)) {
                    view.onEmpty();
                } else
                    view.showStandardCode(exceptionMessage);
                break;
        }
    }

    public void reportError(String errorMsg) {
        // Matches whole strings only; a null errorMsg makes the String switch throw
        // NullPointerException.
        switch (errorMsg) {
            case "网络连接错误":
                view.getPromptLayout().showNetworkError();
                break;
            case "数据解析异常":
                view.getPromptLayout().showUnknownError();
                break;
            case "请求失败":
                view.getPromptLayout().showDataError();
                break;
            case "系统异常":
                view.getPromptLayout().showServiceError();
                break;
            case "数据为空":
                view.getPromptLayout().showNoData();
                break;
            default:
                // Any unlisted text gets the same service-error state as "系统异常".
                view.getPromptLayout().showServiceError();
        }
    }
}
