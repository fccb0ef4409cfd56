/*
 * Fills the delivery info screen with two results for one source bill: a statistics summary and a
 * list of deliver goods. loadDeliverGoods sends both requests back to back, choosing between two
 * endpoint pairs by its flag. Each request carries a request code, so onSuccess2 can route its
 * reply to the matching view method. isEmptyData extends the base empty check so that a
 * DeliverGoodsEntity with total 0 counts as empty.
 */
package cn.lanvelin.vientiane.modular.order.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.order.contract.DeliveryInfoContract;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsEntity;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsStatisticsEntity;

import com.alibaba.fastjson.JSONObject;

/**
 * 出货信息
 * <p>
 */
public class DeliverGoodsPresenter extends BasePresenter<DeliveryInfoContract.View>
        implements DeliveryInfoContract.Presenter {
    /**
     * Reply tags shared by both endpoint pairs. They must differ from each other, or onSuccess2
     * would send both replies down the same branch.
     */
    private static final int STATISTICS_REQUEST_CODE = 0x56;
    private static final int DELIVER_REQUEST_CODE = 0x57;

    public DeliverGoodsPresenter(DeliveryInfoContract.View view) {
        super(view);
    }

    @Override
    public void loadDeliverGoods(long sourceBillId, boolean isShouldShowStatistics) {
        // The flag picks between two endpoint pairs. Both pairs reuse the same request codes, so
        // onSuccess2 handles either pair the same way.
        if (isShouldShowStatistics) {
            // Nothing here waits for the statistics reply before starting the goods request, so
            // the two replies may reach onSuccess2 in either order.
            this.loadStatistics(sourceBillId);
            this.loadDeliverGoods(sourceBillId);
        } else {
            this.loadStatisticsAlt(sourceBillId);
            this.loadDeliverGoodsAlt(sourceBillId);
        }
    }

    /**
     * 货物统计信息
     */
    private void loadStatistics(long sourceBillId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", sourceBillId);
        // In this pair, sourceBillType goes with the statistics request and the goods request
        // sends only the id. The Alt pair does the opposite.
        jsonObject.put("sourceBillType", 1);
        wrapRequest(getApiInterface().queryDeliverStatistics(jsonObject))
                .setRequestCode(STATISTICS_REQUEST_CODE)
                .setCheckEmpty(true)
                .execute(this);
    }

    /**
     * 详细出入口列表
     */
    private void loadDeliverGoods(long sourceBillId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", sourceBillId);
        wrapRequest(getApiInterface().queryDeliverGoods(jsonObject))
                .setRequestCode(DELIVER_REQUEST_CODE)
                .setCheckEmpty(true)
                .execute(this);
    }


    /**
     * 货物统计信息
     */
    private void loadStatisticsAlt(long sourceBillId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", sourceBillId);
        wrapRequest(getApiInterface().queryDeliverStatisticsAlt(jsonObject))
                .setRequestCode(STATISTICS_REQUEST_CODE)
                .setShowLoading(false)
                .setCheckEmpty(true)
                .execute(this);
    }

    /**
     * 详细出入口列表
     */
    private void loadDeliverGoodsAlt(long sourceBillId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", sourceBillId);
        jsonObject.put("sourceBillType", 1);
        wrapRequest(getApiInterface().queryDeliverGoodsAlt(jsonObject))
                .setRequestCode(DELIVER_REQUEST_CODE)
                .setShowLoading(true)
                .setCheckEmpty(true)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T o, int requestCode, String msg) {
        // Routing is by request code, not by type. A reply with any other code is ignored.
        if (requestCode == STATISTICS_REQUEST_CODE) {
            view.showDeliverStatistics((DeliverGoodsStatisticsEntity) o);
        } else if (requestCode == DELIVER_REQUEST_CODE) {
            view.showDeliverGoods((DeliverGoodsEntity) o);
        }
    }

    @Override
    protected boolean isEmptyData(Object o) {
        // A goods entity whose total is 0 counts as empty even though the object itself exists.
        // Statistics and any other type fall back to the base rule.
        if (o instanceof DeliverGoodsEntity) {
            return ((DeliverGoodsEntity) o).getTotal() == 0;
        }
        return super.isEmptyData(o);
    }
}
