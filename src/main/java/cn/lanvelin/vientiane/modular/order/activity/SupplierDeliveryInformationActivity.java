/*
 * Shows delivery information for one order: a statistics header with goods and bill counts sits
 * above a list of delivered goods. afterViews reads the order id and a store flag from the
 * launching bundle and asks the presenter to load. The presenter reports back through
 * showDeliverStatistics for the header and showDeliverGoods for the list. Pull-to-refresh repeats
 * the load with the cached values, and onRequestEnd ends the spinner.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.order.adapter.SupplierDeliveryInformationAdapter;
import cn.lanvelin.vientiane.modular.order.contract.DeliveryGoodsContract;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsEntity;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsStatisticsEntity;
import cn.lanvelin.vientiane.modular.order.helper.SupplierDeliveryInformationHeaderBuilder;
import cn.lanvelin.vientiane.modular.order.presenter.DeliverGoodsSummaryPresenter;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

public class SupplierDeliveryInformationActivity extends BaseMvpActivity implements DeliveryGoodsContract.View {

    private SupplierDeliveryInformationHeaderBuilder headerBuilder;
    private AutoSwipeRefreshLayout swipeRefreshLayout;
    private SupplierDeliveryInformationAdapter adapter;
    /**
     * -1 until read from the bundle. Together with hasStore it is cached after the first read, so
     * every refresh sends the same pair.
     */
    private long orderId = -1L;
    /**
     * Read from the boolean under ParamKeys.DATA; false when the key is absent. It is passed to
     * the presenter along with the id.
     */
    private boolean hasStore = false;

    @Override
    protected Presenter createPresenter() {
        return createDeliveryInfoPresenter();
    }

    protected DeliveryGoodsContract.Presenter createDeliveryInfoPresenter() {
        // A subclass can override this to return another DeliveryGoodsContract presenter.
        return new DeliverGoodsSummaryPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitleRes(R.string.delivery_info);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        swipeRefreshLayout = (AutoSwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by 10 dp dividers in the default line color.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, DensityUtil.dp2px(10),
                getResources().getColor(R.color.default_line_color)));
        adapter = new SupplierDeliveryInformationAdapter();
        // The statistics header is attached once, before data arrives; showDeliverStatistics only updates
        // its counts.
        headerBuilder = new SupplierDeliveryInformationHeaderBuilder(this);
        adapter.addHeaderView(headerBuilder.getView());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Both values are taken in the same step, so the store flag is never re-read apart from
        // the id.
        if(getActivityBundle() != null && orderId <= 0L){
            orderId = getActivityBundle().getLong("id", -1L);
            hasStore = getActivityBundle().getBoolean(ParamKeys.DATA, false);
        }
        // Only the -1 sentinel closes the screen; any other id, including 0, is loaded.
        if(orderId != -1L){
            ((DeliveryGoodsContract.Presenter)presenter).loadDeliverGoods(orderId, hasStore);
        }else{
            finish();
        }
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
    public void showDeliverStatistics(DeliverGoodsStatisticsEntity entity) {
        // The header receives the total and the not-yet-sent goods counts, then the delivery bill
        // and not-received counts.
        headerBuilder.setGoodsCounts(entity.getGoodsCount(), entity.getNotSendCount());
        headerBuilder.setBillCounts(entity.getDeliverBillCnt(), entity.getNotReceiveCnt());
    }

    @Override
    public void showDeliverGoods(DeliverGoodsEntity entity) {
        // The list shows the entity's result data; the header counts are set separately through
        // showDeliverStatistics.
        adapter.setNewData(entity.getResultData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_delivery_information;
    }
}
