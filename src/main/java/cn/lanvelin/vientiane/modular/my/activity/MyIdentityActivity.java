/*
 * Shows the signed-in account's identities in a paged list with pull-to-refresh and load-more.
 * loadPage requests go to IdentityListPresenter, which answers through showIdentities or
 * showLoadError. pageNum is the shared cursor: refresh sets it to 1, load-more raises it by one,
 * and the error path reads it to tell a first-page failure from a later one. A change-role button
 * opens MyIdentityTransferActivity, and an OK result from it reloads the list from page 1.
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
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.my.adapter.MyIdentityListAdapter;
import cn.lanvelin.vientiane.modular.my.contract.MyIdentityContract;
import cn.lanvelin.vientiane.modular.my.entity.MyIdentityEntity;
import cn.lanvelin.vientiane.modular.my.presenter.IdentityListPresenter;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.ExceptionPromptLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyIdentityActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener,
        MyIdentityContract.View, BaseRecyclerViewAdapter.OnItemChildClickListener, BaseRecyclerViewAdapter.OnLoadMoreListener {
    @BindView(R.id.srl_identity_list)
    SwipeRefreshLayout srl_identity_list;
    @BindView(R.id.rv_identity_list)
    RecyclerView rv_identity_list;
    private MyIdentityListAdapter adapter;
    /**
     * This list is handed to the adapter when the adapter is built; later pages reach the screen
     * through setNewData and addData.
     */
    private List<MyIdentityEntity.MyIdentityItem> identityList = new ArrayList<>();
    /**
     * One-based page cursor; with pageSize 5, page 3 covers items 11 to 15.
     */
    private int pageNum = 1;
    private int pageSize = 5;
    private boolean isLastPage;
    private ExceptionPromptLayout promptLayout;
    /**
     * Request code that ties onActivityResult back to the change-role screen.
     */
    private static final int REQUEST_CHANGE_ROLE = 1;

    @Override
    protected Presenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void initData() {
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("我的身份");
        setTitleTextColorRes(R.color.color_white);
        // The guard builds and attaches the adapter only once, even if initData runs again.
        if(adapter == null){
            adapter = new MyIdentityListAdapter(R.layout.activity_my_identity_item,identityList);
            rv_identity_list.setLayoutManager(new LinearLayoutManager(this));
            adapter.setOnItemChildClickListener(this);
            // The lazily built prompt layout stands in for the list whenever the adapter has no
            // rows.
            adapter.setEmptyView(getPromptLayout());
            rv_identity_list.setAdapter(adapter);
        }
    }

    @Override
    protected void afterViews() {
        showToast("加载中....");
        ((MyIdentityContract.Presenter)presenter).loadPage(pageNum, pageSize);
    }

    @Override
    public void onReload() {
        super.onReload();
        afterViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // initListeners uses the adapter, so it relies on initData having built the adapter first.
        srl_identity_list.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this,rv_identity_list);

    }

    protected MyIdentityContract.Presenter initPresenter(){
        return new IdentityListPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.base_title_left_img:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        ((MyIdentityContract.Presenter)presenter).loadPage(pageNum, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor moves before the request, so after page 1 has loaded, this asks for page 2.
        pageNum++;
        ((MyIdentityContract.Presenter)presenter).loadPage(pageNum, pageSize);
    }

    @Override
    public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.tv_change_role:
                // Each row's change-role button opens the transfer screen for a result, whatever
                // the row's position.
                startActivityForResult2(this,MyIdentityTransferActivity.class,REQUEST_CHANGE_ROLE);
                break;
        }
    }




    /**
     * The page number the entity reports, not the local cursor, decides whether to replace the
     * rows (page 1) or append them (other pages).
     */
    @Override
    public void showIdentities(MyIdentityEntity entity) {
        hideLoading();
        if(srl_identity_list.isRefreshing()){
            srl_identity_list.setRefreshing(false);
        }
        if(entity !=null){
            isLastPage = entity.isLastPage();
            if (entity.getResultData() != null && entity.getResultData().size() > 0) {
                if (entity.getPageNum() == 1) {
                    adapter.setNewData(entity.getResultData());
                } else {
                    adapter.addData(entity.getResultData());
                }
                // loadMoreEnd stops further load-more requests; loadMoreComplete lets the next
                // scroll to the bottom ask again.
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
            // A null entity shows the data-error prompt instead.
            getPromptLayout().showDataError();
        }
    }

    @Override
    public void showLoadError(String msg) {
        hideLoading();
        if(srl_identity_list.isRefreshing()){
            srl_identity_list.setRefreshing(false);
        }
        // Load-more is switched off on any error.
        adapter.setEnableLoadMore(false);
        ToastUtil.showToast(msg);
        // A later page that fails only closes the load-more footer and keeps the rows already
        // shown, while a first-page failure goes back to the presenter through loadFailed.
        if (pageNum > 1) {
            adapter.loadMoreEnd();
        } else {
            ((MyIdentityContract.Presenter) presenter).loadFailed(msg);
        }
    }




    @Override
    public ExceptionPromptLayout getPromptLayout() {
        // Built on first use and then reused, with this activity as its reload listener, so
        // onReload runs when the user retries.
        if(promptLayout == null){
            promptLayout = new ExceptionPromptLayout(this);
            promptLayout.setReloadListener(this);
        }
        return promptLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the change-role request triggers a reload; the spinner is turned
        // on by hand because onRefresh does not turn it on itself.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CHANGE_ROLE){
            srl_identity_list.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_identity;
    }
}
