/*
 * Validates and submits a new idle-material listing, and loads the area list used to choose a
 * shipping address. publish checks each field in a fixed order, reports only the first failure,
 * and sends the request only when every check passes. Both requests run without the loading
 * indicator and are told apart in onSuccess2 by request code.
 */
package cn.lanvelin.vientiane.modular.idle.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.idle.contract.ReleaseIdleMaterialContract;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 发布闲置物资
 */

public class ReleaseIdleMaterialPresenter extends BasePresenter<ReleaseIdleMaterialContract.ReleaseView> implements ReleaseIdleMaterialContract.ReleasePresenter {

    /**
     * The two codes must stay distinct, because onSuccess2 routes both responses by them.
     */
    private final static int LOAD_ADDRESS_REQUEST_CODE = 0x11;

    private final static int PUBLISH_REQUEST_CODE = 0x12;

    public ReleaseIdleMaterialPresenter(ReleaseIdleMaterialContract.ReleaseView view) {
        super(view);
    }

    @Override
    public void requestAddress() {
        // A toast is shown because the loading indicator is switched off for this request.
        view.showToast("加载中...");
        wrapRequest(getApiInterface().listDictAreas(getContext2()))
                .setRequestCode(LOAD_ADDRESS_REQUEST_CODE)
                .setShowLoading(false)
                .execute(this);
    }

    @Override
    public void publish(String suppliesDesc, String unitSellingPrice, String originalPrice, String stock, String contact, String contactTel, String addressDetail) {
        if (StringUtils.isEmpty(suppliesDesc)) {
            view.showMessage("请填写闲置物资名称");
            return;
        }
        // The emptiness check and the number-format check share one message, so malformed input is
        // reported as missing.
        if (StringUtils.isEmpty(unitSellingPrice) || !StringUtils.isDecimal(unitSellingPrice)) {
            view.showMessage("请填写销售单价");
            return;
        }
        if (StringUtils.isEmpty(originalPrice) || !StringUtils.isDecimal(originalPrice)) {
            view.showMessage("请填写原价");
            return;
        }
        if (StringUtils.isEmpty(stock) || !StringUtils.isInteger(stock)) {
            view.showMessage("请填写库存数量");
            return;
        }
        // Parsing comes after both prices passed the decimal checks. Equal prices also fail:
        // original 10 with selling 10 or 12 is rejected, while original 12 with selling 10 passes.
        if (Float.valueOf(originalPrice) <= Float.valueOf(unitSellingPrice)) {
            view.showMessage("销售价必须小于原价");
            return;
        }
        if (StringUtils.isEmpty(contact)) {
            view.showMessage("请填写联系人的名称");
            return;
        }
        if (StringUtils.isEmpty(contactTel)) {
            view.showMessage("请填写手机号码");
            return;
        }
        if (StringUtils.isEmpty(addressDetail)) {
            view.showMessage("请选择发货地址");
            return;
        }
        // The values are sent as the raw strings the user typed, not as parsed numbers.
        view.showToast("正在发布闲置物资...");
        JSONObject object = getContext2();
        object.put("suppliesDesc", suppliesDesc);
        object.put("unitSellingPrice", unitSellingPrice);
        object.put("originalPrice", originalPrice);
        object.put("stock", stock);
        object.put("contact", contact);
        object.put("contactTel", contactTel);
        object.put("addressDetail", addressDetail);
        wrapRequest(getApiInterface().releaseIdleSupplies(object))
                .setShowLoading(false)
                .showStatusView(false)
                .setRequestCode(PUBLISH_REQUEST_CODE)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T body, int requestCode, String requestId) {
        switch (requestCode) {
            case LOAD_ADDRESS_REQUEST_CODE:
                List ent = (List) body;
                // An empty or missing area list is reported as a failure instead of being passed
                // to the view.
                if (CollectionUtils.isCollectionEmpty(ent)) {
                    view.showMessage("获取地址信息失败");
                } else {
                    ((ReleaseIdleMaterialContract.ReleaseView)view).showAddressList(ent);
                }
                break;
            case PUBLISH_REQUEST_CODE:
                // The success result body is ignored.
                view.onPublishSuccess();
                break;
        }
    }

    @Override
    public void onErrorResult(ErrorResponseEntity errorResponseEntity, int requestCode) {
        view.showMessage(errorResponseEntity.getError());
    }
}
