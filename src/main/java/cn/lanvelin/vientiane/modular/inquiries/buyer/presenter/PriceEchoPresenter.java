/*
 * Requests the echoed price goods detail for one enquiry and price and passes the reply to the
 * view, or passes the error message on failure.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EnquiryEchoContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailEchoEntity;

import com.alibaba.fastjson.JSONObject;

/**
 * 询价 产品信息 回显 数据逻辑
 */

public class PriceEchoPresenter  extends BasePresenter<EnquiryEchoContract.View>
     implements EnquiryEchoContract.Presenter{
    public PriceEchoPresenter(EnquiryEchoContract.View view) {
        super(view);
    }


    @Override
    public void loadEcho(long ecId, long priceId) {
        // The body holds only ecId and priceId, and no request code is set, so handleResult treats
        // every reply as the echo entity.
        JSONObject object = new JSONObject();
        object.put("ecId", ecId);
        object.put("priceId", priceId);
        wrapRequest(getApiInterface().getPriceGoodsDetailEcho(object)).execute(this);
    }

    @Override
    public <T> void handleResult(T result, int requestCode, String server, boolean onlyLoading, boolean needRefresh) {
        // Base handling runs before the view gets the cast result.
        super.handleResult(result, requestCode, server, onlyLoading, needRefresh);
        view.showEcho((EnquiryPriceGoodsDetailEchoEntity) result);
    }

    @Override
    public void onErrorMessage(String message, int requestCode) {
        view.showError(message);
    }
}
