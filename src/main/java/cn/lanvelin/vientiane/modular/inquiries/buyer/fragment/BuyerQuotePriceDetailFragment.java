/*
 * Shows one supplier quote: seller, time, goods price, freight, total, remaining time and the
 * lowest-price mark. `lazyLoad` sets the list adapter taken from the presenter, reads `priceId`,
 * `sellerId`, the quote status and the enquiry-open flag from the arguments, then asks the
 * presenter to load that quote. The presenter answers through `showQuoteDetail`, which fills the
 * header, tells `EmptyHistoryListener` when no history orders exist, and disables the enter button
 * when the quote can no longer be acted on. Pin state is kept in `topFlag`, which `showLoading`
 * writes and `isLoading` reads back inverted.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.QuoteContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.QuoteDetailPresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.QuoteDetail;
import cn.lanvelin.vientiane.util.DateUtils;

import java.io.Serializable;

public class BuyerQuotePriceDetailFragment extends BaseMvpFragment implements View.OnClickListener, QuoteContract.View2 {
    private TextView enterButton;
    private TextView companyNameView;
    private TextView quotePriceTimeView;
    private TextView goodsTotalPriceView;
    private TextView freightView;
    private TextView quoteTotalPriceView;
    private TextView remainTimeView;
    private TextView setTopText;
    private ImageView setTopIcon;
    private ImageView lowestIcon;
    private ListView quoteInfoList;
    private View setTopLayout;
    private String quoteStatus;
    private QuoteDetail quoteDetail;
    private String priceId;
    private String sellerId;
    private boolean topFlag;
    /**
     * Stays true unless the `IS_CONDITION` argument says otherwise. When false, the enter button
     * is disabled.
     */
    private boolean enquiryOpen = true;
    EmptyHistoryListener listener;
    /**
     * Sets no arguments, yet `lazyLoad` reads them without a null check, so the caller must call
     * `setArguments` before the first lazy load.
     */
    public static BuyerQuotePriceDetailFragment newInstance(EmptyHistoryListener listener) {
        BuyerQuotePriceDetailFragment fragment = new BuyerQuotePriceDetailFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_quto_price_detail;
    }

    @Override
    protected void initViews(View containerView) {
        enterButton = containerView.findViewById(R.id.tv_enter);
        remainTimeView = containerView.findViewById(R.id.tv_remain_time);
        quoteInfoList = containerView.findViewById(R.id.ptrlv_quote_info);
        View headView = View.inflate(getActivity(), R.layout.view_quot_info_heard, null);
        companyNameView = headView.findViewById(R.id.tv_company_name);
        quotePriceTimeView = headView.findViewById(R.id.tv_quot_price_time);
        goodsTotalPriceView = headView.findViewById(R.id.tv_goods_total_price);
        freightView = headView.findViewById(R.id.tv_freight);
        quoteTotalPriceView = headView.findViewById(R.id.tv_quot_total_price);
        setTopText = headView.findViewById(R.id.tv_set_top);
        setTopIcon = headView.findViewById(R.id.iv_set_top);
        lowestIcon = headView.findViewById(R.id.iv_freight_low);
        setTopLayout = headView.findViewById(R.id.ll_set_top);
        quoteInfoList.addHeaderView(headView);
    }

    @Override
    protected void initListeners(View containerView) {
        enterButton.setOnClickListener(this);
        setTopLayout.setOnClickListener(this);
        companyNameView.setOnClickListener(this);
    }

    public void setListener(EmptyHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    protected void lazyLoad() {
        // The list shows the presenter's adapter, so the presenter owns the quote rows below the
        // header.
        quoteInfoList.setAdapter(((QuoteContract.Presenter)presenter).getAdapter());
        Bundle bundle = getArguments();
        priceId = bundle.getString("priceId");
        sellerId = bundle.getString(ParamKeys.SELLER_ID);
        quoteStatus = bundle.getString(ParamKeys.PRICE_STATUS);
        // A missing flag counts as an open enquiry.
        enquiryOpen = bundle.getBoolean(ParamKeys.IS_CONDITION, true);
        ((QuoteContract.Presenter)presenter).loadQuoteByIds(priceId, sellerId);
    }

    @Override
    protected Presenter createPresenter() {
        return createQuotePresenter();
    }

    protected QuoteContract.Presenter createQuotePresenter() {
        return new QuoteDetailPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                // Acts only after a quote detail has arrived, then finishes the host activity.
                if (quoteDetail != null) {
                    Bundle bundle = new Bundle();
                    // The cast requires the goods detail list to be `Serializable` at runtime, or
                    // it throws `ClassCastException`.
                    bundle.putSerializable("enquiryPriceGoodsDetailList", (Serializable) quoteDetail.getEnquiryPriceGoodsDetailList());
                    bundle.putString(ParamKeys.SELLER_ID, quoteDetail.getSellerId() + "");
                    bundle.putString("sellerName", quoteDetail.getSellerName());
                    bundle.putString(ParamKeys.ENQUIRY_ID, quoteDetail.getEcId() + "");
                    bundle.putString("priceId", quoteDetail.getPriceId() + "");
                    bundle.putString("effectTime", quoteDetail.getEffectTime() + "");
                    bundle.putString("carrige", quoteDetail.getCarriage() + "");
                    getActivity().finish();
                }
                break;
            case R.id.ll_set_top:
                ((QuoteContract.Presenter)presenter).loadQuote(priceId);
                break;
            case R.id.tv_company_name:
                break;
        }
    }

    @Override
    public void showQuoteDetail(QuoteDetail quoteDetail) {
        this.quoteDetail = quoteDetail;
        // The history list must be non-null; an empty list notifies the listener before the header
        // is filled.
        if (listener != null && quoteDetail.getEnquiryHistoryOrderInfoList().size() < 1) {
            listener.onEmptyHistory();
        }
        // `showLoading` sets the pin label here, and `attentionTopFlag` 1 means the quote is
        // pinned.
        showLoading(quoteDetail.getAttentionTopFlag() == 1);
        companyNameView.setText(quoteDetail.getSellerName());
        quotePriceTimeView.setText("报价时间" + quoteDetail.getEffectTime());
        goodsTotalPriceView.setText("¥" + quoteDetail.getGoodsTotalPrice());
        freightView.setText("¥" + quoteDetail.getCarriage());
        quoteTotalPriceView.setText("¥" + quoteDetail.getQuoteTotalPrice());
        // `remainTime` is a millisecond string. A missing or unparsable value leaves `second` at
        // 0, which counts as expired below.
        long second = 0;
        try {
            // Integer division truncates, so "90500" gives 90 seconds and "999" gives 0.
            second = Long.parseLong(quoteDetail.getRemainTime()) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (second > 0) {
            String result = DateUtils.formatRemainTime(second);
            // `formatRemainTime` may return a fixed closing phrase that is shown as is. Any other
            // result gets the remaining prefix.
            if ("报价即将结束".equals(result)) {
                remainTimeView.setText(result);
            } else {
                remainTimeView.setText("剩" + result);
            }
        }
        lowestIcon.setVisibility("1".equals(quoteDetail.getIsLowest()) ? View.VISIBLE : View.INVISIBLE);
        // Any one condition disables the button: status "2" or "0", a closed enquiry, no time
        // left, or `quoteStatus` "1" or "4". `getStatus` must be non-null.
        if (quoteDetail.getStatus().equals("2") || quoteDetail.getStatus().equals("0") || !enquiryOpen || second < 1 || "1".equals(quoteStatus) || "4".equals(quoteStatus)) {
            // Removing the listener stops clicks, and the grey background shows the disabled
            // state.
            enterButton.setOnClickListener(null);
            enterButton.setBackgroundColor(getResources().getColor(R.color.default_txt_sub_color));
            // Labels are set in order and the last match wins. For example, status "0" with
            // `second` 0 ends on the expired text, not the invalid text.
            if (quoteDetail.getStatus().equals("0")) {
                remainTimeView.setText("已失效");
            }
            if (quoteDetail.getStatus().equals("1")) {
                remainTimeView.setText("报价中");
            }
            if ("4".equals(quoteStatus)) {
                remainTimeView.setText("询价单关闭");
            }
            if (second < 1) {
                remainTimeView.setText("报价已过期");
            }
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Records the pin state rather than a loading state. True sets the unpin label.
     */
    @Override
    public void showLoading(boolean isTop) {
        setTopText.setText(isTop ? "取消置顶" : "置顶");
        this.topFlag = isTop;
    }

    /**
     * Returns true when the quote is not pinned, the inverse of the value `showLoading` last
     * stored.
     */
    @Override
    public boolean isLoading() {
        return !topFlag;
    }

    /**
     * Fired from `showQuoteDetail` when the loaded quote has no history orders.
     */
    public interface EmptyHistoryListener {
        public void onEmptyHistory();
    }
}
