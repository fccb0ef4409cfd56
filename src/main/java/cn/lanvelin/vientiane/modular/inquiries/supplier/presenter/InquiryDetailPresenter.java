/*
 * Drives the supplier's inquiry detail screen through three request codes, and every response
 * comes back through handleResult. saveDetail stores the ids and fetches the activity. That result
 * triggers showRequestError, which fetches the price detail with the same ids, so the two loads
 * run as a chain. The activity's ecStatus is kept in a field so the later price result can hand it
 * to showOfferInfo. loadDetail sends the abandon request, and its success switches the view to the
 * empty state.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.InquiriesDetailContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesActivityEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesPriceEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.OfferEntity;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/*==================================================
 *  InquiryDetailPresenter
 *=================================================*/

public class InquiryDetailPresenter extends BasePresenter<InquiriesDetailContract.View2> implements InquiriesDetailContract.Presenter {
    /**
     * Request codes tag each call so handleResult can tell the responses apart, so each must stay
     * distinct within this presenter.
     */
    private int LOAD_CODE = 4369;
    private int PRICE_DETAIL_CODE = 4372;
    private int ABANDON_CODE = 4373;
    private String priceId;
    private String ecId;
    /**
     * Stays -1 until an activity response arrives, and is passed to showOfferInfo unchanged.
     */
    private int ecStatus = -1;

    public InquiryDetailPresenter(InquiriesDetailContract.View2 view) {
        super(view);
    }

    @Override
    public void saveDetail(String ecId, String priceId) {
        // Both ids are kept in fields because the follow-up price detail and abandon requests read
        // them from here rather than taking arguments.
        this.priceId = priceId;
        this.ecId = ecId;
        JSONObject context = getContext2();
        context.put("ecId", ecId);
        wrapRequest(getApiInterface().getInquiryActivity(context)).setRequestCode(LOAD_CODE).execute(this);
    }

    @Override
    public void loadDetail() {
        view.showToast("放弃报价中...");
        JSONObject object = getContext2();
        object.put("priceId", priceId);
        object.put("ecId", ecId);
        wrapRequest(getApiInterface().abandonOffer(object)).setRequestCode(ABANDON_CODE).execute(this);
    }

    private void showRequestError() {
        JSONObject object = getContext2();
        object.put("priceId", priceId);
        object.put("ecId", ecId);
        wrapRequest(getApiInterface().getPriceDetail(object)).setRequestCode(PRICE_DETAIL_CODE).showStatusView(false).execute(this);
    }


    @Override
    public <T> void handleResult(T data, int requestCode, String serialNumber, boolean showDialog,
                                 boolean showToast) {
        if (requestCode == LOAD_CODE) {
            InquiriesActivityEntity entity = (InquiriesActivityEntity) data;
            // The price detail request is fired before the activity is shown; ecStatus is stored
            // here and is read only when that price result is handled.
            showRequestError();
            ecStatus = entity.getEcStatus();
            view.showActivityInfo(entity);
        } else if (requestCode == PRICE_DETAIL_CODE) {
            // The price detail arrives as a raw JSON string: resultData holds the item list and
            // map.enquirySellerPriceInfoDTO holds the seller's offer header.
            JSONObject jsonObject = JSON.parseObject((String) data);
            List<InquiriesPriceEntity> priceEntities = jsonObject.getJSONArray("resultData").toJavaList(InquiriesPriceEntity.class);
            // An empty item list is turned into a synthetic error with code -1 and sent through
            // handleError, so the screen ends in the network error state rather than an empty
            // list.
            if (CollectionUtils.isCollectionEmpty(priceEntities)) {
                ErrorResponseEntity errorResponseEntity = new ErrorResponseEntity();
                errorResponseEntity.setError("数据为空");
                errorResponseEntity.setCode("-1");
                handleError(errorResponseEntity, requestCode, showDialog, showToast);
            } else {
                OfferEntity offerEntity = jsonObject.getJSONObject("map").getObject("enquirySellerPriceInfoDTO", OfferEntity.class);
                // The offer header is optional; the price list is shown whether or not it is
                // present.
                if (offerEntity != null) {
                    view.showOfferInfo(offerEntity, ecStatus);
                }
                view.showPriceList(priceEntities);
                view.hideLoading();
            }
        } else if (requestCode == ABANDON_CODE) {
            // After a successful abandon the page is put into its empty state.
            view.showLoading();
            view.showEmpty();
        }
    }

    @Override
    public void handleError(ErrorResponseEntity errorResponseEntity, int requestCode, boolean showDialog,
                            boolean showToast) {
        // Every error, including the synthetic empty-data one, ends in the network error view
        // after the base handling.
        super.handleError(errorResponseEntity, requestCode, showDialog, showToast);
        view.showNetworkError();
    }

    @Override
    public void onErrorMessage(String messageResId, int requestCode) {
        view.showMessage(messageResId);
    }

}
