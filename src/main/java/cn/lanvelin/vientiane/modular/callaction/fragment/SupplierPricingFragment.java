/*
 * Lists supplier auctions for another fixed activity type and status, using the same paged,
 * pull-to-refresh layout and the same loadAuctions and showAuctions flow as
 * SupplierPricedFragment. The differences are these: each first page starts the adapter's
 * countdown, rows open SupplierCallAuctionDetailActivity through openAuctionDetail with the
 * "pricing" extra, and onDestroyView stops the countdown. Pull-to-refresh stays disabled until the
 * first page arrives.
 */
package cn.lanvelin.vientiane.modular.callaction.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.contract.SupplierAuctionListContract;
import cn.lanvelin.vientiane.modular.callaction.activity.SupplierCallAuctionDetailActivity;
import cn.lanvelin.vientiane.modular.callaction.adapter.SupplierPriceAdapter;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuction;
import cn.lanvelin.vientiane.modular.callaction.presenter.SupplierAuctionListPresenterImpl;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.List;

public class SupplierPricingFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        SupplierAuctionListContract.SupplierAuctionListView, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnLoadMoreListener {
    @BindView(R.id.recycler_mypurchase)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshLayout swipeRefreshLayout;


    private SupplierPriceAdapter adapter;

    /**
     * A single status, passed together with activityType to every loadAuctions call.
     */
    int[] statuses = {3};
    private String activityType = "4";
    /**
     * Holds only the latest page; the adapter keeps every page shown.
     */
    List<SupplierAuction> auctions;

    @Override
    protected Presenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Must return a SupplierAuctionListPresenter, because every load call casts presenter to that
     * type.
     */
    protected SupplierAuctionListContract.SupplierAuctionListPresenter createListPresenter() {
        return new SupplierAuctionListPresenterImpl(this);
    }

    @Override
    protected void initViews(View rootView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter= new SupplierPriceAdapter(getContext2());
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh stays off until showAuctions receives a first page.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initListeners(View rootView) {
        // Needs the adapter created in initViews, so initViews must run first.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_price;
    }

    /**
     * Requests the first page when the fragment first becomes visible, the same call that
     * onRefresh makes.
     */
    @Override
    protected void lazyLoad() {
        ((SupplierAuctionListContract.SupplierAuctionListPresenter) presenter).loadAuctions(activityType,statuses,true);
    }
    /**
     * Passes false as the last argument. The adapter calls this when the list reaches its end
     * while load-more is enabled.
     */
    @Override
    public void onLoadMoreRequested() {
        ((SupplierAuctionListContract.SupplierAuctionListPresenter) presenter).loadAuctions(activityType,statuses,false);
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapterV2, View view, int position) {
        openAuctionDetail(position);
    }

    @Override
    public void onRefresh() {
        ((SupplierAuctionListContract.SupplierAuctionListPresenter) presenter).loadAuctions(activityType,statuses,true);
    }
    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showAuctions(List<SupplierAuction> result, boolean isMore) {
        this.auctions = result;
        // With isMore true (a page after the first) the page is appended; otherwise it replaces the list.
        if (isMore){
            if (!CollectionUtils.isCollectionEmpty(auctions)){
                adapter.addData(auctions);
            }
        }else {
            swipeRefreshLayout.setEnabled(true);
            adapter.setNewData(auctions);
            // The countdown starts on every first page, including after a refresh, but not on
            // appended pages.
            adapter.startCountdown();
            setDataLoaded(true);
        }
        // Paging stops when a page has fewer than 10 items. A page of exactly 10 keeps load-more
        // on and completes the current load, while 9 items or an empty page switch it off.
        if (CollectionUtils.isCollectionEmpty(auctions) || auctions.size()<10){
            adapter.setEnableLoadMore(false);
        }else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * position is a data position of the adapter, which holds every page shown.
     */
    public void openAuctionDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("supplierPriceTitle",adapter.getItem(position).getActivityTitle());
        // This value is the only difference from the extras that the priced list sends.
        bundle.putString("activityType","pricing");
        bundle.putString("bidActivityId",adapter.getItem(position).getBidActivityId());
        startActivityWithBundle(SupplierCallAuctionDetailActivity.class, bundle);
    }

    /**
     * Stops the adapter's countdown when the view goes away. adapter is null if initViews never
     * ran, hence the check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.stopCountdown();
        }
    }
}
