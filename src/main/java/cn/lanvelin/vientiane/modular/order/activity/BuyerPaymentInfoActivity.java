/*
 * Shows the payment bills of one order. afterViews takes the order id from the bundle key "id" and
 * asks the presenter to load the bills. The bills arrive in showPayBills and go to the adapter.
 * Pull-to-refresh reruns afterViews with the cached id, and onRequestEnd stops the spinner.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.order.adapter.BuyerPaymentInfoAdapter;
import cn.lanvelin.vientiane.modular.order.contract.OrderPayBillContract;
import cn.lanvelin.vientiane.modular.order.entity.OrderPayBillListQueryEntity;
import cn.lanvelin.vientiane.modular.order.presenter.BuyerOrderClearingPresenter;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

public class BuyerPaymentInfoActivity extends BaseMvpActivity implements OrderPayBillContract.View {

    private BuyerPaymentInfoAdapter adapter;
    private RecyclerView recyclerView;
    private AutoSwipeRefreshLayout swipeRefreshLayout;
    /**
     * -1 means no id yet. The bundle is read only while the value is 0 or less, so a refresh
     * reuses the id read the first time.
     */
    private long orderId = -1L;

    @Override
    protected Presenter createPresenter() {
        return createPaymentInfoPresenter();
    }

    protected OrderPayBillContract.Presenter createPaymentInfoPresenter() {
        // A subclass can override this to return another OrderPayBillContract presenter.
        return new BuyerOrderClearingPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        swipeRefreshLayout = (AutoSwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitleRes(R.string.payment_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Bills are separated by 10 dp dividers in the default line color.
        RecycleViewDivider divider = new RecycleViewDivider(this, 0, DensityUtil.dp2px(10),
                getResources().getColor(R.color.default_line_color));
        recyclerView.addItemDecoration(divider);
        adapter = new BuyerPaymentInfoAdapter();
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
        // Example: launched with id 42, orderId becomes 42 and later refreshes skip the bundle.
        // Launched without "id", it stays -1 and the screen finishes. An id of 0 is still loaded,
        // since only -1 leads to finish.
        if(getActivityBundle() != null && orderId <= 0L){
            orderId = getActivityBundle().getLong("id", -1L);
        }
        if(orderId != -1L){
            ((OrderPayBillContract.Presenter)presenter).loadPayBills(orderId);
        }else{
            finish();
        }
    }

    @Override
    public void showPayBills(List<OrderPayBillListQueryEntity> list) {
        // Each response is handed whole to the adapter.
        adapter.setNewData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_payment_info;
    }
}
