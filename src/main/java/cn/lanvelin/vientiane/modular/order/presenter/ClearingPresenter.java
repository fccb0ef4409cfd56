/*
 * Fetches the clearing list for one bill and passes it to the list view. loadPayBills sends the
 * same three-key query to the same endpoint as BuyerOrderClearingPresenter, differing only in the
 * view contract it serves. handleResult runs the base handling first and then casts the reply to a
 * raw List.
 */
package cn.lanvelin.vientiane.modular.order.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.order.contract.OrderPayBillListContract;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ClearingPresenter extends BasePresenter<OrderPayBillListContract.View> implements OrderPayBillListContract.Presenter {
    public ClearingPresenter(OrderPayBillListContract.View view) {
        super(view);
    }

    @Override
    public void loadPayBills(long billId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", billId);
        jsonObject.put("sourceBillType", 1);
        jsonObject.put("clearingType", 1);
        wrapRequest(getApiInterface().queryClearingList(jsonObject))
                .execute(this);
    }

    @Override
    public <T> void handleResult(T o, int requestCode, String msg, boolean flag, boolean flag2) {
        super.handleResult(o, requestCode, msg, flag, flag2);
        // No request code is checked, so every reply routed here is assumed to be the clearing
        // list.
        view.showPayBills((List) o);
    }
}
