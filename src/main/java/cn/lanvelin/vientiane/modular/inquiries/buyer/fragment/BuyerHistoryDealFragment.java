/*
 * Lists past deals for one enquiry in a paged, pull-to-refresh list, with a confirm button that
 * opens the order goods-count screen. The enquiry and buyer ids come from arguments set by
 * newInstance and are read in lazyLoad, which makes the first loadHistoryDeals call. Refresh asks
 * for page 1 and load-more for the page after pageNum. The presenter hands pages to
 * showHistoryDeals, and onRequestEnd stops the spinner, shows the no-data prompt when the list is
 * empty and then hides the confirm button.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesOrderGoodsCountActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.BuyerHistoryDealListAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.HistoryDealContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerHistoryDealPageEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.HistoryDealPresenter;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

/**
 * Describe:历史交易
 */

public class BuyerHistoryDealFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , HistoryDealContract.View2, BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnLoadMoreListener {
    private static final int PAGE_SIZE = 10;
    private AutoSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BuyerHistoryDealListAdapter adapter;
    private View confirmButton;
    /**
     * Zero until lazyLoad reads the arguments, so a refresh before that would request enquiry 0.
     */
    private long ecId;
    private long buyerId;
    private int pageNum;
    private ExceptionPromptLayout exceptionLayout;

    /**
     * The enquiry id goes under the literal key "ecId" and the buyer id under ParamKeys.BUYER_ID;
     * lazyLoad reads the same two keys.
     */
    public static BuyerHistoryDealFragment newInstance(long enquiryId, long buyerId) {
        Bundle bundle = new Bundle();
        bundle.putLong("ecId", enquiryId);
        bundle.putLong(ParamKeys.BUYER_ID, buyerId);
        BuyerHistoryDealFragment fragment = new BuyerHistoryDealFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HistoryDealContract.Presenter createPresenter() {
        return new HistoryDealPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_history_deal;
    }

    @Override
    protected void initViews(View v) {
        refreshLayout = (AutoSwipeRefreshLayout) v.findViewById(R.id.history_refresh_layout);
        recyclerView = (RecyclerView) v.findViewById(R.id.history_recycler_view);
        confirmButton = v.findViewById(R.id.buyer_confirm_order);
        adapter = new BuyerHistoryDealListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners(View v) {
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        ((HistoryDealContract.Presenter) presenter).loadHistoryDeals(ecId, 1, PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        ((HistoryDealContract.Presenter) presenter).loadHistoryDeals(ecId, pageNum + 1, PAGE_SIZE);
    }

    @Override
    protected void lazyLoad() {
        if (getArguments() != null) {
            // A missing key yields -1; with no arguments at all, the ids keep their default of 0.
            ecId = getArguments().getLong("ecId", -1);
            buyerId = getArguments().getLong(ParamKeys.BUYER_ID, -1);
        }
        ((HistoryDealContract.Presenter) presenter).loadHistoryDeals(ecId, 1, PAGE_SIZE);
    }

    @Override
    public void onRequestEnd() {
        refreshLayout.setRefreshing(false);
        // The shared prompt layout becomes the empty view, so an empty reply shows the no-data
        // prompt instead of a blank list.
        if (adapter.getItemCount() == 0) {
            getPromptLayout().showNoData();
            adapter.setEmptyView(getPromptLayout());
        }
        confirmButton.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showHistoryDeals(BuyerHistoryDealPageEntity data) {
        // pageNum follows the page number the reply reports, and it drives the next load-more.
        pageNum = data.getPageNum();
        // A first page replaces the rows; later pages append to them.
        if (data.isFirstPage()) {
            adapter.setNewData(data.getResultData());
        } else {
            adapter.addData(data.getResultData());
        }
        // loadMoreEnd stops paging on the last page; loadMoreComplete allows the next request.
        if (data.isLastPage()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // Visibility is set here from the adapter data as well as in onRequestEnd, so the button
        // tracks the rows after each page.
        confirmButton.setVisibility(CollectionUtils.isCollectionEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public ExceptionPromptLayout getPromptLayout() {
        // Built once and reused; its reload listener is this fragment, so reload taps arrive in
        // onClick.
        if (exceptionLayout == null) {
            exceptionLayout = new ExceptionPromptLayout(getContext2());
            exceptionLayout.setReloadListener(this);
        }
        return exceptionLayout;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.buyer_confirm_order: {
                // Only the first row is used: its ecId and priceId open the goods-count screen.
                // Nothing happens when the list is empty or that row is null.
                if (adapter.getItemCount() > 0) {
                    BuyerHistoryDealPageEntity.BuyerHistoryDeal deal = (BuyerHistoryDealPageEntity.BuyerHistoryDeal) adapter.getItem(0);
                    if (null != deal) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("ecId", deal.getEcId());
                        bundle.putLong("priceId", deal.getPriceId());
                        startActivityWithBundle(InquiriesOrderGoodsCountActivity.class, bundle);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {

    }
}
