/*
 * Requests one page of the buyer's order list. loadOrderList turns the filter bean into a
 * JSONObject, adds the paging fields and sends it with a loading indicator. handleResult casts the
 * reply to MyOrderListPageEntity for showOrderList.
 */
package cn.lanvelin.vientiane.modular.order.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.order.contract.MyOrderListContract;
import cn.lanvelin.vientiane.modular.order.entity.BuyerOrderFilter;
import cn.lanvelin.vientiane.modular.order.entity.MyOrderListPageEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 订单列表Presenter
 * <p>
 */
public class BuyerOrderListPresenter extends BasePresenter<MyOrderListContract.View> implements MyOrderListContract.Presenter {
    public BuyerOrderListPresenter(MyOrderListContract.View view) {
        super(view);
    }


    @Override
    public void loadOrderList(BuyerOrderFilter filter, int nextPage) {
        // fastjson maps each bean property of the filter to a key of the request body. pageNum and
        // pageSize are put afterwards, so they overwrite any filter property with the same name.
        JSONObject jsonObject = (JSONObject) JSON.toJSON(filter);
        jsonObject.put("pageNum", nextPage);
        // The page size is fixed at 20; callers only choose the page number. This request, unlike
        // the seller list, asks for no empty check.
        jsonObject.put("pageSize", 20);
        wrapRequest(getApiInterface().queryBuyerOrderList(jsonObject))
                .setShowLoading(true)
                .execute(this);
    }

    @Override
    public <T> void handleResult(T o, int requestCode, String msg, boolean flag, boolean flag2) {
        super.handleResult(o, requestCode, msg, flag, flag2);
        view.showOrderList((MyOrderListPageEntity) o);
    }

}
