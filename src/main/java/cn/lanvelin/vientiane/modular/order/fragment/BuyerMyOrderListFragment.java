/*
 * Shows the buyer's order list as a paged RecyclerView with pull-to-refresh, load-more and
 * tap-through to an order's detail screen. A BuyerOrderFilter comes in through the fragment
 * arguments or setFilter, and every load passes it, with a page number, to the presenter.
 * lazyLoad, onRefresh and setFilter all ask for page 1, while load-more asks for pageNum + 1. The
 * presenter answers through showOrderList, which records the page, replaces or appends rows and
 * arms or ends load-more, and onRequestEnd stops the refresh spinner. initViews must run before
 * the listeners, the loads and setFilter, since they use the views, adapter and filter it creates.
 */
package cn.lanvelin.vientiane.modular.order.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.order.contract.MyOrderListContract;
import cn.lanvelin.vientiane.modular.order.activity.BuyerOrderDetailActivity;
import cn.lanvelin.vientiane.modular.order.adapter.BuyerMyOrderListAdapter;
import cn.lanvelin.vientiane.modular.order.entity.BuyerOrderFilter;
import cn.lanvelin.vientiane.modular.order.entity.MyOrderListPageEntity;
import cn.lanvelin.vientiane.modular.order.helper.BuyerOrderFilterHolder;
import cn.lanvelin.vientiane.modular.order.presenter.BuyerOrderListPresenter;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

/**
 * 采购方我的订单列表界面
 */

public class BuyerMyOrderListFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, MyOrderListContract.View, BuyerOrderFilterHolder, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnLoadMoreListener {

    /**
     * The argument key under which newInstance stores the filter and initViews reads it back.
     */
    public static final String ARG_FILTER = "filter";

    private RecyclerView recyclerView;
    private AutoSwipeRefreshLayout refreshLayout;
    private BuyerMyOrderListAdapter orderAdapter;
    private BuyerOrderFilter filter;

    /**
     * The page number of the most recent answer; it stays 0 until the first list arrives.
     */
    private int pageNum;

    /**
     * Returns the presenter from createPresenter. The load calls cast the inherited presenter
     * field to MyOrderListContract.Presenter, which matches the BuyerOrderListPresenter built
     * there.
     */
    protected Presenter buildPresenter() {
        return createPresenter();
    }


    protected MyOrderListContract.Presenter createPresenter() {
        return new BuyerOrderListPresenter(this);
    }

    /**
     * A null filter is allowed: it is stored as it is, and initViews then falls back to a new
     * default BuyerOrderFilter.
     */
    public static BuyerMyOrderListFragment newInstance(BuyerOrderFilter filter) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_FILTER, filter);
        BuyerMyOrderListFragment fragment = new BuyerMyOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View root) {
        refreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        // Places a divider 10 dp thick, converted to pixels, in the default line colour, between
        // the rows.
        RecycleViewDivider divider = new RecycleViewDivider(getContext2(), LinearLayoutManager.HORIZONTAL, DensityUtil.dpToPx(10), getContext2().getResources().getColor(R.color.default_line_color));
        recyclerView.addItemDecoration(divider);
        orderAdapter = new BuyerMyOrderListAdapter();
        recyclerView.setAdapter(orderAdapter);
        // Arguments are absent when the fragment was created without newInstance; the filter then
        // stays null and is replaced just below.
        if (getArguments() != null) {
            filter = getArguments().getParcelable(ARG_FILTER);
        }
        // Guarantees a non-null filter, which setFilter relies on when it copies values into this
        // object.
        if (filter == null) {
            filter = new BuyerOrderFilter();
        }
    }

    @Override
    protected void initListeners(View root) {
        refreshLayout.setOnRefreshListener(this);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * Shows a loading toast and asks for page 1 with the current filter; setFilter reuses this to
     * reload after a filter change.
     */
    @Override
    protected void lazyLoad() {
        showToast("加载中...");
        ((MyOrderListContract.Presenter) presenter).loadOrderList(filter, 1);
    }

    /**
     * Pull-to-refresh reloads from page 1. The answer's isFirstPage then makes showOrderList
     * replace the rows rather than append to them.
     */
    @Override
    public void onRefresh() {
        ((MyOrderListContract.Presenter) presenter).loadOrderList(filter, 1);
    }

    /**
     * pageNum is only updated in showOrderList, so the request is for the page after the last one
     * received. Before any load it is 0, so the request would be for page 1.
     */
    @Override
    public void onLoadMoreRequested() {
        ((MyOrderListContract.Presenter) presenter).loadOrderList(filter, pageNum + 1);
    }

    /**
     * Runs the base handling first, then stops the swipe spinner, so the spinner ends along with
     * the request.
     */
    @Override
    public void onRequestEnd() {
        super.onRequestEnd();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Looks up the tapped row in the adapter and opens BuyerOrderDetailActivity with the order id,
     * as a long under ParamKeys.DATA.
     */
    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        MyOrderListPageEntity.PageData item = (MyOrderListPageEntity.PageData) orderAdapter.getItem(position);
        // A null row gives no navigation, so a tap on a position without data is ignored.
        if (item != null) {
            bundle.putLong(ParamKeys.DATA, item.getOrderId());
            startActivityWithBundle(BuyerOrderDetailActivity.class, bundle);
        }
    }

    /**
     * Records the answer's page number first, so the next load-more asks for the page after it:
     * for example, after page 2 arrives, the next request is for page 3.
     */
    @Override
    public void showOrderList(MyOrderListPageEntity entity) {
        pageNum = entity.getPageNum();
        // A first page replaces the adapter's rows, so a refresh or filter change drops the old
        // results; later pages are appended.
        if (entity.isFirstPage()) {
            orderAdapter.setNewData(entity.getResultData());
        } else {
            orderAdapter.addData(entity.getResultData());
        }
        // On the last page, loadMoreEnd stops further load-more requests; otherwise
        // loadMoreComplete lets the next scroll to the end trigger onLoadMoreRequested again.
        if (entity.isLastPage()) {
            orderAdapter.loadMoreEnd();
        } else {
            orderAdapter.loadMoreComplete();
        }
        // As in the supplier's list, the no-data prompt shows once an answer has no orders.
        if (orderAdapter.getEmptyView() == null) {
            ExceptionPromptLayout empty = new ExceptionPromptLayout(getContext2());
            empty.showNoData();
            orderAdapter.setEmptyView(empty);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_my_order_list;
    }

    /**
     * Needs initViews to have run, so that this.filter is not null.
     */
    @Override
    public void setFilter(BuyerOrderFilter filter) {
        // Copies into the held filter instead of replacing it, so the object returned by getFilter
        // stays the same and carries the new values.
        if (this.filter != filter) {//同一个对象则不复制
            this.filter.copyFrom(filter);
        }
        // Reloads from page 1 even when the same object was passed in, so a caller that edited the
        // filter from getFilter applies the edit through this call.
        lazyLoad();
    }

    @Override
    public BuyerOrderFilter getFilter() {
        return filter;
    }
}
