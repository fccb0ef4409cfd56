/*
 * Lists visualization projects for one tab position, with paging and pull-to-refresh. initViews
 * reads the position from the arguments and sets up a list with dividers and an empty ViewStub
 * header. lazyLoad and every load-more request call selectProject with that position, and the
 * presenter answers through showProjects. Refresh stays disabled until a replacing result or a
 * prompt appears. Clicking a row or its child view opens the technical detail activity for that
 * project.
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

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
import cn.lanvelin.vientiane.modular.visualization.contract.ProjectListContract;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationTechnicalDetailActivity;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationProjectListAdapter;
import cn.lanvelin.vientiane.modular.visualization.presenter.ProcessConfigPresenter;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationProjectEntity;
import cn.lanvelin.vientiane.util.DensityUtil;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 可视化
 */
public class VisualizationProjectListFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, ProjectListContract.View2,
        BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnLoadMoreListener {

    @BindView(R.id.recycler_view_project)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;

    /**
     * The tab position from the pos argument, or 0 when no arguments were passed. It is sent to
     * selectProject on every load and passed on as tab when a project opens.
     */
    private int position;

    @Override
    protected Presenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected View createContentView() {
        return mRecyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visualization_project_list;
    }

    private VisualizationProjectListAdapter adapter;

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        ((ProjectListContract.Presenter) presenter).selectProject(position);
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("pos");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext2(), 0, DensityUtil.dp2px(getContext2(), 10), ColorUtil.getColor(getContext2(), R.color.default_bg_gray))); // item间隔10dp
        adapter = new VisualizationProjectListAdapter();
        adapter.addHeaderView(new ViewStub(getContext2()));
        mRecyclerView.setAdapter(adapter);
        // Enabled later by a replacing result in showProjects or by onPromptShown, so a pull
        // cannot start before the first load.
        swipeRefreshLayout.setEnabled(false);  //禁用刷新界面
    }

    @Override
    protected void initListeners(View view) {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        // The row's action button, which the adapter reports as a child click, opens the project:
        // its stage tab holds the action.
        adapter.setOnItemChildClickListener((a, v, p) -> onItemClick(a, v, p));
    }

    protected ProjectListContract.Presenter createListPresenter() {
        return new ProcessConfigPresenter(this);
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        // Clears the swipe spinner whenever the base loading state is shown.
        super.showLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPromptShown() {
        super.onPromptShown();
        // Enables pull-to-refresh while a prompt is shown, so a pull from that state runs
        // onRefresh.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showProjects(List<VisualizationProjectEntity> list, boolean hasMore) {
        // hasMore true appends a page and skips an empty one. False replaces the whole list,
        // enables refresh and marks the data loaded. Either way, an empty page or one with fewer
        // than 10 items ends load-more, and 10 or more keeps it open. Example: an appended page of
        // 7 ends paging, while a first page of 10 lets the adapter request another.
        if (hasMore) {
            if (!CollectionUtils.isCollectionEmpty(list)) {
                adapter.addData(list);
            }
        } else {
            swipeRefreshLayout.setEnabled(true);//允许刷新
            adapter.setNewData(list);
            setDataLoaded(true);
        }
        if (CollectionUtils.isCollectionEmpty(list) || list.size() < 10) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter baseAdapter, View view, int position) {
        // Looks the item up in this fragment's adapter, not in the one passed in. A null item does
        // nothing.
        VisualizationProjectEntity entity = (VisualizationProjectEntity) adapter.getItem(position);
        if (entity != null) {
            Bundle bundle = new Bundle();
            // The value is this list's tab position field, not the clicked item position.
            bundle.putInt("tab", this.position);
            bundle.putLong("projectId", entity.getProjectId());
            bundle.putString("projectName", entity.getProjectName());
            startActivityWithBundle(VisualizationTechnicalDetailActivity.class, bundle);
        }
    }

    /**
     * Makes the same call as lazyLoad, with only the tab position. The fragment keeps no page
     * number of its own.
     */
    @Override
    public void onLoadMoreRequested() {
        ((ProjectListContract.Presenter) presenter).selectProject(position);
    }

    @Override
    public void onRefresh() {
        ((ProjectListContract.Presenter) presenter).loadProjects();
        setDataLoaded(false);
        lazyLoad();
    }
}
