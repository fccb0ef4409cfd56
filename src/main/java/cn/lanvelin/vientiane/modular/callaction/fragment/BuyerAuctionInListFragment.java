/*
 * Shows the buyer's in-progress auctions as a paged list with a running countdown. lazyLoad and
 * onRefresh call loadActivities(true), and the adapter's load-more callback calls
 * loadActivities(false). showActivities replaces or appends rows, starts the adapter's countdown
 * after a replacing result, and tells the adapter whether more pages can follow. Tapping a row
 * opens BuyerAuctionDetailActivity with isExpect set to true. onDestroyView stops the countdown.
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
import cn.lanvelin.vientiane.modular.callaction.contract.BuyerActivitiesContract;
import cn.lanvelin.vientiane.modular.callaction.activity.BuyerAuctionDetailActivity;
import cn.lanvelin.vientiane.modular.callaction.adapter.BuyerAuctionInListAdapter;
import cn.lanvelin.vientiane.modular.callaction.presenter.OngoingAuctionListPresenter;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 买家竞价进行中列表
 * buyer auction inList
 */

public class BuyerAuctionInListFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        BuyerActivitiesContract.BuyerActivitiesView, BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnLoadMoreListener {
    @BindView(R.id.recycler_buyer_in_auction)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in initViews; initListeners, showActivities and onDestroyView all use it, and
     * onDestroyView checks it for null.
     */
    private BuyerAuctionInListAdapter adapter;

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
        adapter = new BuyerAuctionInListAdapter(getContext2());
        mRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initListeners(View rootView) {
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * No loaded-flag guard is applied, so each lazyLoad call requests the first page again.
     */
    @Override
    protected void lazyLoad() {
        ((BuyerActivitiesContract.BuyerActivitiesPresenter) presenter).loadActivities(true);
    }

    protected BuyerActivitiesContract.BuyerActivitiesPresenter newPresenter() {
        return new OngoingAuctionListPresenter(this);
    }

    @Override
    public void onLoadMoreRequested() {
        ((BuyerActivitiesContract.BuyerActivitiesPresenter) presenter).loadActivities(false);
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        BuyerActivitiesEntity entity = (BuyerActivitiesEntity) adapter.getItem(position);
        // A null item opens nothing.
        if (entity != null) {
            Bundle bundle = new Bundle();
            // True here marks the detail screen as opened from the in-progress list; the ended
            // list passes false.
            bundle.putBoolean("isExpect", true);
            bundle.putString("title",entity.getActivityTitle());
            bundle.putLong("activityId",entity.getBidActivityId());
            bundle.putInt("status", entity.getStatus());
            startActivityWithBundle(BuyerAuctionDetailActivity.class, bundle);
        }
    }

    @Override
    public void onRefresh() {
        ((BuyerActivitiesContract.BuyerActivitiesPresenter) presenter).loadActivities(true);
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
    public void showActivities(List<BuyerActivitiesEntity> list, boolean isLoadMore) {
        // Appended pages add rows only and do not restart the countdown.
        if (isLoadMore) {
            if (!CollectionUtils.isCollectionEmpty(list)) {
                adapter.addData(list);
            }
        } else {
            swipeRefreshLayout.setEnabled(true);
            adapter.setNewData(list);
            // Starts after setNewData so the countdown works on the replaced rows; it is started
            // only for a non-appended result.
            adapter.startCountdown();
            setDataLoaded(true);
        }
        // Treats 10 rows as a full page. For example, a result of 12 rows calls loadMoreComplete,
        // which leaves paging open. A later page of 3 rows calls loadMoreEnd(false).
        if (CollectionUtils.isCollectionEmpty(list) || list.size() < 10) {
            // 加载分页数据少于一页的数据就默认设置没有更多了
            adapter.loadMoreEnd(false);
        } else {
            // 当加载分页数据超过一页就设置可以再加载下一页
            adapter.loadMoreComplete();
        }
        // Stops the refresh spinner once the rows are shown.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initViews created the adapter.
        if (adapter != null) {
            // Stops the countdown started in showActivities so it does not keep running after the
            // list view is gone.
            adapter.stopCountdown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
