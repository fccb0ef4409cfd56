/*
 * Shows protocol mall items together with enterprise data for their channels, using two chained
 * requests. loadProtocolMalls fetches a page of items. onSuccess2 keeps them in items, gathers
 * their distinct channel ids and calls loadChannels. The channel reply becomes a lookup map, which
 * is passed to the view with the stored items, so that second reply depends on items set by the
 * first.
 */
package cn.lanvelin.vientiane.modular.agreement.presenter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.agreement.contract.ProtocolMallContract;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementChannelEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.ProtocolMallEntity;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtocolMallPresenter extends BasePresenter<ProtocolMallContract.ProtocolMallView>
        implements ProtocolMallContract.ProtocolMallPresenter {
    private static final int REQUEST_ITEMS = 1;
    private static final int REQUEST_CHANNELS = 2;
    private List<ProtocolMallEntity.ProtocolMallItem> items;

    public ProtocolMallPresenter(ProtocolMallContract.ProtocolMallView view) {
        super(view);
    }

    @Override
    public void loadProtocolMalls(int pageNum, int pageSize, String materialCode) {
        // The body is a new JSONObject holding only these three fields rather than the getContext2
        // object.
        JSONObject obj = new JSONObject();
        obj.put("materialCode", materialCode);
        obj.put("pageNum", pageNum);
        obj.put("pageSize", pageSize);
        wrapRequest(getApiInterface().getProtocolMallItems(obj))
                .setShowLoading(true)
                .setRequestCode(REQUEST_ITEMS)
                .execute(this);
    }

    /**
     * 根据渠道Id加载渠道信息
     *
     * @param channels 以逗号分隔的渠道Id
     */
    private void loadChannels(String channels) {
        // channels is a comma-separated id list such as "5,7", and authenType is fixed at "3".
        JSONObject obj = new JSONObject();
        obj.put("channelIds", channels);
        obj.put("authenType", "3");
        wrapRequest(getApiInterface().getChannelEntCustInfo(obj))
                .setShowLoading(true)
                .setRequestCode(REQUEST_CHANNELS)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String message) {
        switch (requestCode) {
            case REQUEST_ITEMS: {
                ProtocolMallEntity result = (ProtocolMallEntity) data;
                items = result.getResultData();
                // items is stored before the chain runs so that the REQUEST_CHANNELS reply can
                // pair it with the channel map.
                ab_just:
                Observable.just(result.getResultData())
                        .map(models -> {
                            StringBuilder sb = new StringBuilder();
                            for (ProtocolMallEntity.ProtocolMallItem model : models) {
                                // Prefixing the buffer with a comma makes each id match only as a
                                // whole token. With "15," held, id 5 tests ",15," for ",5," and is
                                // added, while a repeated 15 is skipped; ids 5, 7, 5 give "5,7,".
                                if (("," + sb).indexOf("," + model.getCHANNEL_ID() + ",") == -1) {
                                    sb.append(model.getCHANNEL_ID()).append(",");
                                }
                            }
                            // The trailing comma is dropped, giving "5,7", and with no items the
                            // string stays empty.
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            return sb.toString();
                        })
                        .subscribe(channels -> loadChannels(channels));
                break;
            }
            case REQUEST_CHANNELS: {
                // Stamps each enterprise entry of every channel with its channel id and keys it by
                // channelId concatenated with clearingMemberId. toMap keeps the last entry for a
                // repeated key, and the result is copied into a HashMap before hideLoading and
                // showProtocolMalls.
                Observable.fromIterable((List<AgreementChannelEntity>) data)
                        .flatMap(channelModel -> Observable.fromIterable(channelModel.getEntCustInfoList()).doOnNext(entCustModel -> entCustModel.setChannelId(channelModel.getChannelId())))
                        .toMap(ProtocolChannelEnterpriseEntity -> ProtocolChannelEnterpriseEntity.getChannelId() + ProtocolChannelEnterpriseEntity.getClearingMemberId())
                        .toObservable().collect(HashMap::new, Map::putAll)
                        .subscribe((Consumer<Map>) map -> {
                            view.hideLoading();
                            view.showProtocolMalls(items, map);
                        });
                break;
            }
        }
    }

    @Override
    public void onErrorMessage(String message, int requestCode) {
        // showNetworkError runs for every failed request, and then both known codes also show the
        // message text.
        view.showNetworkError();
        switch (requestCode) {
            case REQUEST_ITEMS:
                view.showError(message);
                break;
            case REQUEST_CHANNELS:
                view.showError(message);
                break;
            default:
                break;
        }
    }
}
