/*
 * Fetches the clearing list for one order and hands it to the view. loadPayBills builds a fixed
 * query body around the order id and sends it with this presenter as the callback. handleResult
 * lets the base class process the reply first, then casts it to a raw List for showPayBills.
 */
package cn.lanvelin.vientiane.modular.order.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.order.contract.OrderPayBillContract;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class BuyerOrderClearingPresenter extends BasePresenter<OrderPayBillContract.View> implements OrderPayBillContract.Presenter {
    public BuyerOrderClearingPresenter(OrderPayBillContract.View view) {
        super(view);
    }

    @Override
    public void loadPayBills(long orderId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", orderId);
        // sourceBillType and clearingType are constants, so the order id is the only input that
        // changes the query; ClearingPresenter sends the same three keys.
        jsonObject.put("sourceBillType", 1);
        jsonObject.put("clearingType", 1);
        wrapRequest(getApiInterface().queryClearingList(jsonObject))
                .execute(this);
    }

    @Override
    public <T> void handleResult(T o, int requestCode, String msg, boolean flag, boolean flag2) {
        super.handleResult(o, requestCode, msg, flag, flag2);
        view.showPayBills((List) o);
    }
}
