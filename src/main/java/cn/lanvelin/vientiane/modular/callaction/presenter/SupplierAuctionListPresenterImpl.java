/*
 * Loads supplier auctions page by page and hands each page to the view. loadAuctions builds the
 * request from getContext2 plus paging and filter values and sends it tagged REQUEST_CODE_LIST.
 * onSuccess2 matches that code, passes the list on and moves pageNum forward. pageNum is the only
 * state the two share, so a failed request leaves it unchanged and the next call asks for the same
 * page again.
 */
package cn.lanvelin.vientiane.modular.callaction.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.callaction.contract.SupplierAuctionListContract;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Pages through supplier auctions by status and price status, with a fixed page size of 10.
 */
public class SupplierAuctionListPresenterImpl extends BasePresenter<SupplierAuctionListContract.SupplierAuctionListView> implements SupplierAuctionListContract.SupplierAuctionListPresenter {

    private final static int REQUEST_CODE_LIST = 1;
    /**
     * Next page to request; e.g. a refresh asks for page 1, success makes it 2, a later load asks
     * for page 2 and appends, then it becomes 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    public SupplierAuctionListPresenterImpl(SupplierAuctionListContract.SupplierAuctionListView view) {
        super(view);
    }

    @Override
    public void loadAuctions(String status, int[] priceStatus, boolean isRefresh) {
        // A refresh starts again at page 1; only the first page shows the loading and status UI.
        if (isRefresh) {
            pageNum = 1;
        }
        JSONObject context = getContext2();
        context.put("pageNum", pageNum);
        context.put("pageSize", pageSize);
        context.put("status", status);
        // The priceStatus array is placed in the request as given.
        context.put("priceStatus", priceStatus);
        wrapRequest(getApiInterface().getSupplierAuctionList(context))
                .setShowLoading(pageNum < 2)
                .showStatusView(pageNum < 2)
                .setRequestCode(REQUEST_CODE_LIST)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int code, String message) {
        super.onSuccess2(data, code, message);
        if (code == REQUEST_CODE_LIST) {
            // pageNum > 1 asks the view to append; the page advances only on a successful list
            // response.
            view.showAuctions((List) data, pageNum > 1);
            pageNum++;
        }
    }

    @Override
    public void onErrorMessage(String message, int code) {
        // super handles the error first, and the toast is added on top of that.
        super.onErrorMessage(message, code);
        // Every error is shown as a toast, whatever its request code.
        ToastUtil.showToast(message);
    }
}
