/*
 * Loads one page of enterprise employees and passes the result or a failure to a
 * MyIdentitySelectPageContract view. loadPage sends pageNum and pageSize as JSON, tagged with
 * REQUEST_CODE. onSuccess2 casts the payload for that code to EntEmployee, and onErrorMessage
 * passes the message on. loadFailed instead picks a state of the view's prompt layout by matching
 * the failure message against fixed strings.
 */
package cn.lanvelin.vientiane.modular.my.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.my.contract.MyIdentitySelectPageContract;
import cn.lanvelin.vientiane.modular.my.entity.EntEmployee;

import com.alibaba.fastjson.JSONObject;

public class EmployeeListPresenter extends BasePresenter<MyIdentitySelectPageContract.View> implements
        MyIdentitySelectPageContract.Presenter {

    public static final int REQUEST_CODE = 1;

    public EmployeeListPresenter(MyIdentitySelectPageContract.View view) {
        super(view);
    }

    @Override
    public void loadPage(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        object.put("pageSize", pageSize);
        object.put("pageNum", pageNum);
        wrapRequest(getApiInterface().getEntEmployee(object))
                .setShowLoading(false)
                .setRequestCode(REQUEST_CODE)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String msg) {
        switch (requestCode) {
            case REQUEST_CODE:
                // The cast is unchecked: the payload from getEntEmployee must be an EntEmployee,
                // or this throws ClassCastException.
                view.showEmployees((EntEmployee) data);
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
        // A switch on a String compares with equals, so only an exact match selects a specific
        // state and any other text falls to the service-error state. A null msg throws
        // NullPointerException here.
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
                view.getPromptLayout().showServiceError();
                break;
        }
    }
}
