/*
 * Loads one page of the user's identities for a MyIdentityContract view. loadPage sends pageNum
 * and pageSize as JSON under REQUEST_CODE. A success for that code is cast to MyIdentityEntity and
 * handed to showIdentities, and an error message goes to showLoadError. loadFailed maps the
 * failure message to a prompt-layout state by exact match against fixed strings and falls back to
 * the service-error state.
 */
package cn.lanvelin.vientiane.modular.my.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.my.contract.MyIdentityContract;
import cn.lanvelin.vientiane.modular.my.entity.MyIdentityEntity;

import com.alibaba.fastjson.JSONObject;

public class IdentityListPresenter extends BasePresenter<MyIdentityContract.View> implements
        MyIdentityContract.Presenter {

    public static final int REQUEST_CODE = 1;

    public IdentityListPresenter(MyIdentityContract.View view) {
        super(view);
    }

    @Override
    public void loadPage(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        object.put("pageNum", pageNum);
        object.put("pageSize", pageSize);
        wrapRequest(getApiInterface().getMyIdentityList(object))
                .setShowLoading(false)
                .setRequestCode(REQUEST_CODE)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String msg) {
        switch (requestCode) {
            case REQUEST_CODE:
                // The cast is unchecked: the payload from getMyIdentityList must be a
                // MyIdentityEntity, or this throws ClassCastException.
                view.showIdentities((MyIdentityEntity) data);
                break;
            default:
        }
    }

    @Override
    public void onErrorMessage(String msg, int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE:
                view.showLoadError(msg);
                break;
            default:
        }
    }

    @Override
    public void loadFailed(String msg) {
        switch (msg) {
            case "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef":
                view.getPromptLayout().showNetworkError();
                break;
            case "\u6570\u636e\u89e3\u6790\u5f02\u5e38":
                view.getPromptLayout().showUnknownError();
                break;
            case "\u8bf7\u6c42\u5931\u8d25":
                view.getPromptLayout().showDataError();
                break;
            case "\u7cfb\u7edf\u5f02\u5e38":
                view.getPromptLayout().showServiceError();
                break;
            case "\u6570\u636e\u4e3a\u7a7a":
                view.getPromptLayout().showNoData();
                break;
            default:
                // An unmatched message ends in showServiceError, the same state as the fourth
                // fixed string, so an unknown failure looks like that case to the user.
                view.getPromptLayout().showServiceError();
                break;
        }
    }
}
