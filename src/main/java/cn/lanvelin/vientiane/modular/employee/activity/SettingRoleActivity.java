/*
 * Lets the user pick roles for one employee account in a paged, pull-to-refresh checkbox list. The
 * launching intent supplies the account id, the enterprise id and the roles already chosen. On
 * each load, the activity first hands the chosen roles to the presenter and then asks it for the
 * role list. Each checkbox toggle reaches the presenter as a select or deselect by role id. The
 * presenter answers through showRoles and closeWithResult.
 */
package cn.lanvelin.vientiane.modular.employee.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.employee.contract.SettingRoleContract;
import cn.lanvelin.vientiane.modular.employee.adapter.SettingRoleAdapter;
import cn.lanvelin.vientiane.modular.employee.entity.RoleInfoEntity;
import cn.lanvelin.vientiane.modular.employee.presenter.EmployeeRolePresenter;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SettingRoleActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener,
        SettingRoleContract.SettingRoleView, SettingRoleAdapter.OnRoleCheckedListener, BaseRecyclerViewAdapter.OnLoadMoreListener {

    @BindView(R.id.settingrole_lv)
    RecyclerView settingrole_lv;

    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;

    SettingRoleAdapter adapter;

    /**
     * This is the same list the adapter receives in setCheckedRoles, and it is also handed to the
     * presenter in afterViews.
     */
    private ArrayList<RoleInfoEntity> roleInfoList;//已经选中的角色
    private String acctId;//员工登录 id
    private String entId; //企业id

    @Override
    protected Presenter createPresenter() {
        return createContractPresenter();
    }

    /**
     * Subclasses can override this to supply another presenter, since createPresenter only
     * delegates here.
     */
    protected SettingRoleContract.SettingRolePresenter createContractPresenter() {
        return new EmployeeRolePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_role;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        // Without the bundle, all three fields stay null; the null role list later becomes an
        // empty list inside setCheckedRoles.
        if(bundle != null) {
            acctId = bundle.getString("acct_id");
            entId = bundle.getString("ent_id");
            roleInfoList = (ArrayList<RoleInfoEntity>) bundle.getSerializable("roleInfoList");
        }
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("配置角色");

        setTitleRightText("提交");
        settingrole_lv.setLayoutManager(new LinearLayoutManager(getContext2()));
        // The divider height is 1dp converted to pixels for the screen density.
        settingrole_lv.addItemDecoration(new RecycleViewDivider(
                getContext2(), 0, DensityUtil.dip2px(getContext2(),1.0F), ColorUtil.getColor(getContext2(),R.color.default_bg_gray)));
        adapter = new SettingRoleAdapter(getContext2());
        adapter.setEmptyView(new ViewStub(getContext2()));
        settingrole_lv.setAdapter(adapter);

        adapter = new SettingRoleAdapter(this);
        settingrole_lv.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The adapter must already be assigned by initData, because these calls dereference it.
        adapter.setListener(this);
        adapter.setOnLoadMoreListener(this, settingrole_lv);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void afterViews() {
        ((SettingRoleContract.SettingRolePresenter)presenter).saveRoles(roleInfoList);
        ((SettingRoleContract.SettingRolePresenter)presenter).loadRoles(acctId, entId);

    }

    @Override
    protected View getExceptionContentView() {
        return settingrole_lv;
    }

    @Override
    protected void onTitleRightClick(View view) {
        // Submit does nothing while the list has no rows.
        if(adapter.getItemCount() == 0) return;
        ((SettingRoleContract.SettingRolePresenter)presenter).loadAccountRoles(acctId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.base_title_left_img:
                finish();
                break;

        }
    }

    @Override
    public void showRoles(List<RoleInfoEntity> roleInfos, boolean isLoadMore) {//获取员工角色
        // Load-more pages are appended only when they are non-empty. A first page or a refresh
        // replaces the data, after setCheckedRoles, so that convert finds checkedRoles set when
        // the new rows bind.
        if (isLoadMore) {
            if (!CollectionUtils.isCollectionEmpty(roleInfos)) {
                adapter.addData(roleInfos);
            }
        } else {
            swipeRefreshLayout.setEnabled(true);
            adapter.setCheckedRoles(roleInfoList);
            adapter.setNewData(roleInfos);
        }

        // A page shorter than 10 ends paging. For example, 7 rows calls loadMoreEnd(false),
        // exactly 10 calls loadMoreComplete and allows another page, and an empty or null page
        // also ends paging.
        if (CollectionUtils.isCollectionEmpty(roleInfos) || roleInfos.size() < 10) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }

        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void closeWithResult() {
        // Reports RESULT_OK to the caller before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRefresh() {
        ((SettingRoleContract.SettingRolePresenter)presenter).refresh();
        // After the presenter's refresh, the same save-then-load path as the first load runs
        // again.
        afterViews();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load more reuses the whole afterViews path, calling saveRoles and loadRoles again with
        // the same ids.
        afterViews();
    }

    @Override
    protected void onErrorStateChanged() {
        super.onErrorStateChanged();
        // Stops the refresh spinner so that it does not keep spinning after a failed request.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRoleChecked(RoleInfoEntity roleInfo, boolean check) {
        // Only the role id reaches the presenter: checked maps to selectRole and unchecked maps to
        // deselectRole.
        long roleId = roleInfo.getRoleId();

        if(check) {
            ((SettingRoleContract.SettingRolePresenter)presenter).selectRole(roleId);
        }else {
            ((SettingRoleContract.SettingRolePresenter)presenter).deselectRole(roleId);
        }
    }

}
