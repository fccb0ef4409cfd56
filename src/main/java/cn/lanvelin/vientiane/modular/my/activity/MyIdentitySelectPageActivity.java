/*
 * Shows a paged, refreshable list of employees, and returns the one the user taps to the screen
 * that opened this one. Page requests go to EmployeeListPresenter, which answers through
 * showEmployees or showLoadError. pageNum is shared by refresh, load-more and the error path in
 * the same way as on the identity list. A tap puts the chosen item into a result Intent under
 * "entEmploy", sets RESULT_OK and finishes.
 */
package cn.lanvelin.vientiane.modular.my.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.my.adapter.MyIdentitySelectPageAdapter;
import cn.lanvelin.vientiane.modular.my.contract.MyIdentitySelectPageContract;
import cn.lanvelin.vientiane.modular.my.entity.EntEmployee;
import cn.lanvelin.vientiane.modular.my.presenter.EmployeeListPresenter;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

public class MyIdentitySelectPageActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener,
        MyIdentitySelectPageContract.View, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnLoadMoreListener {
    @BindView(R.id.srl_empleey_list)
    SwipeRefreshLayout srl_empleey_list;
    @BindView(R.id.rv_empleey_list)
    RecyclerView rv_empleey_list;
    private MyIdentitySelectPageAdapter adapter;
    /**
     * Starts at 1, so the first load and a refresh both ask for page 1 while later pages count 2,
     * 3 and on.
     */
    private int pageNum = 1;
    private int pageSize = 5;
    /**
     * Records whether the last page answer was the final page; refresh resets it to false.
     */
    private boolean isLastPage;
    private ExceptionPromptLayout promptLayout;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void initData() {
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("请选择");
        setTitleTextColorRes(R.color.color_white);
        if(adapter == null){
            // The adapter starts with no data; the first answer sets its rows through setNewData.
            adapter = new MyIdentitySelectPageAdapter(R.layout.item_indentity_select_page,null);
            rv_empleey_list.setLayoutManager(new LinearLayoutManager(this));
            adapter.setOnItemClickListener(this);
            // The lazily built prompt layout stands in for the list while the adapter has no rows.
            adapter.setEmptyView(getPromptLayout());
            rv_empleey_list.setAdapter(adapter);
        }
    }

    @Override
    protected void afterViews() {
        showToast("加载中...");
        ((MyIdentitySelectPageContract.Presenter)presenter).loadPage(pageNum, pageSize);
    }

    @Override
    public void onReload() {
        super.onReload();
        afterViews();
    }

    protected EmployeeListPresenter initPresenter(){
        return new EmployeeListPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        srl_empleey_list.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this,rv_empleey_list);
    }

    @Override
    protected void onTitleLeftClick(View v) {
        super.onTitleLeftClick(v);

    }

    @Override
    public void onRefresh() {
        pageNum = 1 ;
        // Clearing the last-page flag and re-enabling load-more undoes what showLoadError or a
        // final page switched off, so paging works again after a refresh.
        isLastPage = false;
        adapter.setEnableLoadMore(true);
        ((MyIdentitySelectPageContract.Presenter)presenter).loadPage(pageNum, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor moves before the request, so after page 2 this asks for page 3.
        pageNum++;
        ((MyIdentitySelectPageContract.Presenter)presenter).loadPage(pageNum, pageSize);
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        Intent data  = new Intent();
        // The adapter item is cast to EntEmployee.EntEmployeeItem; putExtra needs that type to be
        // Parcelable or Serializable, and the caller reads it back under "entEmploy".
        data.putExtra("entEmploy", (EntEmployee.EntEmployeeItem) adapter.getItem(position));
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    public void showEmployees(EntEmployee entity) {
        hideLoading();
        if(srl_empleey_list.isRefreshing()){
            srl_empleey_list.setRefreshing(false);
        }
        if(entity!=null){
            isLastPage = entity.isLastPage();
            if (entity.getResultData() != null && entity.getResultData().size() > 0) {
                // The entity's own page number decides the action: page 1 replaces the rows, and
                // any other page appends.
                if (entity.getPageNum() == 1) {
                    adapter.setNewData(entity.getResultData());
                } else {
                    adapter.addData(entity.getResultData());
                }
                // The last page closes load-more for good; any other page lets the next scroll
                // fetch again.
                if (isLastPage) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else if (entity.getResultData() == null || entity.getResultData().size() <= 0) {
                // An empty or missing result list shows the no-data prompt.
                getPromptLayout().showNoData();
            }
        }else {
            getPromptLayout().showDataError();
        }
    }

    @Override
    public void showLoadError(String msg) {
        hideLoading();
        if(srl_empleey_list.isRefreshing()){
            srl_empleey_list.setRefreshing(false);
        }
        // Load-more stays off until onRefresh switches it back on.
        adapter.setEnableLoadMore(false);
        ToastUtil.showToast(msg);
        // After a failed later page only the footer closes; a failed first page goes to the
        // presenter through loadFailed.
        if (pageNum > 1) {
            adapter.loadMoreEnd();
        } else {
            ((MyIdentitySelectPageContract.Presenter) presenter).loadFailed(msg);
        }
    }

    @Override
    public ExceptionPromptLayout getPromptLayout() {
        // Built on first use with this activity as its reload listener, so onReload runs when the
        // user retries.
        if(promptLayout == null){
            promptLayout = new ExceptionPromptLayout(this);
            promptLayout.setReloadListener(this);
        }
        return promptLayout;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_indentity_select_page;
    }
}
