/*
 * Pairs the pending-audit presenter with its view. The presenter loads the list, audits one user
 * by account id, user id and name, and resets paging. The view shows loading and receives each
 * list with a refresh flag.
 */
package cn.lanvelin.vientiane.modular.employee.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.employee.entity.EmployeeWaitAudited;

import java.util.List;

public class EmployeeWaitAuditedContract {

    public interface EmployeeWaitAuditedPresenter extends Presenter<EmployeeWaitAuditedView> {

        void loadEmployees();

        void audit(Long acctId, Long userId, String userName);

        void resetPage();
    }

    public interface EmployeeWaitAuditedView extends BaseView {

        void showLoading3();
        void showAuditList(List<EmployeeWaitAudited> employeeWaitAuditedList,boolean isRefresh);
    }
}
