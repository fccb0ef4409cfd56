/*
 * Sends a scan-code request body and reports the reply to the view as a URL string, or its error
 * message on failure.
 */
package cn.lanvelin.vientiane.modular.callaction.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.callaction.contract.QualityContract;

import com.alibaba.fastjson.JSONObject;

public class PriceSubmitPresenter
        extends BasePresenter<QualityContract.QualityView>
        implements QualityContract.QualityPresenter {

    private final int REQUEST_CODE_SUBMIT = 1001;

    public PriceSubmitPresenter(QualityContract.QualityView view) {
        super(view);
    }

    @Override
    public void loadScanCode(String reqBody) {
        JSONObject context = getContext2();
        context.put("reqBody",reqBody);
        wrapRequest(getApiInterface().requestScanCode(context))
                .execute(this);
    }
    @Override
    public <T> void onSuccess2(T data, int code, String message) {
        super.onSuccess2(data, code, message);
        // Base handling runs first; data.toString() needs the reply data to be non-null.
        view.showUrl(data.toString());
    }

    @Override
    public void onErrorMessage(String message, int code) {
        super.onErrorMessage(message, code);
        // The view gets the raw message after the base error handling has run.
        view.showError(message);
    }
}
