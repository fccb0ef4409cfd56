/*
 * Shows one order's details to the buyer. afterViews reads the order id from the launching bundle
 * and asks the presenter to load it. showOrderDetail then creates the header and footer views on
 * the first delivery and rebinds them on each delivery. Pull-to-refresh reruns afterViews, and
 * onRequestEnd stops the spinner. The loaded entity is kept so that header clicks can open the
 * schedule, delivery, bill and payment screens with its data.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.order.contract.OrderDetailContract;
import cn.lanvelin.vientiane.modular.order.adapter.BuyerOrderDetailAdapter;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;
import cn.lanvelin.vientiane.modular.order.helper.AlertHeaderBuilder;
import cn.lanvelin.vientiane.modular.order.helper.OrderDetailsFooterBuilder;
import cn.lanvelin.vientiane.modular.order.helper.OrderDetailsListFooterBuilder;
import cn.lanvelin.vientiane.modular.order.helper.OrderDetailsListHeaderBuilder;
import cn.lanvelin.vientiane.modular.order.helper.OrderHeaderBuilder;
import cn.lanvelin.vientiane.modular.order.helper.StatusHeaderBuilder;
import cn.lanvelin.vientiane.modular.order.presenter.BuyerOrderDetailPresenter;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

/**
 * @title 我的订单 - 买方 - 详情
 */

public class BuyerOrderDetailActivity extends BaseMvpActivity implements OrderDetailContract.View, OrderHeaderBuilder.OrderHeaderClickListener {

    private AutoSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private BuyerOrderDetailAdapter adapter;
    private AlertHeaderBuilder alertHeaderBuilder;
    private StatusHeaderBuilder statusHeaderBuilder;
    private OrderHeaderBuilder orderHeaderBuilder;
    private OrderDetailsListHeaderBuilder orderDetailsListHeaderBuilder;
    private OrderDetailsListFooterBuilder orderDetailsListFooterBuilder;
    private OrderDetailsFooterBuilder orderDetailsFooterBuilder;
    /**
     * Latest entity from showOrderDetail; the click handlers read it, so they rely on a load
     * having completed first.
     */
    private OrderDetailEntity orderDetail;

    @Override
    protected Presenter createPresenter() {
        // The concrete presenter comes from getFilterParams, which a subclass can override to
        // supply another OrderDetailContract presenter.
        return getFilterParams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    protected OrderDetailContract.Presenter getFilterParams() {
        return new BuyerOrderDetailPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        swipeRefreshLayout = (AutoSwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);

        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitleRes(R.string.activity_title_buyer_order_detail);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Items are separated by a 4 dp divider drawn in white.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext2(),
                0,
                DensityUtil.dp2px(getContext2(), 4.0F),
                ColorUtil.getColor(getContext2(), R.color.color_white)));

        // The adapter is created here but set on the RecyclerView only in showOrderDetail, after
        // its headers and footers are attached.
        adapter = new BuyerOrderDetailAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_order_detail;
    }

    @Override
    protected void afterViews() {
        // finish() does not return here, so the method returns explicitly before the getLong call
        // below.
        if(getActivityBundle() == null){
            finish();
            return;
        }
        // A bundle without this key yields -1, and that value is still passed to the presenter.
        long id = getActivityBundle().getLong(ParamKeys.DATA, -1);
        ((OrderDetailContract.Presenter)presenter).loadOrderDetail(id);
    }

    @Override
    public void onRequestEnd() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A refresh re-reads the bundle and reloads the same id.
        swipeRefreshLayout.setOnRefreshListener(this::afterViews);
    }

    @Override
    public void showOrderDetail(OrderDetailEntity orderDetail) {
        this.orderDetail = orderDetail;

        // Status 1 or 3 selects the alert header. Any other status selects the order header with
        // its click targets in its place.
        boolean hasAlert = orderDetail.getOrderStatus() == 1 || orderDetail.getOrderStatus() == 3;

        // Each builder is created at most once, guarded by its null check, so a second load from
        // refresh adds no duplicate views. Headers are attached in the order alert, status, order,
        // then list header.
        if(alertHeaderBuilder == null && hasAlert){
            alertHeaderBuilder = new AlertHeaderBuilder(this);
            adapter.addHeaderView(alertHeaderBuilder.getView());
        }

        if(statusHeaderBuilder == null){
            statusHeaderBuilder = new StatusHeaderBuilder(this);
            adapter.addHeaderView(statusHeaderBuilder.getView());
        }
        if(orderHeaderBuilder == null && !hasAlert){
            orderHeaderBuilder = new OrderHeaderBuilder(this);
            orderHeaderBuilder.setCustomClickListener(this);
            adapter.addHeaderView(orderHeaderBuilder.getView());
        }
        if(orderDetailsListHeaderBuilder == null){
            orderDetailsListHeaderBuilder = new OrderDetailsListHeaderBuilder(this);
            // The list header is bound only when first created. The status and order headers are
            // rebound below on every call.
            orderDetailsListHeaderBuilder.bind(orderDetail);
            adapter.addHeaderView(orderDetailsListHeaderBuilder.getView());
        }
        if(statusHeaderBuilder != null){
            statusHeaderBuilder.bind(orderDetail);
        }
        if(orderHeaderBuilder != null){
            orderHeaderBuilder.bind(orderDetail);
        }
        if(orderDetailsListFooterBuilder == null){
            orderDetailsListFooterBuilder = new OrderDetailsListFooterBuilder(this);
            adapter.addFooterView(orderDetailsListFooterBuilder.getView());
        }
        if(orderDetailsFooterBuilder == null){
            orderDetailsFooterBuilder = new OrderDetailsFooterBuilder(this);
            adapter.addFooterView(orderDetailsFooterBuilder.getView());
        }
        // Both footers are rebound on every call, whether newly created or reused.
        orderDetailsListFooterBuilder.bind(orderDetail);
        orderDetailsFooterBuilder.bind(orderDetail);

        // Order type 7 gives the adapter a fixed channel label; any other type gives an empty
        // string.
        adapter.setGoodsChannel(orderDetail.getOrderType() == 7 ? "优" : "");
        adapter.setNewData(orderDetail.getOrderDetailDTOs());

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onScheduleClick() {
        Bundle bundle = new Bundle();
        // Passes the order's process list as a Serializable under ParamKeys.DATA, which
        // BuyerOrderScheduleActivity reads back as an ArrayList.
        bundle.putSerializable(ParamKeys.DATA, orderDetail.getOrderProcess());
        startActivityWithBundle(BuyerOrderScheduleActivity.class, bundle);
    }

    @Override
    public void onDeliveryInfoClick() {
        Bundle bundle = new Bundle();
        bundle.putLong("id", orderDetail.getOrderId());
        // The flag is true when the order has a store id. The delivery screen receives it under
        // ParamKeys.DATA, while the order id goes under "id".
        bundle.putBoolean(ParamKeys.DATA, orderDetail.getStoreId() != null);
        startActivityWithBundle(BuyerDeliveryInformationActivity.class, bundle);
    }

    @Override
    public void onBillInfoClick() {
        Bundle bundle = new Bundle();
        // Bill and payment screens receive only the order id under "id". BuyerPaymentInfoActivity
        // reads that key with -1 as its default.
        bundle.putLong("id", orderDetail.getOrderId());
        startActivityWithBundle(BuyerBillInfoActivity.class, bundle);
    }

    @Override
    public void onPaymentInfoClick() {
        Bundle bundle = new Bundle();
        bundle.putLong("id", orderDetail.getOrderId());
        startActivityWithBundle(BuyerPaymentInfoActivity.class, bundle);
    }
}
