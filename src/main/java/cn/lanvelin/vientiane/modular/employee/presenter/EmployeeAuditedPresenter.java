/*
 * Loads pages of employees with status 1 and submits an audit that sets status 2 for one relaId.
 * onSuccess2 tells the two requests apart by request code and passes each result to the view.
 * pageNum is the shared paging state: loadEmployees sends it, a successful list response advances
 * it, and resetPage sets it back to 1.
 */
package cn.lanvelin.vientiane.modular.employee.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.employee.contract.EmployeeWaitAuditedContract;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class EmployeeAuditedPresenter extends BasePresenter<EmployeeWaitAuditedContract.EmployeeWaitAuditedView> implements EmployeeWaitAuditedContract.EmployeeWaitAuditedPresenter {

    private static final int REQUEST_LIST = 64;
    private static final int REQUEST_SAVE = 65;

    private int pageNum = 1;

    public EmployeeAuditedPresenter(EmployeeWaitAuditedContract.EmployeeWaitAuditedView view) {
        super(view);
    }

    @Override
    public void loadEmployees() {
        JSONObject context = getContext2();
        context.put("pageNum", pageNum);
        // pageNum goes as a number but pageSize as the text "10", made by concatenating 10 with an
        // empty string.
        context.put("pageSize", 10 + "");
        context.put("status", 1);
        wrapRequest(getApiInterface().getAuditEmployeeList(context)).setRequestCode(REQUEST_LIST).setShowLoading(true).setShowLoading(true).execute(this);
    }

    @Override
    public void resetPage() {
        pageNum = 1;
    }

    @Override
    public void audit(Long relaId, Long approveAcctId, String remark) {
        view.showToast("数据提交中...");
        JSONObject context = getContext2();
        context.put("relaId", relaId);
        context.put("status", 2);
        wrapRequest(getApiInterface().auditEmployee(context)).setRequestCode(REQUEST_SAVE)
                .setShowLoading(false).setShowLoading(false).execute(this);
    }

    @Override
    public <T> void onSuccess2(T t, int requestCode, String message) {
        if (requestCode == REQUEST_LIST) {
            // The second argument is false only for the first page; pageNum is then advanced so
            // the next load asks for the following page.
            view.showAuditList((List) t, pageNum > 1);
            pageNum++;
        } else if (requestCode == REQUEST_SAVE) {
            view.showMessage("操作成功！");
            view.showLoading3();
        }
    }

    @Override
    public void onErrorMessage(String message, int requestCode) {
        if (requestCode == REQUEST_SAVE) {
            view.showMessage(message);
        }
    }
}
