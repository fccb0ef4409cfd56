/*
 * Loads the employee list page by page and submits an employee's memberId, relaId, acctId and role
 * list as a role update. Both results are routed through onSuccess2 by request code. pageNum
 * advances after each successful list response and is reset by resetPage. Failures are shown to
 * the user only for the update request.
 */
package cn.lanvelin.vientiane.modular.employee.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.employee.contract.EmployeeListContract;
import cn.lanvelin.vientiane.modular.employee.entity.RoleInfoEntity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class EmployeeWaitAuditPresenter extends BasePresenter<EmployeeListContract.EmployeeListView>
        implements EmployeeListContract.EmployeeListPresenter {

    private static final int REQUEST_LIST = 48;
    private static final int REQUEST_SUBMIT = 49;

    private int pageNum = 1;

    public EmployeeWaitAuditPresenter(EmployeeListContract.EmployeeListView view) {
        super(view);
    }

    @Override
    public void loadEmployees() {
        JSONObject context = getContext2();
        context.put("pageNum", pageNum);
        context.put("pageSize", 10 + "");
        // The status view is requested only for the first page, so later pages load without it.
        wrapRequest(getApiInterface().getEmployeeList(context)).setShowLoading(true).showStatusView(pageNum == 1).setRequestCode(REQUEST_LIST).execute(this);
    }

    @Override
    public void resetPage() {
        // No request here: the next loadEmployees call asks for page 1 again.
        pageNum = 1;
    }

    @Override
    public void createEmployee(String memberId, String relaId, String acctId, List<RoleInfoEntity> entity) {

        JSONObject context = getContext2();
        context.put("memberId", memberId);
        context.put("relaId", relaId);
        context.put("acctId", acctId);
        context.put("roleInfoList", entity);
        wrapRequest(getApiInterface().updateEmployeeRoles(context)).setShowLoading(false).showStatusView(false).setRequestCode(REQUEST_SUBMIT).execute(this);
    }


    @Override
    public <T> void onSuccess2(T t, int requestCode, String message) {

        if (requestCode == REQUEST_LIST) {
            // Example: the first response passes false and sets pageNum to 2; the next
            // loadEmployees asks for page 2, and its response passes true.
            view.showEmployees((List) t, pageNum > 1);
            pageNum++;
        } else if (requestCode == REQUEST_SUBMIT) {
            // On success, the server's message is shown as it is before showLoading2 is called.
            view.showMessage(message);
            view.showLoading2();
        }
    }

    @Override
    public void onErrorMessage(String message, int requestCode) {
        if (requestCode == REQUEST_SUBMIT) {
            view.showMessage(message);
        }
    }
}
