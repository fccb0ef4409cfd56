/*
 * Loads the detail of one sub-procedure and marks it complete through the API service, then routes
 * each reply back by request code. loadDetail and completeSubProcedure tag their requests with
 * LOAD_CODE or SUBMIT_CODE. onSuccess2 and onErrorMessage switch on that code to hand the cast
 * result or the error text to the view.
 */
package cn.lanvelin.vientiane.modular.visualization.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ConstructDetailContract;
import cn.lanvelin.vientiane.modular.visualization.entity.ConstructDetail;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSONObject;

/**
 * 施工进度可视化 - 施工详情
 *
 */

public class ConstructDetailPresenter extends BasePresenter<ConstructDetailContract.View2> implements ConstructDetailContract.Presenter {

    public static final String TAG = "ConstructDetailPresenter";

    /**
     * Request codes let the shared callbacks tell the two calls apart, so the two values must stay
     * different from each other.
     */
    private static final int LOAD_CODE = 1;
    private static final int SUBMIT_CODE = 33;

    public ConstructDetailPresenter(ConstructDetailContract.View2 view) {
        super(view);
    }

    @Override
    public void loadDetail(String subProcedureId) {
        JSONObject object = getContext2();
        object.put("subProcedureId", subProcedureId);
        wrapRequest(getApiService().getConstructDetail(object))
                .setShowLoading(true)
                .showStatusView(true)
                .setRequestCode(LOAD_CODE)
                .execute(this);
    }

    @Override
    public void completeSubProcedure(long projectId, String subProcedureId) {
        // The toast is shown before the request is built, so the user gets feedback as soon as the
        // submit starts.
        view.showToast("数据提交中...");
        JSONObject object = getContext2();
        object.put("subProcedureId", subProcedureId);
        object.put("projectId", projectId);
        // The identity type is read from PreferenceCache at call time rather than passed in by the
        // caller.
        object.put("identityType", PreferenceCache.getInt("identityType"));
        wrapRequest(getApiService().completeSubProcedure(object))
                .setRequestCode(SUBMIT_CODE)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int code, String msg) {
        switch (code) {
            case LOAD_CODE:
                this.view.showDetail((ConstructDetail) t);
                break;
            case SUBMIT_CODE:
                this.view.onInspectionSubmitted();
                break;
        }
    }

    @Override
    public void onErrorMessage(String msg, int code) {
        // Only submit failures reach the view as a message; a failed detail load produces no
        // message here.
        switch (code) {
            case SUBMIT_CODE:
                this.view.showMessage(msg);
                break;
        }
    }
}
