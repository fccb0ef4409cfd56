/*
 * Shows delivery information for one delivery: a header with goods and delivery-bill counts, built
 * by BuyerDeliveryInformationHeaderBuilder, and a list of delivered goods. afterViews reads the id
 * and a preview flag from the launch bundle and passes both to the presenter. The presenter
 * replies through showDeliverStatistics and showDeliverGoods. A pull-to-refresh runs afterViews
 * again, and onRequestEnd stops the spinner.
 */
package cn.lanvelin.vientiane.modular.order.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.order.contract.DeliveryInfoContract;
import cn.lanvelin.vientiane.modular.order.adapter.BuyerDeliveryInformationAdapter;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsEntity;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsStatisticsEntity;
import cn.lanvelin.vientiane.modular.order.helper.BuyerDeliveryInformationHeaderBuilder;
import cn.lanvelin.vientiane.modular.order.presenter.DeliverGoodsPresenter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

public class BuyerDeliveryInformationActivity extends BaseMvpActivity implements DeliveryInfoContract.View {

    private BuyerDeliveryInformationAdapter mAdapter;
    private BuyerDeliveryInformationHeaderBuilder mHeaderBuilder;
    private AutoSwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    /**
     * Supplies the presenter typed as DeliveryInfoContract.Presenter, which afterViews casts the
     * base presenter field back to.
     */
    protected DeliveryInfoContract.Presenter getFilterParams() {
        return new DeliverGoodsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_delivery_information;
    }

    /**
     * -1 means no delivery id; isPreview stays false when the bundle has no ParamKeys.DATA entry.
     */
    private long deliverId = -1L;
    private boolean isPreview = false;

    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitleRes(R.string.delivery_info);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BuyerDeliveryInformationAdapter();
        mHeaderBuilder = new BuyerDeliveryInformationHeaderBuilder(this);
        // mHeaderBuilder owns the header view, so its later bind calls update the row the adapter
        // shows above the goods.
        mAdapter.addHeaderView(mHeaderBuilder.getView());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Both values are read only while deliverId is not positive, so a refresh keeps the id and
        // preview flag taken on the first call.
        if (getActivityBundle() != null && deliverId <= 0) {
            deliverId = getActivityBundle().getLong("id", -1);
            isPreview = getActivityBundle().getBoolean(ParamKeys.DATA, false);
        }
        // Without an id the screen closes instead of querying.
        if (deliverId != -1) {
            ((DeliveryInfoContract.Presenter) presenter).loadDeliverGoods(deliverId, isPreview);
        } else {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mSwipeRefreshLayout.setOnRefreshListener(this::afterViews);
    }

    @Override
    public void onRequestEnd() {
        super.onRequestEnd();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showDeliverStatistics(DeliverGoodsStatisticsEntity deliverGoodsStatisticsEntity) {
        // Expects a non-null statistics entity. The goods total is bound together with the
        // not-sent count, and the delivery bill total together with the not-received count.
        mHeaderBuilder.bindGoodsCount(deliverGoodsStatisticsEntity.getGoodsCount(), deliverGoodsStatisticsEntity.getNotSendCount());
        mHeaderBuilder.bindDeliverBillCount(deliverGoodsStatisticsEntity.getDeliverBillCnt(), deliverGoodsStatisticsEntity.getNotReceiveCnt());
    }

    @Override
    public void showDeliverGoods(DeliverGoodsEntity deliverGoodsEntity) {
        // Replaces the whole list with the entity's resultData.
        mAdapter.setNewData(deliverGoodsEntity.getResultData());
    }
}
