/*
 * Loads one order's detail from the seller endpoint and shows it. loadOrderDetail shows a loading
 * toast, then posts the order id with actors set to 2 and asks for a loading indicator and an
 * empty check. handleResult runs the base handling, then casts the reply to OrderDetailEntity for
 * showOrderDetail.
 */
package cn.lanvelin.vientiane.modular.order.presenter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.order.contract.OrderDetailViewContract;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;

import com.alibaba.fastjson.JSONObject;

public class SellerOrderDetailPresenter extends BasePresenter<OrderDetailViewContract.View> implements OrderDetailViewContract.Presenter {
    public SellerOrderDetailPresenter(OrderDetailViewContract.View view) {
        super(view);
    }

    @Override
    public void loadOrderDetail(long orderId) {
        view.showToast(view.getContext2().getString(R.string.loading));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        // This presenter always sends actors 2; BuyerOrderDetailPresenter sends 1 to the buyer
        // endpoint.
        jsonObject.put("actors", 2);
        wrapRequest(getApiInterface().querySellerOrderDetail(jsonObject))
                .setShowLoading(true)
                .setCheckEmpty(true)
                .execute(this);
    }

    @Override
    public <T> void handleResult(T o, int requestCode, String msg, boolean flag, boolean flag2) {
        super.handleResult(o, requestCode, msg, flag, flag2);
        // There is only one request, so no request code is checked before the cast.
        view.showOrderDetail((OrderDetailEntity) o);
    }
}
