/*
 * Loads pages of past deals for one enquiry, identified by ecId. It sends the page number and
 * size, then hands the returned page entity to the view. Errors go only to the base class's
 * handling.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.HistoryDealContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerHistoryDealPageEntity;

import com.alibaba.fastjson.JSONObject;

/**
 * 历史成交功能实现类
 *
 */
public class HistoryDealPresenter extends BasePresenter<HistoryDealContract.View2> implements HistoryDealContract.Presenter {

    public HistoryDealPresenter(HistoryDealContract.View2 view) {
        super(view);
    }

    @Override
    public void loadHistoryDeals(long ecId, int pageNum, int pageSize) {
        JSONObject params = new JSONObject();
        params.put("ecId", ecId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // No request code or loading flag is set, so the wrapper's defaults apply.
        wrapRequest(getApiInterface().getHistoryDealPage(params))
                .execute(this);
    }

    @Override
    public void onRequestFinished(boolean isLoading, int reqId) {
        super.onRequestFinished(isLoading, reqId);
    }

    @Override
    public <T> void onSuccess2(T rspData, int apiTag, String desc) {
        super.onSuccess2(rspData, apiTag, desc);
        // Each success is cast to BuyerHistoryDealPageEntity, which matches the single request.
        view.showHistoryDeals((BuyerHistoryDealPageEntity) rspData);
    }

    @Override
    public void onErrorMessage(String errorMessage, int apiTag) {
        // The view is not told about errors here. Only the base class's behaviour runs.
        super.onErrorMessage(errorMessage, apiTag);
    }
}
