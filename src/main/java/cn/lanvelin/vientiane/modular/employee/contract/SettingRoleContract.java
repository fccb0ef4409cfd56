/*
 * Pairs the role-setting presenter with its view. The presenter takes the chosen roles, loads and
 * refreshes the role list, and records selections by role id. The view shows roles and closes with
 * a result.
 */
package cn.lanvelin.vientiane.modular.employee.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.employee.entity.RoleInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class SettingRoleContract {

    public interface SettingRolePresenter extends Presenter<SettingRoleView>{
        void refresh();

        void loadRoles(String acctId,String entId);

        void loadAccountRoles(String acctId);
        void selectRole(long roleId);
        void deselectRole(long roleId);
        void saveRoles(ArrayList<RoleInfoEntity> roleInfos);
    }

    public interface SettingRoleView extends BaseView{

        /**
         * SettingRoleActivity appends the roles when isLoadMore is true and replaces the list
         * otherwise.
         */
        void showRoles(List<RoleInfoEntity> roleInfos,boolean isLoadMore);
        void closeWithResult();

    }
}
