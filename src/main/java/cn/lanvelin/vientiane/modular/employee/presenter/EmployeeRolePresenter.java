/*
 * Pages through the roles for an account and collects the chosen role ids, which are then
 * submitted for that account. selectedRoleIds is the shared state: saveRoles seeds it from the
 * account's existing roles, selectRole and deselectRole edit it, and loadAccountRoles sends it.
 * refresh empties it and also resets the page. onSuccess2 advances pageNum after each role page
 * and closes the view with a result for any other request code.
 */
package cn.lanvelin.vientiane.modular.employee.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.employee.contract.SettingRoleContract;
import cn.lanvelin.vientiane.modular.employee.entity.RoleInfoEntity;
import cn.lanvelin.vientiane.util.CollectionUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EmployeeRolePresenter extends BasePresenter<SettingRoleContract.SettingRoleView> implements SettingRoleContract.SettingRolePresenter {

    private static final int REQUEST_LIST = 80;
    private static final int REQUEST_SAVE = 81;

    private int pageNum = 1;
    private List<Long> selectedRoleIds = new ArrayList<>();

    public EmployeeRolePresenter(SettingRoleContract.SettingRoleView view) {
        super(view);
    }

    @Override
    public void loadRoles(String acctId,String entId) {
        JSONObject context = getContext2();
        context.put("pageNum", pageNum);
        context.put("pageSize", 10 + "");
        context.put("entId", entId);
        context.put("acctId", acctId);
        // appId goes as the string "21043" here but as the number 27 when saving; both are passed
        // on unchanged.
        context.put("appId", "21043");
        wrapRequest(getApiInterface().getRoleList(context)).setRequestCode(REQUEST_LIST)
                .setShowLoading(true).showStatusView(true).execute(this);
    }

    @Override
    public void refresh() {
        // Resets paging and the choice; the next loadRoles call loads from page 1, and saveRoles
        // starts the choice again from the account's own roles, which the reloaded rows show ticked.
        pageNum = 1;
        selectedRoleIds.clear();
    }

    /**
     * 选中角色
     *
     * @param roleId
     */
    @Override
    public void selectRole(long roleId) {
        // The contains check keeps each id at most once when the same role is ticked again.
        if (!selectedRoleIds.contains(roleId)) {
            selectedRoleIds.add(roleId);
        }
    }

    @Override
    public void deselectRole(long roleId) {
        if (selectedRoleIds.contains(roleId)) {
            // roleId is a long, which Java will not narrow to int, so this boxes it and calls
            // remove(Object). The id is therefore removed by value rather than treated as an
            // index.
            selectedRoleIds.remove(roleId);
        }
    }


    @Override
    public void loadAccountRoles(String acctId) {

        // With no role chosen, the view shows a prompt and no request is sent.
        if (CollectionUtils.isCollectionEmpty(selectedRoleIds)) {
            view.showMessage("请选择配置权限");
            return;
        }

        JSONObject context = getContext2();
        context.put("roleIds", selectedRoleIds);
        context.put("appId", 27);
        context.put("acctId", acctId);
        wrapRequest(getApiInterface().saveAccountRoles(context)).setRequestCode(REQUEST_SAVE).setShowLoading(false).execute(this);
    }

    /**
     * 初始化账号已绑定角色
     *
     * @param roleInfoList
     */
    @Override
    public void saveRoles(ArrayList<RoleInfoEntity> roleInfoList) {
        if (!CollectionUtils.isCollectionEmpty(roleInfoList)) {
            // Ids are added asynchronously: emission is subscribed on an io thread, but addRoleId
            // runs on the Android main thread. When saveRoles is called from the main thread,
            // selectedRoleIds is filled only after it returns.
            Observable.fromIterable(roleInfoList).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RoleInfoEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(RoleInfoEntity entity) {
                            addRoleId(entity);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void addRoleId(RoleInfoEntity entity) {
        selectedRoleIds.add(entity.getRoleId());
    }

    @Override
    public <T> void onSuccess2(T t, int requestCode, String message) {
        switch (requestCode) {
            case REQUEST_LIST:
                // Passes whether this is a later page (pageNum above 1), then moves pageNum on for
                // the next loadRoles call.
                view.showRoles((List) t, pageNum > 1);
                pageNum++;
                break;
            default:
                view.closeWithResult();
                break;
        }
    }

    @Override
    public void onErrorMessage(String message, int requestCode) {
        if (requestCode == REQUEST_SAVE) {
            view.showMessage(message);
        }
    }
}
