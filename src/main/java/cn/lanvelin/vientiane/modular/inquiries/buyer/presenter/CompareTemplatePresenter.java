/*
 * Drives the compare-template step. It fetches a template by id, reusing EnquiryDemandCache when
 * it can, uploads a picked image as a multipart form, asks the server for an attribute string
 * built from a filled-in template, and checks attribute input locally. Each request carries one of
 * three request codes, and onSuccess2 and onErrorMessage switch on that code to send the reply or
 * error to the matching view method, after dismissing the loading dialog. filePath is shared
 * state: loadTemplate stores it so that the upload reply can be handed to the view together with
 * the path.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import android.text.TextUtils;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.CompareTemplateContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryCompareTemplateModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GetGoodsAttrsStrEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GoodsAttrsViewModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.menu.EnquiryDemandCache;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.util.DialogUtils;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 创建询价比价
 *
 */
public class CompareTemplatePresenter extends BasePresenter<CompareTemplateContract.View2> implements CompareTemplateContract.Presenter {
    private static final int REQUEST_TEMPLATE = 1;
    private static final int REQUEST_UPLOAD = 2;
    private static final int REQUEST_ATTRS = 3;
    /**
     * Path from the latest loadTemplate call. onSuccess2 pairs it with whichever upload result
     * arrives.
     */
    private String filePath;

    public CompareTemplatePresenter(CompareTemplateContract.View2 view) {
        super(view);
    }

    @Override
    public <T> void onSuccess2(T rspData, int apiTag, String desc) {
        // The dialog is dismissed before the switch, so an apiTag outside the three codes still
        // clears it.
        DialogUtils.dismissLoading();
        switch (apiTag) {
            case REQUEST_TEMPLATE:
                EnquiryCompareTemplateModel model = (EnquiryCompareTemplateModel) rspData;
                // Caching every fetched template under its own id lets a later selectStep for the
                // same id skip the network.
                EnquiryDemandCache.getInstance().putTemplate(model.getTemplateId(), model);
                view.showTemplate(model);
                break;
            case REQUEST_UPLOAD:
                UploadResultEntity result = (UploadResultEntity) rspData;
                view.showUploadResult(result, filePath);
                break;
            case REQUEST_ATTRS:
                GetGoodsAttrsStrEntity entity = (GetGoodsAttrsStrEntity) rspData;
                view.showGoodsAttrs(entity);
                break;
        }
    }

    @Override
    public void onErrorMessage(String errorMessage, int apiTag) {
        DialogUtils.dismissLoading();
        switch (apiTag) {
            case REQUEST_TEMPLATE:
                view.showTitle(errorMessage);
                break;
            case REQUEST_UPLOAD:
                view.showSubtitle(errorMessage);
                break;
            case REQUEST_ATTRS:
                view.showHint(errorMessage);
                break;
        }
    }

    @Override
    public void selectStep(int step) {
        // step is used as the template id, both for the cache lookup and for the request.
        EnquiryCompareTemplateModel model =
                EnquiryDemandCache.getInstance().getTemplate(step);
        if (model == null) {
            JSONObject params = new JSONObject();
            params.put("templateId", step);
            wrapRequest(getApiInterface().getCompareTemplate(params))
                    .setShowLoading(false)
                    .setRequestCode(REQUEST_TEMPLATE)
                    .execute(this);
        } else {
            // On a cache hit the model goes through onSuccess2, so the view gets it by the same
            // path as a network reply, including the re-cache and the dialog dismissal.
            onSuccess2(model, REQUEST_TEMPLATE, null);
        }
    }

    @Override
    public void loadTemplate(String filePath) {
        // Stored before the upload starts so that onSuccess2 can report the path alongside the
        // server result.
        this.filePath = filePath;
        File file = new File(filePath);
        String fileName = file.getName();
        // The upload name keeps only the extension; for example "a/photo.jpg" at time
        // 1700000000000 becomes "1700000000000.jpg". A name with no dot gives index -1, and
        // the upload name then has no extension.
        int index = fileName.lastIndexOf(".");
        fileName = System.currentTimeMillis() + (index >= 0 ? fileName.substring(index) : "");
        MultipartBody.Builder builder =
                new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The app id is sent as a plain form field next to the file part.
        builder.addFormDataPart("appId", "27");
        builder.addFormDataPart("file", fileName,
                RequestBody.create(MediaType.parse("image/*"), file));
        MultipartBody body = builder.build();
        getContext2().put("appId", "27");
        wrapRequest(getApiInterface().uploadFile(body))
                .setRequestCode(REQUEST_UPLOAD)
                .execute(this);
    }

    @Override
    public void saveTemplate(EnquiryCompareTemplateModel model) {
        // fastjson turns the model's bean properties into a JSONObject, which becomes the request
        // body.
        JSONObject json = (JSONObject) JSON.toJSON(model);
        wrapRequest(getApiInterface().getGoodsAttrsStr(json))
                .setRequestCode(REQUEST_ATTRS)
                .execute(this);
    }

    @Override
    public boolean validateAttrs(List<GoodsAttrsViewModel> attrs, String demandEdit) {
        String label = null;
        for (GoodsAttrsViewModel attr : attrs) {
            String name = attr.getLabelName();
            // label keeps the latest real label name, so a row whose own label is empty or "-" is
            // reported under the label above it. For example, rows "Color", "-" report a missing
            // value in the second row as "Color 未选择". If no earlier row had a label, the text
            // starts with "null".
            if (!TextUtils.isEmpty(name) && !"-".equals(name)) {
                label = name;
            }
            GoodsAttrsViewModel.ViewType type = attr.getViewType();
            if (type == GoodsAttrsViewModel.ViewType.TYPE_LABEL_SELECT) {
                GoodsAttrsViewModel.Selector selector = attr.getSelector();
                // A valid selection needs 0 <= selectIndex < list size. The usual "nothing chosen"
                // value of -1 fails, and so does an index left over from a longer list.
                if (selector.getSelectIndex() < 0 || selector.getSelectIndex() >= selector.getSelectList().size()) {
                    ToastUtil.showToast(label + " 未选择");
                    return false;
                }
            } else if (type == GoodsAttrsViewModel.ViewType.TYPE_LABEL_INPUT) {
                if (TextUtils.isEmpty(attr.getInput().getInputText())) {
                    ToastUtil.showToast(label + " 未输入");
                    return false;
                }
            }
        }
        // The demand quantity must parse as an int. Empty text, letters or a value beyond int
        // range throw, and the catch returns false with no toast.
        try {
            int num = Integer.parseInt(demandEdit);
            // Zero or negative quantities are rejected with a toast, for example "0" or "-3".
            if (num <= 0) {
                ToastUtil.showToast("请正确填写需求数量");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
