/*
 * Handles two calls for the add-compare screen. addCompare posts the model and shows the returned
 * string as the title. loadPaymentMembers loads payment members for a channel. Member lists are
 * cached per channel id in memberCache. Each network reply is tagged with the channel it was asked
 * for, and the channelId field holds the latest requested channel. handleResult caches every reply
 * but shows only one that matches channelId, so a slow reply for an earlier channel cannot replace
 * the list on screen.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import android.util.ArrayMap;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.CompareAddContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryCompareAddModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentMemberEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 创建询价比价
 *
 */
public class PaymentMemberPresenter extends BasePresenter<CompareAddContract.View2>
        implements CompareAddContract.Presenter {
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_MEMBERS = 2;

    /**
     * The channel of the most recent network request. It is set only on a cache miss.
     */
    private long channelId;
    /**
     * Created on the first loadPaymentMembers call and never cleared, so a channel's list is
     * fetched at most once per presenter.
     */
    private ArrayMap<Long, ArrayList<PaymentMemberEntity>> memberCache;

    public PaymentMemberPresenter(CompareAddContract.View2 view) {
        super(view);
    }

    @Override
    public <T> void onSuccess2(T rspData, int apiTag, String desc) {
        super.onSuccess2(rspData, apiTag, desc);
        // Only REQUEST_ADD replies are handled here, and their payload is read as a String.
        if (apiTag == REQUEST_ADD) {
            String token = (String) rspData;
            view.showTitle(token);
        }
    }

    @Override
    public void onErrorMessage(String errorMessage, int apiTag) {
        view.showSubtitle(errorMessage);
    }

    @Override
    public void addCompare(EnquiryCompareAddModel model) {
        wrapRequest(getApiInterface().addEnquiryCompare((JSONObject) JSON.toJSON(model)))
                .setShowLoading(false)
                .setRequestCode(REQUEST_ADD)
                .execute(this);
    }

    @Override
    public void loadPaymentMembers(long channelId) {
        if (memberCache == null) memberCache = new ArrayMap<>();
        // A cached list is shown at once, with no loading indicator and no change to channelId.
        if (memberCache.containsKey(channelId)) {
            view.showPaymentMembers(memberCache.get(channelId));
        } else {
            JSONObject params = new JSONObject();
            params.put("channelId", channelId);
            params.put("authenType", 3);
            // Captured in the map function so that each reply carries the channel it was requested
            // for, whatever channelId holds by the time it returns.
            final long requestedChannel = channelId;
            Observable<Pair<Long, ArrayList<PaymentMemberEntity>>> request =
                    getApiInterface().getClearingList(params)
                            .map(new Function<ArrayList<PaymentMemberEntity>, Pair<Long, ArrayList<PaymentMemberEntity>>>() {
                                @Override
                                public Pair<Long, ArrayList<PaymentMemberEntity>> apply(ArrayList<PaymentMemberEntity> list) {
                                    return new Pair<>(requestedChannel, list);
                                }
                            });
            // The view shows its own loading state, so the request turns the built-in one off.
            view.showLoading();
            // Saves the latest requested channel; each response carries its own channel and is
            // shown only if it matches this field.
            this.channelId = channelId;
            wrapRequest(request)
                    .setRequestCode(REQUEST_MEMBERS)
                    .setShowLoading(false)
                    .execute(this);
        }
    }

    @Override
    public <T> void handleResult(T bean, int reqId, String desc, boolean isOpenSuccessTip, boolean isOpenLoading) {
        super.handleResult(bean, reqId, desc, isOpenSuccessTip, isOpenLoading);
        if (reqId == REQUEST_MEMBERS) {
            Pair<Long, ArrayList<PaymentMemberEntity>> result = (Pair<Long, ArrayList<PaymentMemberEntity>>) bean;
            // Caches by the reply's own channel even when that channel is no longer current, so
            // going back to it later is served from cache.
            memberCache.put(result.first, result.second);
            // The Long is unboxed and compared by value. If the user asks for channel 5 and then
            // 7, and the reply for 5 arrives last, it is cached but not shown, because channelId
            // is 7.
            if (result.first == channelId) {
                view.showPaymentMembers(result.second);
            }
        }
    }
}
