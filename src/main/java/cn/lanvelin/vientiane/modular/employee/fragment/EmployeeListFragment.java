/*
 * Shows a paged list of employees in a RecyclerView backed by a presenter, with pull-to-refresh
 * and load-more both ending in the presenter's loadEmployees call. The presenter answers through
 * showEmployees. Its moreData flag decides whether the batch replaces or extends the adapter's
 * items, and the batch size decides whether paging continues. Tapping an item's role-setting view
 * opens SettingRoleActivity for a result, and an OK return calls autoRefresh on the swipe layout.
 * A long press records the item position and shows one shared confirm dialog, whose confirm action
 * reads that position back.
 */
package cn.lanvelin.vientiane.modular.employee.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.employee.contract.EmployeeListContract;
import cn.lanvelin.vientiane.modular.employee.activity.SettingRoleActivity;
import cn.lanvelin.vientiane.modular.employee.adapter.EmployeeListAdapter;
import cn.lanvelin.vientiane.modular.employee.entity.EmployeeList;
import cn.lanvelin.vientiane.modular.employee.presenter.EmployeeWaitAuditPresenter;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 员工列表
 */
public class EmployeeListFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        EmployeeListContract.EmployeeListView, BaseRecyclerViewAdapter.OnLoadMoreListener {

    @BindView(R.id.employee_lv)
    RecyclerView employee_lv;

    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Request code attached to the role-setting launch so onActivityResult can tell that result
     * apart from others.
     */
    private static final int REQUEST_SETTING_ROLE = 0x000b;

    private EmployeeListAdapter adapter;

    /**
     * Built on the first long press and reused after that, so its listener is created only once.
     */
    private ConfirmDialog confirmDialog;

    // 当前长按待删除的条目位置
    private int longClickPosition;

    @Override
    protected Presenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can supply another presenter, as
        // long as it implements EmployeeListPresenter for the casts below.
        return newPresenter();
    }

    @Override
    protected void initViews(View mainView) {
        employee_lv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider between rows whose height is 15 dp converted to pixels for the current screen
        // density, coloured with the default gray background.
        employee_lv.addItemDecoration(new RecycleViewDivider(
                getContext2(), 0, DensityUtil.dp2px(getContext2(), 15.0F), ColorUtil.getColor(getContext2(), R.color.default_bg_gray)
        ));
        adapter = new EmployeeListAdapter(getContext2());
        // The empty view is a bare ViewStub, which draws nothing while the list is empty.
        adapter.setEmptyView(new ViewStub(getContext2()));
        employee_lv.setAdapter(adapter);
    }

    @Override
    protected void initListeners(View mainView) {
        // Load-more requests from the adapter come back to onLoadMoreRequested below.
        adapter.setOnLoadMoreListener(this, employee_lv);
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.setting_rule:
                        // Reads from the fragment's adapter field, not the callback parameter of
                        // the same name; a null item skips the launch.
                        EmployeeList item = (EmployeeList) EmployeeListFragment.this.adapter.getItem(position);
                        if (item != null) {
                            Bundle bundle = new Bundle();
                            // The extras are keyed acct_id, ent_id and roleInfoList, and ent_id
                            // carries the member id; the role list goes through putSerializable,
                            // so its type must be Serializable.
                            bundle.putString("acct_id", item.getAcctId());
                            bundle.putString("ent_id", item.getMemberId());
                            bundle.putSerializable("roleInfoList", item.getRoleInfoList());
                            EmployeeListFragment.this.startActivityForResultWithBundle(getContext(), SettingRoleActivity.class, REQUEST_SETTING_ROLE, bundle);
                        }
                        break;
                    default:
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerViewAdapter adapter, View view, final int position) {
                // Kept in a field because the dialog and its listener are built once; a position
                // captured when the dialog was built would stay pinned to the first long press.
                longClickPosition = position;
                if (confirmDialog == null) {
                    confirmDialog = ConfirmDialog.builder()
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .setMessage("是否确认删除？")
                            .setContext(getContext())
                            .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                            .setListener(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public boolean onConfirm(ConfirmDialog dialog) {
                                    // Uses the position saved by the latest long press; if no item
                                    // is found there, nothing is sent to the presenter.
                                    EmployeeList item = (EmployeeList) EmployeeListFragment.this.adapter.getItem(longClickPosition);
                                    if (item != null) {
                                        ((EmployeeListContract.EmployeeListPresenter) presenter).createEmployee(item.getMemberId(), item.getRelaId(), item.getAcctId(), item.getRoleInfoList());
                                    }
                                    return true;
                                }
                            })
                            .build();
                }
                confirmDialog.show();
                return false;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    protected EmployeeListContract.EmployeeListPresenter newPresenter() {
        return new EmployeeWaitAuditPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_employee_list;
    }


    /**
     * The first load goes straight to loadEmployees, without the resetPage call that onRefresh
     * makes.
     */
    @Override
    protected void lazyLoad() {
        ((EmployeeListContract.EmployeeListPresenter) presenter).loadEmployees();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Clears any refresh spinner left running when the page leaves the user's view.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Turns off the swipe spinner while the base class's loading display is in use.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the role-setting request refreshes the list; any other request or
        // result code goes to the base handler.
        if(requestCode == REQUEST_SETTING_ROLE && resultCode == Activity.RESULT_OK) {
            swipeRefreshLayout.autoRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showEmployees(List<EmployeeList> employeeList, boolean moreData) {
        // When true, the batch is a further page and is appended; an empty further page leaves the
        // items as they are.
        if(moreData) {
            if(!CollectionUtils.isCollectionEmpty(employeeList)) {
                adapter.addData(employeeList);
            }
        } else {
            // A first page or a refresh re-enables swiping, replaces every item with the new batch
            // and marks the data as loaded.
            swipeRefreshLayout.setEnabled(true);
            adapter.setNewData(employeeList);
            setDataLoaded(true);
        }
        // A batch of 10 or more counts as a full page, so more may follow. For example, 10 items
        // gives loadMoreComplete and 7 items gives loadMoreEnd(false). An empty batch also reaches
        // loadMoreEnd.
        if(!CollectionUtils.isCollectionEmpty(employeeList) && employeeList.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(false);
        }
        // The spinner is cleared only after the adapter holds the new data, on both the refresh
        // and the load-more path.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading2() {
        // Loading that the presenter asks for is shown through autoRefresh on the swipe layout
        // rather than the base loading display.
        swipeRefreshLayout.autoRefresh();
    }

    /**
     * The presenter's resetPage call comes before the load; onLoadMore calls loadEmployees alone,
     * so the two paths differ only by that preceding call.
     */
    @Override
    public void onRefresh() {
        ((EmployeeListContract.EmployeeListPresenter) presenter).resetPage();
        ((EmployeeListContract.EmployeeListPresenter) presenter).loadEmployees();
    }

    @Override
    public void onLoadMoreRequested() {
        ((EmployeeListContract.EmployeeListPresenter) presenter).loadEmployees();
    }
}
