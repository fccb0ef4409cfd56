/*
 * Requests one bid activity's detail and spreads its fields over six view calls, one field or time
 * range per call.
 */
package cn.lanvelin.vientiane.modular.callaction.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.callaction.contract.MaterialContract;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;

import com.alibaba.fastjson.JSONObject;

public class BuyerActivityDetailPresenter
        extends BasePresenter<MaterialContract.MaterialView>
        implements MaterialContract.MaterialPresenter{
    public BuyerActivityDetailPresenter(MaterialContract.MaterialView view) {
        super(view);
    }

    @Override
    public void loadActivities(long id,int status) {
        JSONObject context = getContext2();
        context.put("bidActivityId",id);
        context.put("demandStatus",status);
        wrapRequest(getApiInterface().getBidActivityDetail(context))
                .setShowLoading(true)
                .showStatusView(true)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int code, String message) {
        BuyerActivitiesEntity entity = (BuyerActivitiesEntity) data;
        // Mapping as it stands: title goes to showLoading, the enter window to hideLoading, the
        // bid window to showFailure, pay configuration to showEmpty, price type to
        // showSuccessMessage and the description to showToast2.
        view.showLoading(entity.getBidActivityTitle());
        // Each window is start and end joined by a newline and 至, so it shows on two lines with
        // the second starting with 至.
        view.hideLoading(entity.getEnterStartTime()+"\n至"+entity.getEnterEndTime());
        view.showFailure(entity.getBidStartTime()+"\n至"+entity.getBidEndTime());
        view.showEmpty(entity.getPayConfigStr());
        view.showSuccessMessage(entity.getPriceTypeStr());
        view.showToast2(entity.getActivityDesc());
    }
}
