/*
 * Runs a keyword search over projects, using the title bar's right button as a toggle between
 * "搜索", which sends the keyword, and "取消", which clears the field and the results. The presenter
 * answers in one of three ways: showProjects for a fresh result or a further page, onSearchCleared
 * to mark loading as failed, or resetSearchState to return to search mode. Two flags drive this.
 * inSearchResult chooses what the button does, and searchReady blocks new taps while a request is
 * pending. A page of fewer than 10 rows ends paging, and tapping a row opens that project's
 * technical detail screen.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ProjectSelectContract;
import cn.lanvelin.vientiane.modular.visualization.adapter.ProjectSearchAdapter;
import cn.lanvelin.vientiane.modular.visualization.presenter.ProjectListPresenter;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationProjectEntity;
import cn.lanvelin.vientiane.util.AndroidUiUtil;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.CleanUpEditText;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider;

import java.util.List;

/**
 * 可视化主页-项目列表-搜索(列表)页
 */
public class VisualizationProjectSearchActivity extends BaseMvpActivity implements ProjectSelectContract.View2, CleanUpEditText.OnClearListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnLoadMoreListener {

    @BindView(R.id.search_list)
    RecyclerView search_list;
    private ProjectSearchAdapter searchAdapter;
    /**
     * True while the right button reads "搜索". Only a fresh, non-continuous result in showProjects
     * sets it false.
     */
    private boolean inSearchResult = true;
    /**
     * Set false once a search is sent, and set true again by showProjects, onSearchCleared or
     * resetSearchState. This stops a second tap from starting a request that overlaps the first.
     */
    private boolean searchReady = true;


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Being protected, this can be overridden in a subclass to supply another
     * ProjectSelectContract.Presenter. createPresenter relies on it.
     */
    protected ProjectSelectContract.Presenter newPresenter() {
        return new ProjectListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visualization_project_search;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setTitleRightText("搜索");
        showSearchBar();
        searchAdapter = new ProjectSearchAdapter();
        search_list.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        search_list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        search_list.setAdapter(searchAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        searchEdit.setListener(this);
        // Binding load-more to search_list makes scrolling to the end call onLoadMoreRequested.
        searchAdapter.setOnLoadMoreListener(this, search_list);
        searchAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onTitleLeftClick(View view) {
        // Closes the soft keyboard opened for the search bar before going back.
        AndroidUiUtil.hideKeyboard(this);
        super.onTitleLeftClick(view);
    }

    @Override
    protected void onTitleRightClick(View view) {
        // Taps are ignored while a search is still pending.
        if (!searchReady) return;
        // In result mode the button reads "取消". A tap empties the field and the list and switches
        // back to search mode.
        if (!inSearchResult) {
            inSearchResult = true;
            setTitleRightText("搜索");
            searchEdit.getText().clear();
            searchAdapter.setNewData(null);
        } else {
            String keyword = searchEdit.getText().toString();
            // An empty keyword sends nothing and leaves searchReady true, so the button stays
            // usable.
            if (StringUtils.isEmpty(keyword)) {
                return;
            }
            ((ProjectSelectContract.Presenter) presenter).loadProjects();
            ((ProjectSelectContract.Presenter) presenter).searchProjects(keyword);
            // Cleared only after both presenter calls have been made.
            searchReady = false;
        }

    }

    @Override
    public void showProjects(boolean isContinuous, List<VisualizationProjectEntity> projects) {
        String keyword = searchEdit.getText().toString();
        // Keeps the cursor at the end of the typed keyword.
        searchEdit.setSelection(keyword.length());
        // A continuous result is a further page and is appended, if it has rows. A fresh result
        // replaces the list, passes the keyword to the adapter's search, and switches the button
        // to "取消".
        if (isContinuous) {
            if (!CollectionUtils.isCollectionEmpty(projects)) {
                searchAdapter.addData(projects);
            }
        } else {
            inSearchResult = false;
            setTitleRightText("取消");
            searchAdapter.search(keyword);
            searchAdapter.setNewData(projects);
        }
        // A short page is taken as the last one. For example, 7 rows (or none, or null) gives
        // loadMoreEnd(false), while exactly 10 rows gives loadMoreComplete, which lets another
        // page be requested.
        if (CollectionUtils.isCollectionEmpty(projects) || projects.size() < 10) {
            searchAdapter.loadMoreEnd(false);
        } else {
            searchAdapter.loadMoreComplete();
        }
        searchReady = true;
    }

    @Override
    public void onSearchCleared() {
        // Marks the pending page as failed and frees the button for a new tap.
        searchAdapter.loadMoreFail();
        searchReady = true;
    }

    @Override
    public void onLoadMoreRequested() {
        String keyword = searchEdit.getText().toString();
        // Once the field has been emptied, scrolling to the end requests nothing.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        ((ProjectSelectContract.Presenter) presenter).searchProjects(keyword);
    }

    @Override
    public void resetSearchState() {
        // Returns to search mode with an empty list and frees the button.
        inSearchResult = true;
        setTitleRightText("搜索");
        searchReady = true;
        searchAdapter.setNewData(null);
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        VisualizationProjectEntity visualizationProjectEntity = (VisualizationProjectEntity) searchAdapter.getItem(position);
        // A null item opens nothing.
        if (visualizationProjectEntity != null) {
            Bundle b = new Bundle();
            // "tab" carries the clicked row's position in the result list, not a tab index.
            b.putInt("tab", position);
            b.putLong("projectId", visualizationProjectEntity.getProjectId());
            b.putString("projectName", visualizationProjectEntity.getProjectName());
            startActivityWithBundle(VisualizationTechnicalDetailActivity.class, b);
        }
    }
}
