/*
 * Pairs the employee list presenter with its view. The presenter loads employees, creates an
 * employee from account id, user id, name and roles, and resets paging. The view shows loading and
 * receives each employee list with a refresh flag.
 */
package cn.lanvelin.vientiane.modular.employee.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.employee.entity.EmployeeList;
import cn.lanvelin.vientiane.modular.employee.entity.RoleInfoEntity;

import java.util.List;

public class EmployeeListContract {

    public interface EmployeeListPresenter extends Presenter<EmployeeListView> {

        void loadEmployees();

        void createEmployee(String acctId, String userId, String userName, List<RoleInfoEntity> roleInfos);

        void resetPage();
    }

    public interface EmployeeListView extends BaseView {

        void showLoading2();

        void showEmployees(List<EmployeeList> employeeLists, boolean isRefresh);

    }
}
