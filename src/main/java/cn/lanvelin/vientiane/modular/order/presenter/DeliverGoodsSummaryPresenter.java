/*
 * Loads delivery statistics and the deliver goods list for one source bill as a single merged
 * stream. One wrapper, one loading setting and one error path therefore cover both calls. The flag
 * picks between the plain endpoint pair and the Alt pair. The replies share one request and carry
 * no request code, so onSuccess2 tells them apart by runtime type. Errors end in showNetworkError,
 * and isEmptyData treats a goods result with total 0 as empty.
 */
package cn.lanvelin.vientiane.modular.order.presenter;

import io.reactivex.Observable;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.order.contract.DeliveryGoodsContract;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsEntity;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsStatisticsEntity;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;

import com.alibaba.fastjson.JSONObject;

public class DeliverGoodsSummaryPresenter extends BasePresenter<DeliveryGoodsContract.View> implements DeliveryGoodsContract.Presenter {
    public DeliverGoodsSummaryPresenter(DeliveryGoodsContract.View view) {
        super(view);
    }

    @Override
    public void loadDeliverGoods(long sourceBillId, boolean isShowStatistics) {
        // With the flag set, the plain statistics and goods endpoints are used; otherwise the Alt
        // endpoints are used.
        if (isShowStatistics) {
            this.loadMergedStatistics(sourceBillId);
        } else {
            this.loadMergedDeliver(sourceBillId);
        }
    }

    /**
     * 合并加载货物统计和提货单
     */
    private void loadMergedDeliver(long sourceBillId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", sourceBillId);
        Observable first = getApiInterface().queryDeliverStatisticsAlt(jsonObject);
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("sourceBillId", sourceBillId);
        // This class sends sourceBillType 2 where DeliverGoodsPresenter sends 1 for the same
        // endpoints.
        jsonObject2.put("sourceBillType", 2);
        Observable second = getApiInterface().queryDeliverGoodsAlt(jsonObject2);

        // Observable.merge subscribes to both sources and emits each item as it arrives, so either
        // reply may come first. If either source errors, the merged stream ends with that error.
        wrapRequest(Observable.merge(first, second))
                .setShowLoading(true)
                .setCheckEmpty(true)
                .execute(this);
    }

    /**
     * 合并加载出库记录
     */
    private void loadMergedStatistics(long sourceBillId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", sourceBillId);
        jsonObject.put("sourceBillType", 2);
        Observable first = getApiInterface().queryDeliverStatistics(jsonObject);
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("sourceBillId", sourceBillId);
        Observable second = getApiInterface().queryDeliverGoods(jsonObject2);

        wrapRequest(Observable.merge(first, second))
                .setShowLoading(false)
                .setCheckEmpty(true)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T o, int requestCode, String msg) {
        // Type checks replace request codes here, because both emissions come through the same
        // merged request. A reply of any other type is dropped.
        if (o instanceof DeliverGoodsStatisticsEntity) {
            view.showDeliverStatistics((DeliverGoodsStatisticsEntity) o);
        } else if (o instanceof DeliverGoodsEntity) {
            view.showDeliverGoods((DeliverGoodsEntity) o);
        }
    }

    @Override
    protected boolean isEmptyData(Object o) {
        if (o instanceof DeliverGoodsEntity) {
            return ((DeliverGoodsEntity) o).getTotal() == 0;
        }
        return super.isEmptyData(o);
    }

    @Override
    public void onErrorResult(ErrorResponseEntity responseEntity, int code) {
        view.showNetworkError();
    }
}
