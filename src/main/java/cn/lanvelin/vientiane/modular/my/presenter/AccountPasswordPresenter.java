/*
 * Sends an account password change and reports the outcome to a SubmitContract view. submit packs
 * the password, account id and member id into a JSON object and sends it without a loading
 * indicator, tagged with REQUEST_CODE. The BasePresenter callbacks then route success and error
 * for that code to the view.
 */
package cn.lanvelin.vientiane.modular.my.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.my.contract.SubmitContract;

import com.alibaba.fastjson.JSONObject;

/**
 * 提交修改
 */
public class AccountPasswordPresenter extends BasePresenter<SubmitContract.View> implements
        SubmitContract.Presenter {

    public static final int REQUEST_CODE = 1;

    public AccountPasswordPresenter(SubmitContract.View view) {
        super(view);
    }

    @Override
    public void submit(String password, Integer acctId, Long memberId) {
        JSONObject object = new JSONObject();
        object.put("password", password);
        object.put("acctId", acctId);
        object.put("memberId", memberId);
        wrapRequest(getApiInterface().updateAccountPassword(object))
                .setShowLoading(false)
                .setRequestCode(REQUEST_CODE)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String msg) {
        // Results tagged with any other request code are ignored.
        switch (requestCode) {
            case REQUEST_CODE:
                view.onSubmitSuccess();
                break;
            default:
        }
    }

    @Override
    public void onErrorMessage(String msg, int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE:
                view.onSubmitError(msg);
                break;
            default:
        }
    }

}
