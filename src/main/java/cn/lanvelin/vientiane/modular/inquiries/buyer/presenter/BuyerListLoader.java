/*
 * Loads all receive addresses of the buyer in a single request and hands the raw list to the view,
 * or shows the error message instead.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.InquiriesAddressContract;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 买家管理地址加载器
 */
public class BuyerListLoader extends BasePresenter<InquiriesAddressContract.View2>
            implements InquiriesAddressContract.Presenter{

    public BuyerListLoader(InquiriesAddressContract.View2 view) {
        super(view);
    }

    @Override
    public void loadAddresses() {
        JSONObject object = getContext2();
        //获取所有地址
        object.put("pageSize", 1000000);
        // The loading indicator is shown, and no request code is set, so onSuccess2 treats any
        // reply as the address list.
        wrapRequest(getApiInterface().findReceiveAddresses(object))
                .setShowLoading(true)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T result, int requestCode, String server) {
        // Does not call super and casts the result to a raw List without checking the request
        // code.
        view.showAddresses((List) result);
    }

    @Override
    public void onErrorMessage(String message, int code) {
        view.showMessage(message);
    }
}
