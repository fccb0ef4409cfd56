/*
 * Shows one supplier order: the id arrives in the launching bundle under ParamKeys.DATA, the
 * presenter built by buildPresenter loads it, and showOrderDetail fills a list of the order's
 * goods framed by header and footer views. Each header and footer builder is created and added to
 * the adapter at most once, on the first result, so pulling to refresh, which reruns afterViews,
 * works only through the builders already there. The order header reports taps through the four
 * click callbacks, which open the schedule, delivery, invoice and payment pages for the order
 * stored by the last showOrderDetail.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.order.contract.OrderDetailViewContract;
import cn.lanvelin.vientiane.modular.order.adapter.SupplierOrderDetailAdapter;
import cn.lanvelin.vientiane.modular.order.presenter.SellerOrderDetailPresenter;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;
import cn.lanvelin.vientiane.modular.order.helper.AlertHeaderBuilder;
import cn.lanvelin.vientiane.modular.order.helper.OrderHeaderBuilder;
import cn.lanvelin.vientiane.modular.order.helper.StatusHeaderBuilder;
import cn.lanvelin.vientiane.modular.order.helper.SupplierOrderDetailsFooterBuilder;
import cn.lanvelin.vientiane.modular.order.helper.SupplierOrderDetailsListFooterBuilder;
import cn.lanvelin.vientiane.modular.order.helper.SupplierOrderDetailsListHeaderBuilder;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

/**
 * 供应商订单详情页
 */
public class SupplierOrderDetailActivity extends BaseMvpActivity implements OrderDetailViewContract.View, OrderHeaderBuilder.OrderHeaderClickListener {

    private RecyclerView recyclerView;
    private AutoSwipeRefreshLayout swipeRefreshLayout;
    private SupplierOrderDetailAdapter adapter;
    private AlertHeaderBuilder alertHeaderBuilder;
    private StatusHeaderBuilder statusHeaderBuilder;
    private OrderHeaderBuilder orderHeaderBuilder;
    private SupplierOrderDetailsListHeaderBuilder listHeaderBuilder;
    private SupplierOrderDetailsListFooterBuilder listFooterBuilder;
    private SupplierOrderDetailsFooterBuilder footerBuilder;
    /**
     * Last loaded order; the click callbacks read it, and they fire only from the order header,
     * which exists only after a load.
     */
    private OrderDetailEntity orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_order_detail;
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses can override this to supply another detail presenter; afterViews casts the
     * presenter to this contract type.
     */
    protected OrderDetailViewContract.Presenter buildPresenter() {
        return new SellerOrderDetailPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitleRes(R.string.activity_title_buyer_order_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 4dp white gap between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext2(), 0,
                DensityUtil.dip2px(getContext2(), 4), ColorUtil.getColor(getContext2(), R.color.color_white)));
        // Not attached yet; showOrderDetail sets it on the list once data and headers are in
        // place.
        adapter = new SupplierOrderDetailAdapter();
    }

    @Override
    protected void afterViews() {
        // Without a launching bundle there is no order to show, so the page closes.
        if (getActivityBundle() == null) {
            finish();
            return;
        }
        // A missing id reaches the presenter as -1.
        long orderId = getActivityBundle().getLong(ParamKeys.DATA, -1);
        ((OrderDetailViewContract.Presenter) presenter).loadOrderDetail(orderId);
    }

    @Override
    public void onRequestEnd() {
        // Stops the spinner started by a pull to refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A pull to refresh reloads the same order id from the bundle.
        swipeRefreshLayout.setOnRefreshListener(this::afterViews);
    }

    @Override
    public void showOrderDetail(OrderDetailEntity orderDetail) {
        this.orderDetail = orderDetail;
        int orderStatus = orderDetail.getOrderStatus();
        // Statuses 1 and 3 count as returning, which picks the alert header instead of the order
        // header.
        boolean isReturning = orderStatus == 1 || orderStatus == 3;
        // Headers are added in this order and only on the first load, so the first status fixes
        // the set: status 3 gives alert, status and list header; status 2 gives status, order and
        // list header. A later status change adds no header.
        if (alertHeaderBuilder == null && isReturning) {
            alertHeaderBuilder = new AlertHeaderBuilder(this);
            adapter.addHeaderView(alertHeaderBuilder.getView());
        }
        if (statusHeaderBuilder == null) {
            statusHeaderBuilder = new StatusHeaderBuilder(this);
            adapter.addHeaderView(statusHeaderBuilder.getView());
        }
        if (orderHeaderBuilder == null && !isReturning) {
            orderHeaderBuilder = new OrderHeaderBuilder(this);
            orderHeaderBuilder.setCustomClickListener(this);
            adapter.addHeaderView(orderHeaderBuilder.getView());
        }
        if (listHeaderBuilder == null) {
            listHeaderBuilder = new SupplierOrderDetailsListHeaderBuilder(this);
            // The list header is bound only here, when it is created.
            listHeaderBuilder.bind(orderDetail);
            adapter.addHeaderView(listHeaderBuilder.getView());
        }

        // Status and order headers are rebound on every load, refreshes included.
        if (statusHeaderBuilder != null) {
            statusHeaderBuilder.bind(orderDetail);
        }
        if (orderHeaderBuilder != null) {
            orderHeaderBuilder.bind(orderDetail);
        }
        if (listFooterBuilder == null) {
            listFooterBuilder = new SupplierOrderDetailsListFooterBuilder(this);
            adapter.addFooterView(listFooterBuilder.getView());
        }
        if (footerBuilder == null) {
            footerBuilder = new SupplierOrderDetailsFooterBuilder(this);
            adapter.addFooterView(footerBuilder.getView());
        }
        // Both footers are rebound on every load.
        listFooterBuilder.bind(orderDetail);
        footerBuilder.bind(orderDetail);
        // Goods are tagged 优 for order type 7; any other type gets an empty tag.
        adapter.setGoodsChannel(orderDetail.getOrderType() == 7 ? "优" : "");
        adapter.setNewData(orderDetail.getOrderDetailDTOs());
        // Set on each load; a refresh sets the same adapter again.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onScheduleClick() {
        Bundle bundle = new Bundle();
        // The schedule page reads this value back under the same key as an ArrayList.
        bundle.putSerializable(ParamKeys.DATA, orderDetail.getOrderProcess());
        startActivityWithBundle(SupplierOrderScheduleActivity.class, bundle);
    }

    @Override
    public void onDeliveryInfoClick() {
        Bundle bundle = new Bundle();
        bundle.putLong("id", orderDetail.getOrderId());
        // Tells the delivery page whether the order has a store id.
        bundle.putBoolean(ParamKeys.DATA, orderDetail.getStoreId() != null);
        startActivityWithBundle(SupplierDeliveryInformationActivity.class, bundle);
    }

    @Override
    public void onBillInfoClick() {
        Bundle bundle = new Bundle();
        // The invoice page reads this order id under "id" and keeps it as billId.
        bundle.putLong("id", orderDetail.getOrderId());
        startActivityWithBundle(SupplierOrderInvoiceActivity.class, bundle);
    }

    @Override
    public void onPaymentInfoClick() {
        Bundle bundle = new Bundle();
        bundle.putLong("id", orderDetail.getOrderId());
        startActivityWithBundle(SupplierPaymentInfoActivity.class, bundle);
    }
}
