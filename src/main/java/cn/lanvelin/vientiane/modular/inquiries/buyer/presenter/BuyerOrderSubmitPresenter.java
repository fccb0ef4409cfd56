/*
 * Drives an inquiry confirm screen through four server calls, each tagged with its own request
 * code: saving price goods details, confirming orders, fetching service apps and fetching
 * channels. handleResult dispatches each reply by its code. Saved details become the order list,
 * and a confirm only hides its loading. The service-app list enables or disables submit. The
 * channel list is turned into an id-to-name map off the main thread before it reaches the view.
 * onErrorMessage adds a network error for three of the codes and shows the message in every case.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.InquiriesConfirmContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesConfirmOrderEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesChannelEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyerOrderSubmitPresenter extends BasePresenter<InquiriesConfirmContract.View>
        implements InquiriesConfirmContract.Presenter {
    /**
     * 保存
     */
    protected static final int CODE_PRICE_SAVE = 17;
    /**
     * 交易服务
     */
    private static final int CODE_SERVICE_APP = 19;
    /**
     * 询价服务的通道列表
     */
    private static final int CODE_CHANNEL_LIST = 20;
    /**
     * 保存订单
     */
    protected static final int CODE_SUBMIT_ORDERS = 18;

    public  BuyerOrderSubmitPresenter(InquiriesConfirmContract.View view) {
        super(view);
    }

    @Override
    public <T> void saveItems(long priceId, List<T> list) {
        // The list is put as is under the DTO key; the reply returns through CODE_PRICE_SAVE and
        // is passed to showOrders as a List.
        JSONObject object = getContext2();
        object.put("priceId", priceId);
        object.put("enquiryPriceGoodsDetailDTOList", list);
        wrapRequest(getApiInterface().savePriceGoodsDetail(object))
                .setRequestCode(CODE_PRICE_SAVE)
                .execute(this);
    }

    @Override
    public void setOrders(List<InquiriesConfirmOrderEntity> orders) {
        view.showToast("数据提交中...");
        // fastjson converts the order entities to a JSONArray, which is sent as the whole body
        // without getContext2; the toast above stands in for the loading indicator, which is
        // switched off.
        JSONArray array = (JSONArray) JSON.toJSON(orders);
        wrapRequest(getApiInterface().confirmOrders(array))
                .setShowLoading(false)
                .setRequestCode(CODE_SUBMIT_ORDERS)
                .execute(this);
    }

    @Override
    public void loadOrders() {
        JSONObject object = getContext2();
        // Service-app query with a fixed type and id of 1; the status view is suppressed, and the
        // reply only decides whether submitting is enabled.
        object.put("serappUseType", 1);
        object.put("serappId", 1);
        wrapRequest(getApiInterface().getServiceApps(object))
                .setRequestCode(CODE_SERVICE_APP)
                .showStatusView(false)
                .execute(this);
    }

    @Override
    public void submitOrders() {
        // Only the context body is sent; the reply arrives as CODE_CHANNEL_LIST and ends in
        // view.showParams.
        wrapRequest(getApiInterface().getChannels(getContext2()))
                .setRequestCode(CODE_CHANNEL_LIST)
                .execute(this);
    }

    @Override
    public <T> void handleResult(T result, int requestCode, String server, boolean onlyLoading, boolean needRefresh) {
        switch (requestCode){
            case CODE_PRICE_SAVE:
                view.showOrders((List) result);
                view.hideLoading();
                break;
            case CODE_SUBMIT_ORDERS:
                view.hideConfirmLoading();
                break;
            case CODE_SERVICE_APP:
                // Submit is enabled only when the service-app list has entries; a null or empty
                // list disables it.
                boolean submitEnabled = !CollectionUtils.isCollectionEmpty((List) result);
                view.setSubmitEnabled(submitEnabled);
                break;
            case CODE_CHANNEL_LIST:
                //通道列表转换为 通道id -> 通道名称 的映射
                Observable.just((List<InquiriesChannelEntity>) result)
                        .flatMap(inquiriesChannelEntities -> {
                            Map<String,String> map = new HashMap<>();
                            for (InquiriesChannelEntity channel : inquiriesChannelEntities) {
                                // A later channel with the same id overwrites the earlier name in
                                // the map.
                                map.put(channel.getChannelId(),channel.getChannelName());
                            }
                            return Observable.just(map);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            // The map is built on an io thread and this callback runs on the main
                            // thread, so the view is touched only there.
                            @Override
                            public void accept(Object o) throws Exception {
                                showChannelNames((Map<String,String>)o);
                            }

                            public void showChannelNames(Map<String,String> result) throws Exception {
                                view.showParams(result);
                            }
                        });
        }
    }

    @Override
    public void onErrorMessage(String message, int code) {
        // For these three codes the view also shows its network error; any other code,
        // CODE_SUBMIT_ORDERS included, gets only the message below.
        switch (code){
            case CODE_PRICE_SAVE:
            case CODE_SERVICE_APP:
            case CODE_CHANNEL_LIST:
                view.showNetworkError();
        }
        view.showMessage(message);
    }
}
