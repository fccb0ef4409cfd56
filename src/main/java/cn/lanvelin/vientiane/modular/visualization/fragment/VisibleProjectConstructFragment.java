/*
 * Lists a project's construction items and drives one action button whose label and behavior
 * depend on the stored identityType and the project status. The arguments bundle supplies
 * projectId, checkStatus, projectProcessId and projectName, which lazyLoad and the button handlers
 * reuse. The presenter answers through showConstructList, showConstructItem, showMessage6 and
 * clearItems. Pull-to-refresh starts disabled. It is enabled by prompt changes, by clearItems or
 * by the "RefreshConstructFragment" bus event, and onRefresh reloads the list by projectId.
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ProjectStatus2;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.visualization.activity.LaunchingProjectCompletedActivity;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisiableProjectConstructAdapter;
import cn.lanvelin.vientiane.modular.visualization.contract.VisibleConstructContract;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleProjectConstructEntity;
import cn.lanvelin.vientiane.modular.visualization.presenter.ProjectConstructPresenter;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

import java.util.List;

import vite.rxbus.RxBus;
import vite.rxbus.Subscribe;

/***
 * 可见项目施工管理
 */

public class VisibleProjectConstructFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        VisibleConstructContract.View2{

    @BindView(R.id.construct_lv)
    ListView construct_lv;
    @BindView(R.id.btn_screen_confirm)
    TextView btn_screen_confirm;
    @BindView(R.id.layout_refresh)
    AutoSwipeRefreshLayout swipeRefreshLayout;

    VisiableProjectConstructAdapter adapter;

    /**
     * Both ids stay 0 when the fragment has no arguments bundle, so loads would then ask for
     * project 0.
     */
    private long projectId,projectProcessId;//projectProcessId:项目流程id
    /**
     * A value of 1 makes lazyLoad show a prompt instead of loading anything.
     */
    private int checkStatus;//checkStatus:状态(1:未进行)
    private String projectName;

    /**
     * Protected so a subclass can supply another presenter; the casts in lazyLoad, onRefresh and
     * the dialog assume it implements VisibleConstructContract.Presenter.
     */
    protected VisibleConstructContract.Presenter newPresenter(){
        return  new ProjectConstructPresenter(this);
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View createContentView() {
        return findView(R.id.layout_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visibleproject_construct;
    }

    @Override
    protected void initViews(View root) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getLong("projectId");
            checkStatus = bundle.getInt("checkStatus");
            projectProcessId = bundle.getLong("projectProcessId");
            projectName = bundle.getString("projectName");
        }
        // Refresh stays off until a prompt is shown or hidden, clearItems runs, or the refresh
        // event arrives, so the user cannot pull before a first result.
        swipeRefreshLayout.setEnabled(false);
        adapter = new VisiableProjectConstructAdapter(getActivity());
        construct_lv.setAdapter(adapter);
        // A ListView header counts as position 0, so any position-based handling of this list is
        // offset by one.
        construct_lv.addHeaderView(new SurfaceView(getContext2()));
        // Paired with RxBus.b(this) in onDestroyView, so each view creation is matched by one call
        // on teardown.
        RxBus.a(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.b(this);
    }

    @Override
    protected void initListeners(View root) {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Example: checkStatus 1 shows the not-started image and text and never calls the
        // presenter; any other value, including the default 0, loads by projectId.
        if(checkStatus == 1){
            showErrorMessage(R.mipmap.img_not_done,"暂未进行工程施工");
        }else{
            ((VisibleConstructContract.Presenter) presenter).loadConstructs(projectId);
        }

    }

    @Override
    protected void onPromptShown() {
        super.onPromptShown();
        // Both prompt callbacks stop the spinner and enable pull, so the user can retry after an
        // error prompt as well as after content appears.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onPromptHidden() {
        super.onPromptHidden();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
    }

    /***
     * 展示施工信息
     * @param entities
     */
    @Override
    public void showConstructList(List<VisibleProjectConstructEntity> entities) {
        adapter.setItems(entities);
        // Marks data as loaded only after the adapter holds the new list.
        setDataLoaded(true);
    }
    /***
     * 提示信息
     * @param responseMessage
     */
    @Override
    public void showMessage6(String responseMessage) {
        showMessage(responseMessage);
    }

    /**
     * 施工信息item
     */
    @Override
    public void showConstructItem(int isCompanyConstruction,ProjectStatus2 statusEnum) {
        // Only identityType 3 with isCompanyConstruction other than 1 can see the button. Every
        // other case falls to the final else and hides it.
        if(PreferenceCache.getInt("identityType") == 3 && isCompanyConstruction != 1) {
            //判断状态,展示item
            if(statusEnum == ProjectStatus2.CONSTRUCTION_COMPLETION){
                btn_screen_confirm.setVisibility(View.VISIBLE);
                btn_screen_confirm.setText("发起竣工验收");
                // The listener is replaced on every call, so only the action for the latest status
                // stays attached.
                btn_screen_confirm.setOnClickListener(v -> {
                    //发起竣工验收
                    Bundle bundle = new Bundle();
                    bundle.putLong("projectId", projectId);
                    bundle.putString("projectName",projectName);
                    bundle.putLong("projectProcessId", projectProcessId);
                    startActivityWithBundle(LaunchingProjectCompletedActivity.class, bundle);
                });
            }else if(statusEnum == ProjectStatus2.ENGINEERING_CONSTRUCTION){
                btn_screen_confirm.setText("施工完成");
                // This check reads the adapter's current items, so it reflects whatever list
                // showConstructList last set. Example: one unfinished item keeps the button GONE.
                btn_screen_confirm.setVisibility(adapter.isAllCompleted()?View.VISIBLE:View.GONE);
                btn_screen_confirm.setOnClickListener(v -> {
                    ConfirmDialog.builder().setContext(getContext2()).setConfirmText("确认").setCancelText("取消")
                            .setMessage("确认施工完成？")
                            .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                            .setListener(new ConfirmDialog.ConfirmDialogListener(){
                                @Override
                                public boolean onConfirm(ConfirmDialog dialog) {
                                    ((VisibleConstructContract.Presenter) presenter).loadConstructDetail(projectId);
                                    return super.onConfirm(dialog);
                                }
                            }).build().show();
                });
            } else {
                // Any other status, such as one before construction, hides the button.
                btn_screen_confirm.setVisibility(View.GONE);
            }
        }else{
            btn_screen_confirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearItems() {
        // Marks data as not loaded, then enables pull and calls autoRefresh on the layout so the
        // list is fetched again.
        setDataLoaded(false);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        ((VisibleConstructContract.Presenter) presenter).loadConstructs(projectId);
    }

    @MainThread
    @Subscribe(a = "RefreshConstructFragment")
    public void refreshProjectConstructInfo() {
        // Does the same as clearItems except that the loaded flag is left as it is.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.autoRefresh();
    }

}
