/*
 * Sends a bid-activity detail request through the base request pipeline with a loading indicator,
 * and tells the view of success when the response arrives.
 */
package cn.lanvelin.vientiane.modular.callaction.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.callaction.contract.AuctionContract;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;

import com.alibaba.fastjson.JSONObject;

public class ActivityDemandPresenter
        extends BasePresenter<AuctionContract.AuctionView>
        implements AuctionContract.AuctionPresenter{
    public ActivityDemandPresenter(AuctionContract.AuctionView view) {
        super(view);
    }

    @Override
    public void submitBid(String bidActivityId, String bidBackUrl) {

        JSONObject context = getContext2();
        context.put("bidActivityId","1");
        context.put("demandStatus","3");
        // The presenter itself is the callback, so the result comes back through onSuccess2 or
        // onErrorMessage below.
        wrapRequest(getApiInterface().getBidActivityDetail(context))
                .setShowLoading(true)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int code, String message) {
        // The cast assumes the data is a BuyerActivitiesEntity; any other type throws before
        // showSuccess runs.
        BuyerActivitiesEntity entity = (BuyerActivitiesEntity) data;
        view.showSuccess();
    }

    @Override
    public void onErrorMessage(String message, int code) {
        super.onErrorMessage(message, code);
    }
}
