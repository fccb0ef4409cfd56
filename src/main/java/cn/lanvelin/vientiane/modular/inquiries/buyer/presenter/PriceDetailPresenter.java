/*
 * Backs the quote-detail screen. It loads a quote's details and pages of its goods for one ecId
 * and priceId pair, each tagged with its own request code and shown with a loading indicator.
 * handleResult sends each reply to the matching view method by request code. savePageList hands a
 * page list straight to the view with no request involved.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EnquiryPriceDetailContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerQuoteDetails;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailPageEntity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 报价详情功能实现类
 *
 */

public class PriceDetailPresenter extends BasePresenter<EnquiryPriceDetailContract.View> implements EnquiryPriceDetailContract.Presenter {
    private static final int REQUEST_PRICE = 1;
    private static final int REQUEST_GOODS_PAGE = 2;
    private static final int REQUEST_THIRD = 3;

    public PriceDetailPresenter(EnquiryPriceDetailContract.View view) {
        super(view);
    }

    @Override
    public void savePageList(List<EnquiryPriceGoodsDetailPageEntity.PageEntity> pageList) {
        view.showPageList(pageList);
    }

    @Override
    public void loadGoodsDetail(long ecId, long priceId) {
        JSONObject params = new JSONObject();
        params.put("ecId", ecId);
        params.put("priceId", priceId);
        // A tag other than REQUEST_PRICE would make handleResult skip this reply.
        wrapRequest(getApiInterface().getBuyerQuoteDetails(params))
                .setRequestCode(REQUEST_PRICE)
                .setShowLoading(true)
                .execute(this);
    }

    @Override
    public void loadGoodsPage(long ecId, long priceId, int pageNum, int pageSize) {
        JSONObject params = new JSONObject();
        params.put("ecId", ecId);
        params.put("priceId", priceId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // pageNum and pageSize are passed through unchanged. The casts in handleResult depend on
        // this request code matching the entity type.
        wrapRequest(getApiInterface().getPriceGoodsDetailPage(params))
                .setRequestCode(REQUEST_GOODS_PAGE)
                .setShowLoading(true)
                .execute(this);
    }

    @Override
    public void onRequestFinished(boolean isLoading, int reqId) {
        super.onRequestFinished(isLoading, reqId);
    }

    @Override
    public <T> void handleResult(T bean, int reqId, String desc, boolean isOpenSuccessTip, boolean isOpenLoading) {
        super.handleResult(bean, reqId, desc, isOpenSuccessTip, isOpenLoading);
        // Replies with any other request code still get the base handling but reach no view
        // method.
        switch (reqId) {
            case REQUEST_PRICE:
                view.showQuoteDetails((BuyerQuoteDetails) bean);
                break;
            case REQUEST_GOODS_PAGE:
                view.showGoodsDetailPage((EnquiryPriceGoodsDetailPageEntity) bean);
                break;
        }
    }
}
