/*
 * Shows technical details for one project as step tabs over a view pager. initData reads projectId
 * and projectName from the "ACTIVITY_BUNDLE" extra, and afterViews asks a ProjectStatusPresenter
 * to load the statuses for that project. The View2 callback showTabs passes the resulting tab data
 * to updateTabs. As each tab's fragment is created, onFragmentCreated fills its arguments from the
 * presenter's status lookups. A reload can start from pull-to-refresh or from the
 * "RefreshTechnicalDetail" tag through refreshPageData; this class enables pull-to-refresh only in
 * onErrorStateChanged.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseStepViewIndicatorActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.visualization.contract.ProjectStatusContract;
import cn.lanvelin.vientiane.modular.visualization.presenter.ProjectStatusPresenter;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleProjectStatusEntity;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.indicator.TabInfo;

import java.util.ArrayList;

import vite.rxbus.RxBus;
import vite.rxbus.Subscribe;

public class VisualizationTechnicalDetailActivity extends BaseStepViewIndicatorActivity implements SwipeRefreshLayout.OnRefreshListener, ProjectStatusContract.View2 {
    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays 0 when no bundle is passed, and loadStatus then receives 0.
     */
    private long projectId;
    private String projectName;

    @Override
    protected Presenter createPresenter() {
        // newPresenter is protected, so a subclass can supply another
        // ProjectStatusContract.Presenter; every cast to presenter below relies on that type.
        return newPresenter();
    }

    @Override
    protected int getIndicatorViewId() {
        return R.id.tablayout;
    }

    @Override
    protected void setupTabs(ArrayList data) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.b(this);
    }

    protected ProjectStatusContract.Presenter newPresenter() {
        return new ProjectStatusPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        if (bundle != null) {
            // Bundle.getLong yields 0 if the key is absent.
            projectId = bundle.getLong("projectId");
            projectName = bundle.getString("projectName");
            // Without a bundle the title stays unset and projectName stays null, and that null is
            // passed to every fragment.
            setMainTitle(projectName);
        }
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        // Pull-to-refresh stays off until onErrorStateChanged turns it on.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onFragmentCreated(int tab, Fragment fragment) {
        Bundle bundle = new Bundle();

        // statusEntity supplies the ids and check status, statusEntity1 the left node and
        // statusEntity2 the right node, all looked up by the same tab index. statusEntity is used
        // without a null check, so getStatusByIndex must return a status for every tab passed in.
        VisibleProjectStatusEntity statusEntity = ((ProjectStatusContract.Presenter) presenter).getStatusByIndex(tab);
        VisibleProjectStatusEntity statusEntity1 = ((ProjectStatusContract.Presenter) presenter).findRequest(tab);
        VisibleProjectStatusEntity statusEntity2 = ((ProjectStatusContract.Presenter) presenter).getStatusByTab(tab);
        // Takes no tab, so this flag is not tied to the tab being created.
        boolean isExistDrawingRightSide = ((ProjectStatusContract.Presenter) presenter).hasStatus();
        // A null lookup simply leaves the "leftNode" or "rightNode" key out of the arguments.
        if (statusEntity1 != null) {
            bundle.putString("leftNode", statusEntity1.getProcessCfgCode());
        }
        if (statusEntity2 != null) {
            bundle.putString("rightNode", statusEntity2.getProcessCfgCode());
        }
        bundle.putLong("projectProcessId", statusEntity.getProjectProcessId());
        bundle.putLong("projectId", statusEntity.getProjectId());
        bundle.putInt("checkStatus", statusEntity.getCheckStatus());
        bundle.putString("projectName", projectName);
        bundle.putBoolean("isExistDrawingRightSide", isExistDrawingRightSide);
        fragment.setArguments(bundle);
    }

    /**
     * Starts the status load for projectId, which initData must already have set; refreshPageData
     * calls this again for reloads.
     */
    @Override
    protected void afterViews() {
        ((ProjectStatusContract.Presenter) presenter).loadStatus(projectId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_visualzation_detail;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected View getExceptionContentView() {
        return findViewById(R.id.layout_content);
    }

    @Override
    protected void onErrorStateChanged() {
        super.onErrorStateChanged();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onNetworkError() {
        // A network error, unlike other errors, leaves pull-to-refresh disabled.
        super.onNetworkError();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void showTabs(int tab, int sumStatus, ArrayList<TabInfo> datas) {
        // The argument order changes: sumStatus is passed last to updateTabs.
        updateTabs(tab, datas, sumStatus);
    }

    @MainThread
    @Subscribe(a = "RefreshTechnicalDetail")
    public void refreshPageData() {
        // Shows the loading state first, then repeats the initial load.
        showLoading();
        afterViews();
    }

    /**
     * Unlike refreshPageData, it loads without calling showLoading.
     */
    @Override
    public void onRefresh() {
        ((ProjectStatusContract.Presenter) presenter).loadStatus(projectId);
    }
}
