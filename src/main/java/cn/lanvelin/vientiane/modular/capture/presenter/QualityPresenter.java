/*
 * Sends a scanned trace code to the quality trace API and routes the reply back to the scan view.
 * queryTrace tags its request with TYPE_QUERY, and both callbacks switch on that tag, so replies
 * carrying any other request code are ignored.
 */
package cn.lanvelin.vientiane.modular.capture.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.capture.contract.CaptureContract;
import cn.lanvelin.vientiane.modular.capture.entity.QualityResult;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 质量追溯扫码
 */
public class QualityPresenter extends BasePresenter<CaptureContract.CaptureViewContract>
        implements CaptureContract.CapturePresenterContract {

    public static final int TYPE_QUERY = 1;

    public QualityPresenter(CaptureContract.CaptureViewContract view) {
        super(view);
    }

    @Override
    public void queryTrace(String params) {
        // The base request context gets the scanned code added under traceCode before the call is
        // wrapped and executed with this presenter as callback.
        JSONObject context = getContext2();
        context.put("traceCode", params);
        wrapRequest(getApiInterface().queryQualityTrace(context)).setRequestCode(TYPE_QUERY).execute(this);
    }

    @Override
    public <T> void onSuccess2(T result, int type, String message) {
        switch (type) {
            case TYPE_QUERY: {
                // The cast assumes a TYPE_QUERY reply is a QualityResult; its url, possibly empty,
                // goes to the view, which rescans when it is empty.
                QualityResult qualityResult = (QualityResult) result;

                view.onTraceCodeScanned(qualityResult.getUrl());

            }
            break;
            default:
                // 什么都不做
        }
    }

    @Override
    public void onErrorMessage(String error, int type) {
        switch (type) {
            case TYPE_QUERY: {
                // A failed query only shows the error text as a toast.
                ToastUtil.showToast(error);
            }
            break;
            default:
                // 什么都不做
        }
    }

}
