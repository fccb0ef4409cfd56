/*
 * Loads a supplier's detail for one bid activity under request code 1. On success the detail
 * object goes to the view; on failure the error message is shown as a toast.
 */
package cn.lanvelin.vientiane.modular.callaction.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.callaction.contract.SupplierAuctionContract;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuctionDetail;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;

public class SupplierAuctionDetailPresenter extends BasePresenter<SupplierAuctionContract.SupplierAuctionView> implements SupplierAuctionContract.SupplierAuctionPresenter {

    private final int REQUEST_CODE_DETAIL = 1;

    public SupplierAuctionDetailPresenter(SupplierAuctionContract.SupplierAuctionView view) {
        super(view);
    }

    @Override
    public void loadDetail(String bidActivityId) {
        JSONObject context = getContext2();
        context.put("bidActivityId", bidActivityId);
        // The request code tags the reply, so the callbacks below act only on this request.
        wrapRequest(getApiInterface().getSupplierAuctionDetail(context))
                .setRequestCode(REQUEST_CODE_DETAIL)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int code, String message) {
        super.onSuccess2(data, code, message);
        // Base handling runs for every reply; only code 1 is cast to SupplierAuctionDetail and
        // shown.
        if (code == REQUEST_CODE_DETAIL) {
            view.showDetail((SupplierAuctionDetail) data);
        }
    }

    @Override
    public void onErrorMessage(String message, int code) {
        super.onErrorMessage(message, code);
        // The toast is added on top of the base error handling, and only for the detail request.
        if (code == REQUEST_CODE_DETAIL) {
            ToastUtil.showToast(message);
        }
    }
}
