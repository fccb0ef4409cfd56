/*
 * Shows the buyer's ended auctions as a paged list. lazyLoad and onRefresh call
 * loadAuctions(true), and the adapter's load-more callback calls loadAuctions(false). showAuctions
 * receives the result, either replacing or appending rows, and tells the adapter whether more
 * pages can follow. Tapping a row opens BuyerAuctionDetailActivity with that row's title, id and
 * status, and isExpect set to false. Pull-to-refresh stays disabled until the first non-appended
 * result arrives.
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
import cn.lanvelin.vientiane.modular.callaction.contract.BuyerAuctionContract;
import cn.lanvelin.vientiane.modular.callaction.activity.BuyerAuctionDetailActivity;
import cn.lanvelin.vientiane.modular.callaction.adapter.BuyerAuctionEndListAdapter;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;
import cn.lanvelin.vientiane.modular.callaction.presenter.EndedAuctionListPresenter;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 买家竞价已结束列表
 * buyer auction endList
 */

public class BuyerAuctionEndListFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        BuyerAuctionContract.BuyerAuctionView, BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnLoadMoreListener {
    @BindView(R.id.recycler_buyer_in_auction)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built in initViews and used in initListeners, so initViews must run first.
     */
    private BuyerAuctionEndListAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_in_auction;
    }

    @Override
    protected void initViews(View rootView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BuyerAuctionEndListAdapter(getContext2());
        mRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initListeners(View rootView) {
        // Registers this fragment so the adapter can call onLoadMoreRequested for the next page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * There is no loaded-flag guard here, so each lazyLoad call asks for the first page again.
     */
    @Override
    protected void lazyLoad() {
        ((BuyerAuctionContract.BuyerAuctionPresenter) presenter).loadAuctions(true);
    }

    protected BuyerAuctionContract.BuyerAuctionPresenter newPresenter() {
        return new EndedAuctionListPresenter(this);
    }

    @Override
    public void onLoadMoreRequested() {
        ((BuyerAuctionContract.BuyerAuctionPresenter) presenter).loadAuctions(false);
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        BuyerActivitiesEntity entity = (BuyerActivitiesEntity) adapter.getItem(position);
        // A null item opens nothing.
        if (entity != null) {
            Bundle bundle = new Bundle();
            // False here tells the detail screen the auction came from the ended list; the
            // in-progress list passes true.
            bundle.putBoolean("isExpect", false);
            bundle.putString("title",entity.getActivityTitle());
            bundle.putLong("activityId",entity.getBidActivityId());
            bundle.putInt("status", entity.getStatus());
            startActivityWithBundle(BuyerAuctionDetailActivity.class, bundle);
        }
    }

    @Override
    public void onRefresh() {
        ((BuyerAuctionContract.BuyerAuctionPresenter) presenter).loadAuctions(true);
    }

    @Override
    protected void onUserInvisible() {
        // 处理刷新加载时用户切换Tab标签页的问题,此时须要把刷新加载框去掉
        super.onUserInvisible();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // 处理刷新重复加载的问题，当调用弹出加载文本框时就把刷新控件刷新动画关闭
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showAuctions(List<BuyerActivitiesEntity> list, boolean isLoadMore) {
        // isLoadMore true appends; a null or empty next page adds nothing but still ends paging
        // below.
        if (isLoadMore) {
            if (!CollectionUtils.isCollectionEmpty(list)) {
                adapter.addData(list);
            }
        } else {
            // Enables pull-to-refresh, which initViews disabled, replaces the rows and marks the
            // data as loaded.
            swipeRefreshLayout.setEnabled(true);
            adapter.setNewData(list);
            setDataLoaded(true);
        }

        // Treats 10 rows as a full page. For example, a first page of 7 rows calls
        // loadMoreEnd(false). A page of exactly 10 calls loadMoreComplete, and if the next page is
        // empty, that call ends paging.
        if (CollectionUtils.isCollectionEmpty(list) || list.size() < 10) {
            // 加载分页数据少于一页的数据就默认设置没有更多了
            adapter.loadMoreEnd(false);
        } else {
            // 当加载分页数据超过一页就设置可以再加载下一页
            adapter.loadMoreComplete();
        }
        // Stops the refresh spinner once results are shown.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
