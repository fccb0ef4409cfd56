/*
 * Lists the materials of one purchase activity in a RecyclerView. initViews reads the optional
 * isExpect flag, builds the adapter with it, and adds a divider and a blank empty view. lazyLoad
 * reads activityId and status from the arguments and asks the presenter for the list, which
 * arrives through showActivities. That callback sets the loaded flag, so later lazyLoad calls do
 * not fetch again until onRefresh clears the flag.
 */
package cn.lanvelin.vientiane.modular.callaction.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.callaction.contract.ActivitiesMaterialContract;
import cn.lanvelin.vientiane.modular.callaction.adapter.MyPurchaseAdapter;
import cn.lanvelin.vientiane.modular.callaction.entity.ActivitiesMaterialEntity;
import cn.lanvelin.vientiane.modular.callaction.presenter.ActivityStatusPresenter;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 我的采购
 * auction my purchase
 */

public class AuctionMyPurchaseFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        ActivitiesMaterialContract.ActivitiesMaterialView {

    @BindView(R.id.swipe_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_my_purchase)
    RecyclerView mRecyclerView;
    /**
     * Created in initViews, so showActivities relies on initViews having run first.
     */
    private MyPurchaseAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_my_purchase;
    }

    @Override
    protected void initViews(View rootView) {
        // Stays false when there are no arguments or the key is missing; within this class it only
        // goes to the adapter constructor.
        boolean isExpect = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            isExpect = bundle.getBoolean("isExpect", false);
        }
        // The divider added next is 15 dp, converted to pixels for the current screen, drawn in
        // the default gray background colour.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext2(), LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(getContext2(), 15), ColorUtil.getColor(getContext2(), R.color.default_bg_gray)));
        adapter = new MyPurchaseAdapter(getContext2(),isExpect);
        // A bare ViewStub has no layout to inflate and draws nothing, so an empty list shows a
        // blank area.
        adapter.setEmptyView(new ViewStub(getContext2()));
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off and this class does not turn it on again.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initListeners(View rootView) {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Returns once showActivities has stored a list.
        if (isDataLoaded()) {
            return;
        }
        if (presenter != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Missing keys read as 0 and are still sent to the presenter.
                long id = bundle.getLong("activityId");
                int status = bundle.getInt("status");
                ((ActivitiesMaterialContract.ActivitiesMaterialPresenter) presenter).loadActivities(id, status);
            }
        }
    }

    protected ActivitiesMaterialContract.ActivitiesMaterialPresenter newPresenter() {
        return new ActivityStatusPresenter(this);
    }

    @Override
    public void onRefresh() {
        // Clears the flag before lazyLoad so its guard lets the request through.
        setDataLoaded(false);
        lazyLoad();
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
    public void showActivities(List<ActivitiesMaterialEntity> list) {
        // Replaces the whole list rather than appending, then marks the data as loaded.
        adapter.setNewData(list);
        setDataLoaded(true);
    }
}
