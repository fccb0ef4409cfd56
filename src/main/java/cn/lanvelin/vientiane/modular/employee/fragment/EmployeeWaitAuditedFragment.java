/*
 * Shows employees awaiting audit in a paged RecyclerView, in the same pattern as the employee
 * list. Refresh and load-more both end in the presenter's loadEmployees call. showAuditList
 * appends or replaces items depending on moreData, and the batch size decides whether paging goes
 * on. Tapping an item's operate view passes its rela id, approving account id and approver name to
 * the presenter's audit. showLoading3 runs the same reset-then-load sequence as a pull refresh.
 */
package cn.lanvelin.vientiane.modular.employee.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.employee.contract.EmployeeWaitAuditedContract;
import cn.lanvelin.vientiane.modular.employee.adapter.EmployeeWaitAuditedAdapter;
import cn.lanvelin.vientiane.modular.employee.entity.EmployeeWaitAudited;
import cn.lanvelin.vientiane.modular.employee.presenter.EmployeeAuditedPresenter;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 待审核的员工列表
 */
public class EmployeeWaitAuditedFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        EmployeeWaitAuditedContract.EmployeeWaitAuditedView, BaseRecyclerViewAdapter.OnLoadMoreListener {

    @BindView(R.id.employee_lv)
    RecyclerView employee_lv;

    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set in initViews; initListeners uses it right away, so it must exist first.
     */
    EmployeeWaitAuditedAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can supply another presenter, as
        // long as it implements EmployeeWaitAuditedPresenter for the casts below.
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
        adapter = new EmployeeWaitAuditedAdapter(getContext2());
        // The empty view is a bare ViewStub, which draws nothing while the list is empty.
        adapter.setEmptyView(new ViewStub(getContext2()));
        employee_lv.setAdapter(adapter);
    }

    @Override
    protected void initListeners(View mainView) {
        adapter.setOnLoadMoreListener(this, employee_lv);
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.oper:
                        // Reads from the fragment's adapter field, not the callback parameter of
                        // the same name; a null item skips the audit call.
                        EmployeeWaitAudited item = (EmployeeWaitAudited) EmployeeWaitAuditedFragment.this.adapter.getItem(position);
                        if (item != null) {
                            ((EmployeeWaitAuditedContract.EmployeeWaitAuditedPresenter) presenter).audit(item.getRelaId(), item.getApproveAcctId(), item.getApproveName());
                        }
                        break;
                    default:
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    protected EmployeeWaitAuditedContract.EmployeeWaitAuditedPresenter newPresenter() {
        return new EmployeeAuditedPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_employee_waitaudited;
    }


    /**
     * The first load goes straight to loadEmployees, without the resetPage call that onRefresh
     * makes.
     */
    @Override
    protected void lazyLoad() {
        ((EmployeeWaitAuditedContract.EmployeeWaitAuditedPresenter) presenter).loadEmployees();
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
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showAuditList(List<EmployeeWaitAudited> audits, boolean moreData) {
        // When true, the batch is a further page and is appended if non-empty; otherwise swiping
        // is re-enabled, every item is replaced and the data is marked as loaded.
        if(moreData) {
            if(!CollectionUtils.isCollectionEmpty(audits)) {
                adapter.addData(audits);
            }
        } else {
            swipeRefreshLayout.setEnabled(true);
            adapter.setNewData(audits);
            setDataLoaded(true);
        }
        // A batch of 10 or more counts as a full page, so more may follow. For example, 12 audits
        // gives loadMoreComplete and 3 gives loadMoreEnd(false). An empty batch also reaches
        // loadMoreEnd.
        if(!CollectionUtils.isCollectionEmpty(audits) && audits.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(false);
        }
        // The spinner is cleared only after the adapter holds the new data, for both replies.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A presenter-requested full reload: it resets the page, then loads, as onRefresh does, but
     * does not start the swipe spinner.
     */
    @Override
    public void showLoading3() {
        ((EmployeeWaitAuditedContract.EmployeeWaitAuditedPresenter) presenter).resetPage();
        ((EmployeeWaitAuditedContract.EmployeeWaitAuditedPresenter) presenter).loadEmployees();
    }

    /**
     * The presenter's resetPage call comes before the load; onLoadMore calls loadEmployees alone.
     */
    @Override
    public void onRefresh() {
        ((EmployeeWaitAuditedContract.EmployeeWaitAuditedPresenter) presenter).resetPage();
        ((EmployeeWaitAuditedContract.EmployeeWaitAuditedPresenter) presenter).loadEmployees();
    }

    @Override
    public void onLoadMoreRequested() {
        ((EmployeeWaitAuditedContract.EmployeeWaitAuditedPresenter) presenter).loadEmployees();
    }
}
