/*
 * Lists the payment bills of one order. The order id comes from the launching bundle under "id"
 * and is kept in orderId, the presenter built by buildPresenter loads the bills, and showPayBills
 * fills the adapter and installs a no-data prompt. Pulling to refresh reruns afterViews with the
 * kept id, and onRequestEnd stops the spinner.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.order.contract.OrderPayBillListContract;
import cn.lanvelin.vientiane.modular.order.adapter.SupplierPaymentInfoAdapter;
import cn.lanvelin.vientiane.modular.order.presenter.ClearingPresenter;
import cn.lanvelin.vientiane.modular.order.entity.OrderPayBillListQueryEntity;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 供应商查看付款页面
 */
public class SupplierPaymentInfoActivity extends BaseMvpActivity implements OrderPayBillListContract.View {
    private RecyclerView recyclerView;
    /**
     * -1 means no id; afterViews closes the page while it stays -1.
     */
    private long orderId = -1L;
    private AutoSwipeRefreshLayout swipeRefreshLayout;
    private SupplierPaymentInfoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_payment_info;
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Subclasses can override this; afterViews casts the result to
     * OrderPayBillListContract.Presenter.
     */
    protected OrderPayBillListContract.Presenter buildPresenter() {
        return new ClearingPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitleRes(R.string.payment_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Separates bills with a 10dp gap in the default line color.
        RecycleViewDivider divider = new RecycleViewDivider(this, 0, DensityUtil.dp2px(10), getResources().getColor(R.color.default_line_color));
        recyclerView.addItemDecoration(divider);
        adapter = new SupplierPaymentInfoAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        swipeRefreshLayout.setOnRefreshListener(this::afterViews);
    }

    @Override
    public void onRequestEnd() {
        super.onRequestEnd();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void afterViews() {
        // Read only while orderId is not positive, so refreshes keep the first id; an id of 0 is
        // not -1 and is still loaded.
        if (getActivityBundle() != null && orderId <= 0) {
            orderId = getActivityBundle().getLong("id", -1);
        }
        if (orderId != -1) {
            ((OrderPayBillListContract.Presenter) presenter).loadPayBills(orderId);
        } else {
            finish();
        }
    }

    @Override
    public void showPayBills(List<OrderPayBillListQueryEntity> list) {
        adapter.setNewData(list);
        // Called after the data is set, so the no-data prompt is attached only once a load has
        // returned.
        ensureEmptyView();
    }

    private void ensureEmptyView() {
        // Returns early once an empty view exists, so repeated loads don't build a new prompt each
        // time.
        if (adapter.getEmptyView() != null) return;
        ExceptionPromptLayout promptLayout = new ExceptionPromptLayout(getContext2());
        promptLayout.showNoData();
        adapter.setEmptyView(promptLayout);
    }
}
