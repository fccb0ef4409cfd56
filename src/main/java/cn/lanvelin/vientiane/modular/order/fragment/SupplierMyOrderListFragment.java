/*
 * Shows the supplier's order list as a paged RecyclerView with pull-to-refresh, load-more and
 * tap-through to SupplierOrderDetailActivity. It uses the same BuyerOrderFilter type, layout and
 * flow as the buyer list. Loads go to SellerOrderListPresenter with the filter and a page number:
 * page 1 for lazyLoad, onRefresh and setFilter, and pageNum + 1 for load-more. Answers come back
 * through showOrderList, which tracks the page, fills the adapter, settles the load-more state and
 * installs the no-data view, while onRequestEnd clears the spinner. The views, adapter and filter
 * from initViews must exist before the listeners, the loads or setFilter use them.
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
import cn.lanvelin.vientiane.modular.order.contract.OrderListContract;
import cn.lanvelin.vientiane.modular.order.activity.SupplierOrderDetailActivity;
import cn.lanvelin.vientiane.modular.order.adapter.SupplierMyOrderListAdapter;
import cn.lanvelin.vientiane.modular.order.entity.BuyerOrderFilter;
import cn.lanvelin.vientiane.modular.order.entity.MyOrderListPageEntity;
import cn.lanvelin.vientiane.modular.order.helper.BuyerOrderFilterHolder;
import cn.lanvelin.vientiane.modular.order.presenter.SellerOrderListPresenter;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

/**
 * 供应方的订单列表界面
 */

public class SupplierMyOrderListFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, OrderListContract.View, BuyerOrderFilterHolder, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnLoadMoreListener {

    /**
     * The argument key that newInstance writes the filter under and initViews reads it from.
     */
    public static final String ARG_FILTER = "filter";

    private RecyclerView recyclerView;
    private AutoSwipeRefreshLayout refreshLayout;
    private SupplierMyOrderListAdapter orderAdapter;
    private BuyerOrderFilter filter;

    /**
     * The last page number reported by the presenter; it is 0 before any answer.
     */
    private int pageNum;

    /**
     * Returns the SellerOrderListPresenter from createPresenter, which is the type the load calls
     * cast the inherited presenter field to.
     */
    protected Presenter buildPresenter() {
        return createPresenter();
    }


    protected OrderListContract.Presenter createPresenter() {
        return new SellerOrderListPresenter(this);
    }

    /**
     * A null filter may be passed; initViews then replaces it with a default BuyerOrderFilter.
     */
    public static SupplierMyOrderListFragment newInstance(BuyerOrderFilter filter) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_FILTER, filter);
        SupplierMyOrderListFragment fragment = new SupplierMyOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns whatever recyclerView holds at the time of the call; that field is assigned only in
     * initViews.
     */
    @Override
    protected View createContentView() {
        return recyclerView;
    }

    @Override
    protected void initViews(View root) {
        refreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        // Uses a 10 dp divider, converted to pixels, in the default line colour between the rows.
        RecycleViewDivider divider = new RecycleViewDivider(getContext2(), LinearLayoutManager.HORIZONTAL, DensityUtil.dpToPx(10), getContext2().getResources().getColor(R.color.default_line_color));
        recyclerView.addItemDecoration(divider);
        orderAdapter = new SupplierMyOrderListAdapter();
        recyclerView.setAdapter(orderAdapter);
        // Without arguments, the filter stays null here and gets a default just below.
        if (getArguments() != null) {
            filter = getArguments().getParcelable(ARG_FILTER);
        }
        // Makes sure the filter is never null afterwards, because setFilter copies into this
        // object instead of assigning a new one.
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
     * Shows a loading toast, then asks for page 1 with the current filter; setFilter reloads
     * through this as well.
     */
    @Override
    protected void lazyLoad() {
        showToast("加载中...");
        ((OrderListContract.Presenter) presenter).loadOrderList(filter, 1);
    }

    /**
     * Refresh always restarts at page 1, so the answer replaces the list rather than extending it.
     */
    @Override
    public void onRefresh() {
        ((OrderListContract.Presenter) presenter).loadOrderList(filter, 1);
    }

    /**
     * Asks for the page after the last one received, since pageNum changes only in showOrderList;
     * before any answer it is 0, so the request is for page 1.
     */
    @Override
    public void onLoadMoreRequested() {
        ((OrderListContract.Presenter) presenter).loadOrderList(filter, pageNum + 1);
    }

    /**
     * Keeps the base handling and then turns off the refresh spinner once the request has ended.
     */
    @Override
    public void onRequestEnd() {
        super.onRequestEnd();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Opens the supplier detail screen for the tapped order, passing its id as a long under
     * ParamKeys.DATA.
     */
    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        MyOrderListPageEntity.PageData item = (MyOrderListPageEntity.PageData) orderAdapter.getItem(position);
        // Skips navigation when the adapter has no item at that position.
        if (item != null) {
            bundle.putLong(ParamKeys.DATA, item.getOrderId());
            startActivityWithBundle(SupplierOrderDetailActivity.class, bundle);
        }
    }

    /**
     * Stores the answer's page before updating the rows, so a load-more triggered right after asks
     * for the following page: for example, page 4 received means page 5 next.
     */
    @Override
    public void showOrderList(MyOrderListPageEntity entity) {
        pageNum = entity.getPageNum();
        // The first page resets the rows; any later page is appended to those already shown.
        if (entity.isFirstPage()) {
            orderAdapter.setNewData(entity.getResultData());
        } else {
            orderAdapter.addData(entity.getResultData());
        }
        // loadMoreEnd stops paging after the last page; loadMoreComplete re-arms load-more for the
        // next scroll to the end.
        if (entity.isLastPage()) {
            orderAdapter.loadMoreEnd();
        } else {
            orderAdapter.loadMoreComplete();
        }
        ensureEmptyView();
    }

    /**
     * Creates the no-data prompt only on the first call; afterwards getEmptyView is no longer
     * null, so later answers keep the same view.
     */
    private void ensureEmptyView() {
        if (orderAdapter.getEmptyView() == null) {
            ExceptionPromptLayout exceptionPromptLayout = new ExceptionPromptLayout(getContext2());
            exceptionPromptLayout.showNoData();
            orderAdapter.setEmptyView(exceptionPromptLayout);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_my_order_list;
    }

    /**
     * Expects initViews to have set this.filter already, since the copy below writes into it.
     */
    @Override
    public void setFilter(BuyerOrderFilter filter) {
        // Copies the values into the existing filter, so holders of the object from getFilter see
        // the change and no second instance appears.
        if (this.filter != filter) {//同一个对象则不复制
            this.filter.copyFrom(filter);
        }
        // Reloads from page 1 in every case, including when the same object came back after the
        // caller edited it.
        lazyLoad();
    }

    @Override
    public BuyerOrderFilter getFilter() {
        return filter;
    }
}
