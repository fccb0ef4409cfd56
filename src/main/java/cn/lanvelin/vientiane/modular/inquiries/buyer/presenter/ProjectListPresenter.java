/*
 * Loads the channel list that serves as the entry point to the enquiry pages. It sends one request
 * with the loading indicator on, passes the reply to the view as a list, and hands error text to
 * the view.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.ChannelContract;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 我的询价比价列表总入口实现类
 *
 */
public class ProjectListPresenter extends BasePresenter<ChannelContract.View2> implements ChannelContract.Presenter {
    private static final int REQUEST_CHANNELS = 1;

    public ProjectListPresenter(ChannelContract.View2 view) {
        super(view);
    }

    @Override
    public void loadChannels() {
        // The request needs no filters, so its body is an empty JSON object.
        wrapRequest(getApiInterface().getChannelList(new JSONObject()))
                .setShowLoading(true)
                .setRequestCode(REQUEST_CHANNELS)
                .execute(this);
    }

    @Override
    public <T> void handleResult(T bean, int reqId, String desc, boolean isOpenSuccessTip, boolean isOpenLoading) {
        super.handleResult(bean, reqId, desc, isOpenSuccessTip, isOpenLoading);
        // The reply is cast to a raw List without checking its element type.
        view.showChannels((List) bean);
    }

    @Override
    public void onErrorMessage(String errorMessage, int apiTag) {
        view.showChannelError(errorMessage);
    }
}
