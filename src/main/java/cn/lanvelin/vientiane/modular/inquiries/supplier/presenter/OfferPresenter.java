/*
 * Runs the supplier's quotation form: loading the activity and price items, validating and then
 * submitting or updating a quote, and abandoning it. loadQuotation stores ecId, priceId and
 * editMode, and every later request reads them. Its activity result triggers showRequestError,
 * which fetches the price detail. submitQuotation checks the form and, for a new quote, may show
 * the user agreement dialog before sendOffer builds the request body and its totals. Responses
 * come back through handleResult and onErrorMessage, which tell them apart by the request code
 * constants.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.presenter;

import android.text.TextUtils;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.InquiriesContract;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesActivityEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesPriceEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.OfferEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.fragment.UserAgreementDialogFragment;
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;

/*==================================================
 *  OfferPresenter
 *=================================================*/

public class OfferPresenter extends BasePresenter<InquiriesContract.View> implements InquiriesContract.Presenter {

    /**
     * These codes must stay distinct because handleResult and onErrorMessage branch on them;
     * UPDATE versus SUBMIT also picks the success and failure toasts.
     */
    private static final int PRICE_DETAIL_CODE = 39;
    private static final int OFFER_INFO_CODE = 33;
    private static final int UPDATE_PRICE_CODE = 34;
    private static final int SUBMIT_PRICE_CODE = 35;
    private static final int ABANDON_PRICE_CODE = 36;
    private String priceId;
    private String ecId;
    /**
     * A value of 1 means updating an existing quote; any other value submits a new one and may go
     * through the agreement dialog.
     */
    private int editMode;

    public OfferPresenter(InquiriesContract.View view) {
        super(view);
    }

    @Override
    public void loadQuotation(String ecId, String priceId, int editMode) {
        this.ecId = ecId;
        this.priceId = priceId;
        this.editMode = editMode;
        JSONObject context = getContext2();
        context.put("ecId", ecId);
        wrapRequest(getApiInterface().getInquiryActivity(context)).setRequestCode(OFFER_INFO_CODE).execute(this);
    }

    @Override
    public void submitQuotation(String freight, String lastDate, String period, List<InquiriesPriceEntity> data) {
        // The checks run in a fixed order and stop at the first failure with a single toast:
        // validity period, supply cycle, freight, then unit prices.
        if (TextUtils.isEmpty(lastDate)) {
            ToastUtil.showToast("请设置报价有效期");
            return;
        }
        if (TextUtils.isEmpty(period)) {
            ToastUtil.showToast("请设置供货周期");
            return;
        }
        if (TextUtils.isEmpty(freight)) {
            ToastUtil.showToast("请设置运费金额");
            return;
        }
        // A null list fails this check; an empty list passes it, and sendOffer then sends zero
        // items.
        if (!allPricesValid(data)) {
            ToastUtil.showToast("请设置商品单价");
            return;
        }
        if (editMode == 1) {
            sendOffer(freight, lastDate, period, data, editMode);
        } else {
            // Flag stored per member and account
            boolean hasAgree = PreferenceCache.getBoolean(ParamKeys.HAS_AGREE + String.valueOf(PreferenceCache.getLong("member_id")) + String.valueOf(PreferenceCache.getLong("acct_id")));
            // When the stored flag is false, the offer is sent at once. When it is true, the
            // agreement dialog is shown, and its confirm callback sends the offer and dismisses
            // the dialog.
            if (!hasAgree) {
                sendOffer(freight, lastDate, period, data, editMode);
            } else {
                UserAgreementDialogFragment dialogFragment = UserAgreementDialogFragment.newInstance();
                dialogFragment.setFragmentManager(view.provideFragmentManager());
                dialogFragment.setListener(() -> {
                    sendOffer(freight, lastDate, period, data, editMode);
                    dialogFragment.dismissAllowingStateLoss();
                });
                dialogFragment.showAgreement();
            }
        }
    }

    private void sendOffer(String freight, String lastDate, String period, List<InquiriesPriceEntity> data,
                           int editMode) {
        // Starts as the update code, and only an editMode other than 1 switches it to the submit
        // code; this choice also selects the success and failure toasts later.
        int requestCode = UPDATE_PRICE_CODE;
        if (editMode == 1) {
            view.showToast("更新报价中...");
        } else {
            view.showToast("提交报价中...");
            requestCode = SUBMIT_PRICE_CODE;
        }

        JSONObject params = getContext2();
        params.put("ecId", ecId);
        params.put("priceId", priceId);
        params.put("carriage", freight);
        params.put("effectiveDays", lastDate);
        params.put("supplyCycle", period);

        JSONArray array = new JSONArray();

        // Each item's total is unit price times count, and freight is not added. Example: 2.5 x 4
        // = 10 and 3 x 2 = 6 give a quoteTotalPrice of 16.
        BigDecimal totalPrice = new BigDecimal(0);
        BigDecimal totalNumber = null;
        for (InquiriesPriceEntity entity : data) {
            JSONObject object = new JSONObject();
            object.put("goodsUnit", entity.getGoodsUnit());
            object.put("enquiryGoodsAttachmentList", entity.getEnquiryGoodsAttachmentList());
            object.put("goodsDetailId", entity.getGoodsDetailId());
            object.put("goodsAttrStr", entity.getGoodsAttrStr());
            object.put("quoteUnitePrice", entity.getQuoteUnitePrice());
            object.put("goodsCount", entity.getGoodsCount());
            object.put("memo", entity.getMemo());
            object.put("managerRemark", entity.getManagerRemark());
            object.put("goodsUniqueCode", entity.getGoodsUniqueCode());
            object.put("ecId", entity.getEcId());
            object.put("goodsName", entity.getGoodsName());
            object.put("enquiryPriceForSellerList", new JSONArray());
            // The unit price string is parsed here; allPricesValid only rejects empty strings, so
            // a value that BigDecimal cannot parse throws NumberFormatException.
            BigDecimal tPrice = new BigDecimal(entity.getQuoteUnitePrice());
            tPrice = tPrice.multiply(new BigDecimal(entity.getGoodsCount()));
            // Writes the line total back into the caller's entity, which changes the passed list
            // as a side effect.
            entity.setTotalOfferAmount(String.valueOf(tPrice));
            totalPrice = totalPrice.add(tPrice);
            // goodsTotalPrice ends equal to quoteTotalPrice; with no items it stays null while
            // quoteTotalPrice is 0.
            totalNumber = totalPrice;
            array.add(object);
        }
        params.put("quoteTotalPrice", totalPrice);
        params.put("goodsTotalPrice", totalNumber);
        params.put("enquiryPriceGoodsDetailDTOList", array);
        // No loading view is shown; the toast above is the only progress cue.
        wrapRequest(getApiInterface().submitOffer(params)).setShowLoading(false).setRequestCode(requestCode).execute(this);
    }

