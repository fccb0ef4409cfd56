/*
 * Requests one page of compare categories for a channel and passes the page or the error message
 * to the view. loadCompareCategories builds the query and sends it tagged REQUEST_CATEGORY, with
 * the loading indicator on. The reply comes back through onSuccess2 or onErrorMessage.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.CompareCategoryContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.CompareCategoryEntity;

import com.alibaba.fastjson.JSONObject;

/**
 * 创建询价比价
 */
public class CompareCategoryPresenter extends BasePresenter<CompareCategoryContract.View2> implements CompareCategoryContract.Presenter {
    private final int REQUEST_CATEGORY = 1002;

    public CompareCategoryPresenter(CompareCategoryContract.View2 view) {
        super(view);
    }

    @Override
    public void loadCompareCategories(int parentId, long channelId, long templateGroupId) {
        JSONObject params = getContext2();
        params.put("channelId", channelId);
        // templateGroupId is sent only when it is positive, so 0 or a negative value leaves out
        // the template-group filter.
        if(templateGroupId>0){
            params.put("templateGroupId", templateGroupId);
        }
        // parentId is sent as the page number, and each page asks for 20 items.
        params.put("pageNum", parentId);
        params.put("pageSize", 20);
        wrapRequest(getApiInterface().getCompareCategoryPage(params))
                .setShowLoading(true)
                .setRequestCode(REQUEST_CATEGORY)
                .execute(this);
    }

    @Override
    public void onRequestFinished(boolean isLoading, int reqId) {
        super.onRequestFinished(isLoading, reqId);
    }

    @Override
    public <T> void onSuccess2(T rspData, int apiTag, String desc) {
        // Each success is cast to CompareCategoryEntity without checking apiTag, because this
        // presenter issues only the one request.
        view.showCategory((CompareCategoryEntity) rspData);
    }

    @Override
    public void onErrorMessage(String errorMessage, int apiTag) {
        view.showCategoryError(errorMessage);
    }
}
