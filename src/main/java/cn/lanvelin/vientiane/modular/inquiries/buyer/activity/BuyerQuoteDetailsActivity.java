/*
 * Shows one supplier quote for an enquiry: a header with the quote details and a paged list of
 * quoted goods below it. Data comes through PriceDetailPresenter, which calls back
 * showQuoteDetails for the header and showGoodsDetailPage for each page. Pull-to-refresh reloads
 * page 1, and scrolling to the end asks for the page after the last one received. The confirm
 * button hands the loaded goods to savePageList. When that returns a non-empty list, showPageList
 * opens InquiriesOrderGoodsCountActivity. The header opens BuyerQuotePriceDetailsActivity.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.BuyerQuoterGoodsAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EnquiryPriceDetailContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerQuoteDetails;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsAttachmentEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailPageEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.fragment.RemarkDialogFragment;
import cn.lanvelin.vientiane.modular.inquiries.buyer.menu.BuyerQuoteDetailsHeaderBuilder;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.PriceDetailPresenter;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：买家报价详情
 */

public class BuyerQuoteDetailsActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener,
        EnquiryPriceDetailContract.View,
        BuyerQuoterGoodsAdapter.OnItemActionListener,
        BaseRecyclerViewAdapter.OnLoadMoreListener {

    /**
     * Page size used for every goods page request: first load, refresh and load-more.
     */
    private static final int PAGE_SIZE = 10;
    private BuyerQuoteDetailsHeaderBuilder headerBuilder;

    private View confirmOrderView;

    private TextView priceStatusView;
    private AutoSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ExceptionPromptLayout exceptionLayout;
    private BuyerQuoterGoodsAdapter goodsAdapter;
    private long ecId;
    private long priceId;
    private long buyerId;
    /**
     * Number of the last page received, set in showGoodsDetailPage; load-more requests the one
     * after it.
     */
    private int pageNum;

    /**
     * Enquiry status from the starting bundle, -1 when absent. It sets the status label and is one
     * of the conditions in checkConfirmable.
     */
    private int ecStatus;
    /**
     * Read from "can_confirm" with default true; it gates the confirm button and is passed on to
     * the price details screen.
     */
    private boolean canConfirm;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    protected EnquiryPriceDetailContract.Presenter newPresenter() {
        return new PriceDetailPresenter(this);
    }

    @Override
    protected void initData() {

        confirmOrderView = findViewById(R.id.buyer_confirm_order);
        priceStatusView = (TextView) findViewById(R.id.price_status);
        refreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.buyer_quote_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.buyer_quote_recycler_view);
        goodsAdapter = new BuyerQuoterGoodsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goodsAdapter);
        headerBuilder = new BuyerQuoteDetailsHeaderBuilder(getContext2());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        confirmOrderView.setOnClickListener(this);
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        goodsAdapter.setListener(this);
    }

    @Override
    protected void afterViews() {

        Bundle bundle = getActivityBundle();
        ecStatus = bundle.getInt(ParamKeys.EC_STATUS, -1);
        setMainTitle("报价详情");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        Bundle args = getActivityBundle();

        if (args != null) {
            // Missing ids default to -1. Header details and the first goods page are requested
            // together, and each answer arrives through its own callback.
            ecId = args.getLong("ecId", -1);
            priceId = args.getLong("priceId", -1);
            buyerId = args.getLong(ParamKeys.BUYER_ID, -1);
            canConfirm = args.getBoolean("can_confirm", true);
            ((EnquiryPriceDetailContract.Presenter) presenter).loadGoodsDetail(ecId, priceId);
            ((EnquiryPriceDetailContract.Presenter) presenter).loadGoodsPage(ecId, priceId, 1, PAGE_SIZE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.buyer_confirm_order:
                ((EnquiryPriceDetailContract.Presenter) presenter).savePageList(goodsAdapter.getData());
                break;
        }
    }

    @Override
    public void onRefresh() {
        ((EnquiryPriceDetailContract.Presenter) presenter).loadGoodsPage(ecId, priceId, 1, PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        ((EnquiryPriceDetailContract.Presenter) presenter).loadGoodsPage(ecId, priceId, pageNum + 1, PAGE_SIZE);
    }

    @Override
    public void onRemarkClick(BaseViewHolder holder, int position) {
        EnquiryPriceGoodsDetailPageEntity.PageEntity pageEntity =
                (EnquiryPriceGoodsDetailPageEntity.PageEntity) this.goodsAdapter.getItem(position);
        if (pageEntity != null) {
            RemarkDialogFragment dialog = RemarkDialogFragment.newInstance();
            dialog.setFragmentManager(getSupportFragmentManager());
            dialog.setRemark(pageEntity.getMemo());
            dialog.showIfNeeded();
        }
    }

    @Override
    public void onAttachmentClick(BaseViewHolder holder, int position) {
        EnquiryPriceGoodsDetailPageEntity.PageEntity pageEntity =
                (EnquiryPriceGoodsDetailPageEntity.PageEntity) this.goodsAdapter.getItem(position);
        if (pageEntity != null && !CollectionUtils.isCollectionEmpty(pageEntity.getEnquiryGoodsAttachmentList())) {
            List<EnquiryGoodsAttachmentEntity> list = pageEntity.getEnquiryGoodsAttachmentList();
            ArrayList<String> bigList = new ArrayList<>();
            for (EnquiryGoodsAttachmentEntity enquiryGoodsAttachmentEntity : list) {
                bigList.add(enquiryGoodsAttachmentEntity.getAttachmentPath());
            }
            Bundle bundle = new Bundle();

            bundle.putStringArrayList("select_list", bigList);
            startActivityWithBundle(PhotoSeeActivity.class, bundle);
        }
    }

    @Override
    public void onRequestEnd() {
        refreshLayout.setRefreshing(false);
        if (exceptionLayout == null) {
            exceptionLayout = new ExceptionPromptLayout(getContext2());
            exceptionLayout.setReloadListener(this);
            goodsAdapter.setEmptyView(exceptionLayout);
        }
    }

    @Override
    public void showQuoteDetails(BuyerQuoteDetails details) {
        headerBuilder.bindDetails(details);
        headerBuilder.getView().setOnClickListener(v -> openPriceDetails(details));
        goodsAdapter.addHeaderView(headerBuilder.getView());
        int offerOrder = details.getStatus();
        priceStatusView.setText(getStatusText(ecStatus));
        boolean canConfirmable = checkConfirmable(offerOrder, details.getEffTime());
        confirmOrderView.setVisibility(canConfirmable ? View.VISIBLE : View.GONE);
    }

    /**
     * The supplier's quote with its price breakdown and deals, opened from the quote header.
     */
    private void openPriceDetails(BuyerQuoteDetails details) {
        Bundle bundle = new Bundle();
        bundle.putString("priceId", String.valueOf(details.getPriceId()));
        bundle.putString(ParamKeys.SELLER_ID, String.valueOf(details.getSupplierId()));
        bundle.putString(ParamKeys.PRICE_STATUS, String.valueOf(ecStatus));
        bundle.putBoolean(ParamKeys.IS_CONDITION, canConfirm);
        startActivityWithBundle(BuyerQuotePriceDetailsActivity.class, bundle);
    }

    /**
     * All five must hold: enquiry status 2 ("报价结束" in getStatusText), quote status 1, 2 or 3,
     * buyerId equal to the cached "member_id", an effTime parsed as "yyyy-MM-dd HH:mm:ss" that is
     * not in the past, and canConfirm. For example, ecStatus 2, quote status 3, the current member
     * and effTime tomorrow show the button; ecStatus 1 hides it whatever the rest.
     */
    private boolean checkConfirmable(int offerOrder, String effTime) {
        return ecStatus == 2 && (offerOrder == 1 || offerOrder == 2 || offerOrder == 3)
                && buyerId == PreferenceCache.getLong("member_id")
                && DateUtils.toMillis(effTime, "yyyy-MM-dd HH:mm:ss") >= System.currentTimeMillis()
                && canConfirm;
    }

    @Override
    public void showPageList(List<EnquiryPriceGoodsDetailPageEntity.PageEntity> pageEntity) {
        // Called after savePageList; it moves on to the goods count screen only for a non-empty
        // list, passing the same priceId and ecId.
        if (!CollectionUtils.isCollectionEmpty(pageEntity)) {
            Bundle bundle = new Bundle();
            bundle.putLong("priceId", priceId);
            bundle.putLong("ecId", ecId);
            startActivityWithBundle(InquiriesOrderGoodsCountActivity.class, bundle);
        }
    }

    @Override
    public void showGoodsDetailPage(EnquiryPriceGoodsDetailPageEntity pageEntity) {
        // The first page replaces the list and later pages are appended. The last page ends
        // load-more, and any other page re-arms it.
        pageNum = pageEntity.getPageNum();
        if (pageEntity.isFirstPage()) {
            goodsAdapter.setNewData(pageEntity.getResultData());
        } else {
            goodsAdapter.addData(pageEntity.getResultData());
        }
        if (pageEntity.isLastPage()) {
            goodsAdapter.loadMoreEnd();
        } else {
            goodsAdapter.loadMoreComplete();
        }
    }

    /**
     * Codes 1 to 4 carry the same labels as the filter screen's statuses; any other code,
     * including the -1 default, gives an empty label.
     */
    private String getStatusText(int priceOrderStatus) {
        String statusText;

        switch (priceOrderStatus) {
            case 1:
                statusText = "报价中";
                break;
            case 2:
                statusText = "报价结束";
                break;
            case 3:
                statusText = "询价完成";
                break;
            case 4:
                statusText = "询价关闭";
                break;
            default:
                statusText = "";
                break;
        }
        return statusText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_quote_details;
    }
}