    @Override
    public void giveQuotation() {
        view.showToast("放弃报价中...");
        JSONObject object = getContext2();
        object.put("priceId", priceId);
        object.put("ecId", ecId);
        wrapRequest(getApiInterface().abandonOffer(object)).setRequestCode(ABANDON_PRICE_CODE).execute(this);
    }

    private void showRequestError() {
        JSONObject object = getContext2();
        object.put("priceId", priceId);
        object.put("ecId", ecId);
        wrapRequest(getApiInterface().getPriceDetail(object)).setRequestCode(PRICE_DETAIL_CODE).showStatusView(false).execute(this);
    }

    /**
     * Returns false for a null list and true for an empty one. Otherwise it returns false as soon
     * as any unit price is empty.
     */
    private boolean allPricesValid(List<InquiriesPriceEntity> list) {
        if (list != null) {
            for (InquiriesPriceEntity entity : list) {
                if (TextUtils.isEmpty(entity.getQuoteUnitePrice())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public <T> void handleResult(T data, int requestCode, String serialNumber,
                                 boolean showDialog, boolean showToast) {
        if (requestCode == OFFER_INFO_CODE) {
            InquiriesActivityEntity entity = (InquiriesActivityEntity) data;
            // The activity result starts the price detail request, so the form is filled in two
            // steps.
            showRequestError();
            view.showActivityInfo(entity);
        } else if (requestCode == PRICE_DETAIL_CODE) {
            JSONObject jsonObject = JSON.parseObject((String) data);
            List<InquiriesPriceEntity> priceEntities = jsonObject.getJSONArray("resultData").toJavaList(InquiriesPriceEntity.class);
            // An empty item list becomes a synthetic error with code -1 and is sent through
            // handleError, which ends in the network error view.
            if (CollectionUtils.isCollectionEmpty(priceEntities)) {
                ErrorResponseEntity errorResponseEntity = new ErrorResponseEntity();
                errorResponseEntity.setError("数据为空");
                errorResponseEntity.setCode("-1");
                handleError(errorResponseEntity, requestCode, showDialog, showToast);
            } else {
                OfferEntity offerEntity = jsonObject.getJSONObject("map").getObject("enquirySellerPriceInfoDTO", OfferEntity.class);
                if (offerEntity != null) {
                    view.showOfferInfo(offerEntity);
                }
                view.showPriceList(priceEntities);
                view.hideLoading();
            }
        } else if (requestCode == UPDATE_PRICE_CODE || requestCode == SUBMIT_PRICE_CODE) {
            if (requestCode == UPDATE_PRICE_CODE) {
                ToastUtil.showToast("更新报价成功");
            } else {
                ToastUtil.showToast("提交报价成功");
            }
            // Update and submit end the same way in the view; only the toast differs.
            view.onSubmitSuccess();
        } else if (requestCode == ABANDON_PRICE_CODE) {
            ToastUtil.showToast("放弃报价成功");
            // A successful abandon closes the page.
            view.closePage();
        }
    }

    @Override
    public void handleError(ErrorResponseEntity errorResponseEntity, int requestCode,
                            boolean showDialog, boolean showToast) {
        super.handleError(errorResponseEntity, requestCode, showDialog, showToast);
        // Every error ends in the network error view after the base handling.
        view.showNetworkError();
    }

    @Override
    public void onErrorMessage(String messageResId, int requestCode) {
        // Only the three write requests get a toast here; failures of the activity or price detail
        // loads show nothing from this method.
        if (requestCode == UPDATE_PRICE_CODE) {
            ToastUtil.showToast("更新报价失败");
        } else if (requestCode == SUBMIT_PRICE_CODE) {
            ToastUtil.showToast("提交报价失败");
        } else if (requestCode == ABANDON_PRICE_CODE) {
            // For abandon, a server message is shown as it is, unless it equals the generic
            // request-failed text; that text is replaced by a specific abandon-failure message.
            if (!"请求失败".equals(messageResId)) {
                ToastUtil.showToast(messageResId);
            } else {
                ToastUtil.showToast("放弃报价失败");
            }
        }
    }

}
