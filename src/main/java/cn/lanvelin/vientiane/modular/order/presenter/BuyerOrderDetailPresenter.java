/*
 * Loads one order's detail from the buyer endpoint and shows it. loadOrderDetail shows a loading
 * toast, then posts the order id with actors set to 1 and asks for both a loading indicator and an
 * empty check. handleResult runs the base handling, then casts the reply to OrderDetailEntity for
 * showOrderDetail.
 */
package cn.lanvelin.vientiane.modular.order.presenter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.order.contract.OrderDetailContract;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;

import com.alibaba.fastjson.JSONObject;

public class BuyerOrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    public BuyerOrderDetailPresenter(OrderDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadOrderDetail(long orderId) {
        view.showToast(view.getContext2().getString(R.string.loading));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        // This presenter always sends actors 1; SellerOrderDetailPresenter sends 2 to its own
        // seller endpoint.
        jsonObject.put("actors", 1);
        wrapRequest(getApiInterface().queryBuyerOrderDetail(jsonObject))
                .setShowLoading(true)
                .setCheckEmpty(true)
                .execute(this);
    }

    @Override
    public <T> void handleResult(T o, int requestCode, String msg, boolean flag, boolean flag2) {
        super.handleResult(o, requestCode, msg, flag, flag2);
        // The cast assumes this presenter only ever issues the one detail request, since no
        // request code is checked.
        view.showOrderDetail((OrderDetailEntity) o);
    }
}
