/*
 * Loads one bid activity's detail for a given id and demand status, and hands the result data to
 * the view's activity list.
 */
package cn.lanvelin.vientiane.modular.callaction.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.callaction.contract.ActivitiesMaterialContract;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;

import com.alibaba.fastjson.JSONObject;

public class ActivityStatusPresenter
        extends BasePresenter<ActivitiesMaterialContract.ActivitiesMaterialView>
        implements ActivitiesMaterialContract.ActivitiesMaterialPresenter{
    public ActivityStatusPresenter(ActivitiesMaterialContract.ActivitiesMaterialView view) {
        super(view);
    }

    @Override
    public void loadActivities(long id,int status) {
        JSONObject context = getContext2();
        context.put("bidActivityId",id);
        context.put("demandStatus",status);
        // Shows both the loading indicator and the status view while the request runs; the
        // response returns through onSuccess2.
        wrapRequest(getApiInterface().getBidActivityDetail(context))
                .setShowLoading(true)
                .showStatusView(true)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int code, String message) {
        BuyerActivitiesEntity entity = (BuyerActivitiesEntity) data;
        // Only the entity's resultData reaches the view, and the cast throws if the data is not a
        // BuyerActivitiesEntity.
        view.showActivities(entity.getResultData());
    }

    @Override
    public void onErrorMessage(String message, int code) {
        super.onErrorMessage(message, code);
    }
}
