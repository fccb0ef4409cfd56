/*
 * Shows a paged list of idle material entries with pull-to-refresh and load-more, or, when the
 * cached "isAuthentication" flag is false, a no-authentication layout with the list and both
 * buttons hidden. The list presenter from buildPresenter does the loading. lazyLoad triggers the
 * first load, a pull resets the page and loads it, and load-more loads the current page. Results
 * come back through showFirstPage and showNextPage, which end load-more once a page holds fewer
 * than 10 items. initViews, initListeners and lazyLoad each read the flag on their own, and only
 * the authenticated path wires the adapter, listeners and loading.
 */
package cn.lanvelin.vientiane.modular.idle.fragment;

import android.support.annotation.MainThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.idle.activity.IdleMaterialSearchActivity;
import cn.lanvelin.vientiane.modular.idle.activity.ReleaseIdleMaterialActivity;
import cn.lanvelin.vientiane.modular.idle.adapter.IdleMaterialListAdapter;
import cn.lanvelin.vientiane.modular.idle.contract.IdleMaterialListContract;
import cn.lanvelin.vientiane.modular.idle.entity.IdleMaterialEntity;
import cn.lanvelin.vientiane.modular.idle.presenter.IdleMaterialListPresenter;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

import vite.rxbus.RxBus;
import vite.rxbus.Subscribe;

/**
 * 闲置物料主界面
 * Fragment
 */
public class InformationFragment extends BaseMvpFragment implements View.OnClickListener, IdleMaterialListContract.ListView2 {

    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;
    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_selling_idle_goods)
    View mBtnSellingGoods;
    @BindView(R.id.btn_idle_search)
    View mBtnIdleSearch;

    @BindView(R.id.layout_no_authentication)
    View layout_no_authentication;

    /**
     * Created with the fragment, before any views are bound, but attached to recycler_list only in
     * the authenticated branch of initViews.
     */
    private IdleMaterialListAdapter adapter = new IdleMaterialListAdapter();

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Protected so a subclass can return another presenter. The casts in initListeners and
     * lazyLoad require that the presenter be an IdleMaterialListContract.ListPresenter.
     */
    protected IdleMaterialListContract.ListPresenter buildPresenter() {
        return new IdleMaterialListPresenter(this);
    }

    @Override
    protected View createContentView() {
        return recycler_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_demo;
    }

    @Override
    protected void initViews(View root) {

        // When not authenticated, nothing is loaded, because lazyLoad skips loading as well. The
        // data is marked as loaded here instead.
        if (!PreferenceCache.getBoolean("isAuthentication")) {
            mBtnSellingGoods.setVisibility(View.GONE);
            mBtnIdleSearch.setVisibility(View.GONE);
            layout_no_authentication.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            setDataLoaded(true);
        } else {
            layout_no_authentication.setVisibility(View.GONE);
            mBtnSellingGoods.setVisibility(View.VISIBLE);
            mBtnIdleSearch.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);

            // Adapter, layout manager and divider are set only when authenticated. The divider
            // size is 10 dp converted to pixels by DensityUtil.
            recycler_list.setAdapter(adapter);
            recycler_list.setLayoutManager(new LinearLayoutManager(getContext2()));
            recycler_list.addItemDecoration(new RecycleViewDivider(getContext2(), 0, DensityUtil.dp2px(10), ColorUtil.getColor(getContext2(), R.color.default_line_color)));
        }
        // Runs in both branches, whether or not the user is authenticated.
        RxBus.a(this);
    }

    @Override
    protected void initListeners(View root) {

        // Listeners are attached only in the authenticated state, the same state in which
        // initViews shows the buttons and the refresh layout.
        if (PreferenceCache.getBoolean("isAuthentication")) {
            mBtnSellingGoods.setOnClickListener(this);
            mBtnIdleSearch.setOnClickListener(this);

            // resetPage must run before loadCurrentPage, so that a pull reloads from the reset
            // page and not from the page after the last load.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                ((IdleMaterialListContract.ListPresenter) presenter).resetPage();
                ((IdleMaterialListContract.ListPresenter) presenter).loadCurrentPage();
            });
            // Load-more calls loadCurrentPage without a reset, so the presenter's current page
            // decides which page is fetched next.
            adapter.setOnLoadMoreListener(() -> ((IdleMaterialListContract.ListPresenter) presenter).loadCurrentPage(), recycler_list);
        }

    }

    @Override
    protected void lazyLoad() {
        // Skipped when not authenticated, which matches the hidden list set up in initViews.
        if (PreferenceCache.getBoolean("isAuthentication")) {
            ((IdleMaterialListContract.ListPresenter) presenter).loadCurrentPage();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_selling_idle_goods:
                startActivity2(ReleaseIdleMaterialActivity.class);
                break;
            case R.id.btn_idle_search:
                startActivity2(IdleMaterialSearchActivity.class);
                break;
        }
    }

    @Override
    public void showLoading() {
        // The base class loading display runs first, then the swipe layout's refreshing state is
        // cleared.
        super.showLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A short first page is the last one, as in showNextPage.
     */
    @Override
    public void showFirstPage(List<IdleMaterialEntity> mData) {
        // 第一页，刷新数据
        adapter.setNewData(mData);
        // The || short-circuits, so size() is called only after the collection is found non-empty.
        // A first page of 7 items calls loadMoreEnd. A page of exactly 10 leaves load-more open.
        if (CollectionUtils.isCollectionEmpty(mData) || mData.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showNextPage(List<IdleMaterialEntity> mData) {
        // 下一页，加载更多
        adapter.addData(mData);
        // addData appends to the rows already shown. A page of 3 items ends load-more for good. A
        // page of 10 or more calls loadMoreComplete, so scrolling to the end can request the next
        // page.
        if (CollectionUtils.isCollectionEmpty(mData) || mData.size() < 10) {
            // 加载完毕
            adapter.loadMoreEnd();
        } else {
            // 加载结束，请求下一页
            adapter.loadMoreComplete();
        }
    }

    @MainThread
    @Subscribe(a = "RefreshIdleMaterialList")
    public void refreshList() {
        // Starts the swipe layout's automatic refresh on the main thread.
        swipeRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.b(this);
    }

}
