/*
 * Loads the idle-material list ten items per page and hands each result to the view as either the
 * first page or an added page. pageNum is shared state: loadCurrentPage sends it, onSuccess2 uses
 * it to pick the view method and then advances it, and resetPage sets it back to 1.
 */
package cn.lanvelin.vientiane.modular.idle.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.idle.contract.IdleMaterialListContract;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class IdleMaterialListPresenter extends BasePresenter<IdleMaterialListContract.ListView2> implements IdleMaterialListContract.ListPresenter {

    private int pageNum = 1;//当前页数

    public IdleMaterialListPresenter(IdleMaterialListContract.ListView2 view) {
        super(view);
    }

    /**
     * 加载当前页数据
     */
    @Override
    public void loadCurrentPage() {
        JSONObject object = getContext2();
        object.put("pageNum", pageNum);
        object.put("pageSize", "10");

        // pageNum < 2 holds only for page 1, so only the first page shows the status view and
        // loading indicator.
        wrapRequest(getApiInterface().getIdleSuppliesList(object))
                .showStatusView(pageNum < 2).setShowLoading(pageNum < 2).execute(this);
    }

    /**
     * 重置页码
     */
    @Override
    public void resetPage() {
        // This only resets paging to page 1 and issues no request.
        pageNum = 1;
    }

    @Override
    public <T> void onSuccess2(T body, int requestCode, String requestId) {
        if (pageNum < 2) {
            ((IdleMaterialListContract.ListView2) view).showFirstPage((List) body);
        } else {
            ((IdleMaterialListContract.ListView2) view).showNextPage((List) body);
        }
        // Advanced only on success, so a failed load asks for the same page again. For example,
        // page 1 succeeds, pageNum becomes 2, and the next load fetches page 2 and appends it.
        pageNum++;
    }

    @Override
    public void onErrorResult(ErrorResponseEntity errorResponseEntity, int requestCode) {
        super.onErrorResult(errorResponseEntity, requestCode);
    }
}
