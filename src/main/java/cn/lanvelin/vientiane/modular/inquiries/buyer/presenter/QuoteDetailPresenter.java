/*
 * Backs the quote-detail page. loadQuoteByIds fetches one quote by price and seller id and fills
 * the lazily made goods adapter. loadQuote sends the pin-to-top request, using the view's current
 * flag as the new value. onSuccess2 sends each reply to the view by request code, and errors
 * become toasts after the base handling.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.GoodsNeedInfoAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.QuoteContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.QuoteDetail;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 报价详情实现类
 *
 */
public class QuoteDetailPresenter extends BasePresenter<QuoteContract.View2> implements QuoteContract.Presenter {

    /**
     * Created on the first getAdapter call. onSuccess2 uses this field directly, so getAdapter
     * must have run before a REQUEST_QUOTE reply arrives.
     */
    private GoodsNeedInfoAdapter adapter;        // 商品信息适配器

    private static final int REQUEST_TOP = 1001;            // 置顶请求
    private static final int REQUEST_QUOTE = 1002;        // 请求报价详情

    public QuoteDetailPresenter(QuoteContract.View2 view) {
        super(view);
    }

    @Override
    public void loadQuoteByIds(String priceId, String sellerId) {
        // A missing or empty id on either side stops the call before any request is sent.
        if (StringUtils.isEmpty(priceId) || StringUtils.isEmpty(sellerId)) return;
        JSONObject params = getContext2();
        params.put("priceId", priceId);
        params.put("sellerId", sellerId);
        wrapRequest(getApiInterface().getQuoteDetail(params))
                .setRequestCode(REQUEST_QUOTE)
                .execute(this);
    }

    @Override
    public void loadQuote(String priceId) {
        JSONObject params = getContext2();
        params.put("priceId", priceId);
        // isTop takes whatever view.isLoading() returns when the call is made.
        params.put("isTop", view.isLoading());
        wrapRequest(getApiInterface().setQuoteTop(params))
                .setRequestCode(REQUEST_TOP)
                .execute(this);
    }

    @Override
    public GoodsNeedInfoAdapter getAdapter() {
        // Built once, with the host activity and its fragment manager, and reused afterwards.
        if (adapter == null) {
            adapter = new GoodsNeedInfoAdapter(view.getHostActivity(), view.getHostActivity().getSupportFragmentManager());
        }
        return adapter;
    }

    @Override
    public <T> void onSuccess2(T rspData, int apiTag, String desc) {
        super.onSuccess2(rspData, apiTag, desc);
        switch (apiTag) {
            case REQUEST_TOP:
                // The view is refreshed with its own current flag, not with anything read from the
                // reply.
                view.showLoading(view.isLoading());
                break;
            case REQUEST_QUOTE:
                QuoteDetail detail = (QuoteDetail) rspData;
                // The reply's goods list replaces the adapter's items before the rest of the
                // detail is shown.
                adapter.setItems(detail.getEnquiryPriceGoodsDetailList());
                view.showQuoteDetail(detail);
                break;
        }
    }

    @Override
    public void onErrorMessage(String errorMessage, int apiTag) {
        super.onErrorMessage(errorMessage, apiTag);
        // Each error is shown as a toast whatever its request code.
        ToastUtil.showToast(errorMessage);
    }
}
