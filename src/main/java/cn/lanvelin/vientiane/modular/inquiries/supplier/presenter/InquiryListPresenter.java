/*
 * Loads the supplier's inquiry list page by page, with optional filters, and tells the view
 * whether to replace or append rows. pageNum is the only state. saveAskAndCompare sends its
 * current value, and onSuccess2 uses it to choose replace or append and then advances it.
 * resetPage sets it back to 1. Status 2 is served by a separate endpoint that receives the same
 * request body.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.AskAndCompareContract;
import cn.lanvelin.vientiane.util.CollectionUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/*==================================================
 *  InquiryListPresenter
 *=================================================*/

public class InquiryListPresenter extends BasePresenter<AskAndCompareContract.View> implements AskAndCompareContract.Presenter {
    /**
     * Next page to request, starting at 1; any value below 2 counts as the first page.
     */
    private int pageNum = 1;

    public InquiryListPresenter(AskAndCompareContract.View view) {
        super(view);
    }

    @Override
    public void setAskAndCompareState(boolean resetPage, int state) {
        // Clears every filter by passing null for all of them.
        this.saveAskAndCompare(resetPage, state, null, null, null, null, null, null, null, null);
    }

    @Override
    public void saveAskAndCompare(boolean resetPage, int state, String buyerName, String categoryName, String ecSn,
                                  String channelId, String createDateEnd, String createDateStart, String ecProjectName, List<String> ecStatusList) {
        if (resetPage) {
            pageNum = 1;
        }
        JSONObject jsonObject = getContext2();
        jsonObject.put("ecStatusList", ecStatusList);
        jsonObject.put("buyerName", buyerName);
        jsonObject.put("categoryName", categoryName);
        jsonObject.put("channelId", channelId);
        jsonObject.put("ecSn", ecSn);
        jsonObject.put("createDateEnd", createDateEnd);
        jsonObject.put("createDateStart", createDateStart);
        jsonObject.put("ecProjectName", ecProjectName);
        jsonObject.put("pageNum", pageNum);
        // Page size is sent as the string 10, which matches the 10-row threshold checked in
        // onSuccess2.
        jsonObject.put("pageSize", "10");
        if (state == 2) {
            // Only the first page shows the loading and status views; later pages load without
            // them, under the rows already shown.
            this.wrapRequest(getApiInterface().getStateTwoInquiryList(jsonObject))
                    .setShowLoading(pageNum < 2).showStatusView(pageNum < 2)
                    .execute(this);
        } else {
            this.wrapRequest(getApiInterface().getInquiryList(jsonObject))
                    .setShowLoading(pageNum < 2).showStatusView(pageNum < 2)
                    .execute(this);
        }
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String serialNumber) {
        List askAndCompareEntities = (List) data;
        if (pageNum < 2) {
            view.showAskAndCompare(askAndCompareEntities);
        } else {
            view.appendAskAndCompare(askAndCompareEntities);
        }
        // A short or empty page (fewer than 10 rows) means no more data; a full page only ends the
        // loading state.
        if (CollectionUtils.isCollectionEmpty(askAndCompareEntities) || askAndCompareEntities.size() < 10) {
            view.showNoData();
        } else {
            view.dismissLoading();
        }
        // Incremented after every success, including a short page. Example: a full page of 10 rows
        // at pageNum 1 replaces the list and moves to 2. A following page of 4 rows is appended,
        // shows no-data and moves to 3.
        pageNum++;
    }

    @Override
    public void onErrorMessage(String messageResId, int requestCode) {
        super.onErrorMessage(messageResId, requestCode);
    }

}
