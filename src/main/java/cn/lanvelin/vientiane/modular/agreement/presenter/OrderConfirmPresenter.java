/*
 * Drives the agreement order confirmation screen through four tagged server requests.
 * confirmProtocolItem turns one mall item into a confirm request whose reply fills the order list.
 * requestInitialData and requestDefaultInfo fetch data that decide whether the company section
 * shows and which channel names label the payment defaults. submitOrder flattens the confirmed
 * orders, address, invoice and payment plan into one JSON body. Every reply comes back through
 * onSuccess2 or onErrorMessage with its request code, and a switch on that code picks the view
 * update, so the code constants must stay distinct within this class.
 */
package cn.lanvelin.vientiane.modular.agreement.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.agreement.contract.OrderConfirmContract;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementConfirmOrderEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementGoodsEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.ProtocolMallEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesOrderInvoiceEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentNodeModel;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesChannelEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.StringUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OrderConfirmPresenter extends BasePresenter<OrderConfirmContract.OrderConfirmView>
        implements OrderConfirmContract.OrderConfirmPresenter {
    /**
     * These codes only tell replies apart in onSuccess2 and onErrorMessage, so their values matter
     * only in being distinct.
     */
    private final static int REQUEST_SUBMIT_ITEM = 17;
    private final static int REQUEST_SUBMIT_ORDER = 18;
    private final static int REQUEST_PAY_TYPES = 19;
    private final static int REQUEST_CHANNEL_NAMES = 20;

    public OrderConfirmPresenter(OrderConfirmContract.OrderConfirmView view) {
        super(view);
    }


    /**
     * Builds the submission body on top of the getContext2 object. The address and invoice objects
     * go in as given, orderList and orderPayPlanDTO are built from the entities, and goodsIds
     * repeats every goods id as one comma-separated string. The loading indicator is off for this
     * request, so the toast is the only progress feedback this method gives. Success ends in
     * showOrderSucceed, and failure ends only in showMessage.
     */
    @Override
    public void submitOrder(List<AgreementConfirmOrderEntity> submitOrders, AgreementConfirmOrderEntity
            .ReceiveAddressDTO addressModel, List<PaymentNodeModel> paymentNodes, InquiriesOrderInvoiceEntity
                                    invoiceModel) {
        view.showToast("订单提交中...");
        JSONObject obj = getContext2();
        obj.put("sourceType", "1");
        obj.put("clientType", "2");
        obj.put("receiveAddressDTO", addressModel);
        obj.put("orderList", buildOrderList(submitOrders));
        obj.put("orderInvoiceSetDTO", invoiceModel);
        obj.put("orderPayPlanDTO", buildPayPlans(paymentNodes));
        obj.put("goodsIds", joinGoodsIds(submitOrders));
        wrapRequest(getApiInterface().submitAgreementOrder(obj))
                .setRequestCode(REQUEST_SUBMIT_ORDER)
                .setShowLoading(false)
                .execute(this);
    }

    /**
     * 拼接提交订单的商品Id
     *
     * @param results 商品列表
     */
    private String joinGoodsIds(List<AgreementConfirmOrderEntity> results) {
        // Walks every order and every goods entry in order, putting a comma only before ids after
        // the first. Orders with goods [11, 12] and [13] give "11,12,13", and an empty order list
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (AgreementConfirmOrderEntity result : results) {
            List<AgreementGoodsEntity> goods = result.getGoodsInfo();
            for (int j = 0, size = goods.size(); j < size; j++) {
                AgreementGoodsEntity goodsModel = goods.get(j);
                if (sb.length() == 0) {
                    sb.append(String.valueOf(goodsModel.getGoodsId()));
                } else {
                    sb.append(",");
                    sb.append(String.valueOf(goodsModel.getGoodsId()));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 构建订单提交信息
     */
    private JSONArray buildOrderList(List<AgreementConfirmOrderEntity> models) {
        // Builds one JSON object per confirmed order, keeping the input order. deliverType is
        // always sent as "1", and each order's goods are nested under orderDetail through
        // buildOrderDetails.
        JSONArray orderArrays = new JSONArray();
        for (AgreementConfirmOrderEntity result : models) {
            JSONObject o = new JSONObject();
            o.put("channelId", result.getChannelId());
            o.put("storeId", result.getStoreId());
            o.put("storeName", result.getStoreName());
            o.put("clearingMemberId", result.getClearingMemberId());
            o.put("orderDetail", buildOrderDetails(result.getGoodsInfo()));
            o.put("sellerMemberId", result.getSellerMemberId());
            o.put("sellerCustName", result.getSellerCustName());
            o.put("deliverType", "1");
            o.put("expectArriveTime", result.getExpectArriveTime());
            o.put("clearingCustName", result.getClearingMemberName());
            o.put("orderMemo", result.getOrderMemo());
            orderArrays.add(o);
        }
        return orderArrays;
    }

    /**
     * 构建订单商品信息
     */
    private JSONArray buildOrderDetails(List<AgreementGoodsEntity> goods) {
        // Copies each goods entity field by field into its own JSON object, so only the listed
        // fields reach the server.
        JSONArray goodsList = new JSONArray();
        for (AgreementGoodsEntity goodsModel : goods) {
            JSONObject o = new JSONObject();
            o.put("itemId", goodsModel.getItemId());
            o.put("goodsId", goodsModel.getGoodsId());
            o.put("goodsSourceType", goodsModel.getGoodsSourceType());
            o.put("brandId", goodsModel.getBrandId());
            o.put("brandName", goodsModel.getBrandName());
            o.put("materialId", goodsModel.getMaterialId());
            o.put("saleModel", goodsModel.getSaleModel());
            o.put("materialCode", goodsModel.getMaterialCode());
            o.put("goodsCnt", goodsModel.getGoodsCnt());
            o.put("realUnitPrice", goodsModel.getRealUnitPrice());
            o.put("priceType", goodsModel.getPriceType());
            o.put("memo", goodsModel.getMemo());
            goodsList.add(o);
        }
        return goodsList;
    }

    /**
     * 构建订单付款计划信息
     *
     * @param paymentNodes 节点信息
     */
    private JSONArray buildPayPlans(List<PaymentNodeModel> paymentNodes) {
        // When CollectionUtils reports no nodes, an empty array is returned rather than null, so
        // orderPayPlanDTO is still present in the body.
        JSONArray nodes = new JSONArray();
        if (CollectionUtils.isCollectionEmpty(paymentNodes)) {
            return nodes;
        }
        for (PaymentNodeModel node : paymentNodes) {
            JSONObject o = new JSONObject();
            o.put("payNode", node.getPaymentNode());
            o.put("payoffDays", node.getPayoffDays());
            o.put("payRatio", node.getPercent());
            nodes.add(o);
        }
        return nodes;
    }

    /**
     * Sends one protocol mall item for confirmation, and the reply is shown through
     * showConfirmOrders.
     */
    @Override
    public void confirmProtocolItem(ProtocolMallEntity.ProtocolMallItem item) {
        JSONObject obj = getContext2();
        obj.put("channelId", item.getCHANNEL_ID());
        obj.put("goodsSourceType", "1");
        obj.put("priceType", item.getUnitPriceType());
        obj.put("sellerMemberId", item.getSELLER_MEMBER_ID());
        obj.put("itemId", item.getITEM_ID());
        obj.put("goodsId", item.getGOODS_ID());
        obj.put("goodsType", "1");
        obj.put("clearingMemberId", item.getCLEARING_MEMBER_ID());
        obj.put("clearingMemberName", item.getCLEARING_MEMBER_NAME());
        obj.put("materialId", item.getMATERIAL_ID());
        obj.put("materialCode", item.getMATERIAL_CODE());
        // An empty count is sent as "0" instead of being left empty.
        obj.put("cnt", StringUtils.isEmpty(item.getCount()) ? "0" : item.getCount());
        // Price type 0 sends UNIT_PRICE and any other type sends PARENT_UNIT_PRICE. The same type
        // also goes out as priceType, so the price sent always matches it.
        obj.put("unitPrice", item.getUnitPriceType() == 0 ? item.getUNIT_PRICE() : item.getPARENT_UNIT_PRICE());
        wrapRequest(getApiInterface().confirmAgreementItem(obj))
                .setRequestCode(REQUEST_SUBMIT_ITEM)
                .execute(this);
    }

    @Override
    public void requestInitialData() {
        JSONObject obj = getContext2();
        obj.put("serappUseType", 1);
        obj.put("serappId", 1);
        wrapRequest(getApiInterface().getServiceApps(obj))
                .setRequestCode(REQUEST_PAY_TYPES)
                .showStatusView(false)
                .execute(this);
    }

    @Override
    public void requestDefaultInfo() {
        JSONObject obj = getContext2();
        wrapRequest(getApiInterface().getChannels(obj))
                .setRequestCode(REQUEST_CHANNEL_NAMES)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String message) {
        switch (requestCode) {
            case REQUEST_SUBMIT_ITEM:
                // The reply is cast unchecked to the confirmed order list, so it must already be
                // parsed into that type when it reaches this point.
                view.showConfirmOrders((List<AgreementConfirmOrderEntity>) data);
                view.hideLoading();
                break;
            case REQUEST_SUBMIT_ORDER:
                view.showOrderSucceed();
                break;
            case REQUEST_PAY_TYPES:
                List list = (List) data;
                // A non-empty service app list makes the company section visible, and an empty one
                // hides it.
                boolean isVisible = !CollectionUtils.isCollectionEmpty(list);
                view.setCompanyVisible(isVisible);
                break;
            case REQUEST_CHANNEL_NAMES:
                // Turns the channels into a channelId-to-channelName map built on an io thread and
                // handed to the view on the Android main thread. If two channels share an id, the
                // later one's name wins.
                Observable.just((List<InquiriesChannelEntity>) data)
                        .flatMap(channelModels -> {
                            Map channels = new HashMap<>();
                            for (InquiriesChannelEntity model : channelModels) {
                                channels.put(model.getChannelId(), model.getChannelName());
                            }
                            return Observable.just(channels);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(maps -> view.showPaymentDefaults(maps));
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorMessage(String message, int requestCode) {
        // Failures of the item confirm, pay type and channel requests also call showNetworkError.
        // Every failure, including order submission, then shows the message text.
        switch (requestCode) {
            case REQUEST_SUBMIT_ITEM:
            case REQUEST_PAY_TYPES:
            case REQUEST_CHANNEL_NAMES:
                view.showNetworkError();
                break;
        }
        view.showMessage(message);
    }
}
