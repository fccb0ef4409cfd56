/*
 * Shows one sub-procedure's partition list and lets a permitted user start an inspection or mark
 * the sub-procedure complete. initData reads the ids from the launch bundle and attaches an
 * adapter to the list, afterViews asks the presenter for the detail, and results come back through
 * the View2 callbacks, where showDetail sets button visibility and fills the adapter. Both child
 * screens are opened with the same request code, so a RESULT_OK from either one re-enables
 * pull-to-refresh and calls autoRefresh. The swipe layout stays disabled until an error state, a
 * successful child result or a submitted inspection switches it on.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.visualization.adapter.ConstructDetailAdapter;
import cn.lanvelin.vientiane.modular.visualization.contract.ConstructDetailContract;
import cn.lanvelin.vientiane.modular.visualization.entity.ConstructDetail;
import cn.lanvelin.vientiane.modular.visualization.entity.ConstructDetailPartion;
import cn.lanvelin.vientiane.modular.visualization.presenter.ConstructDetailPresenter;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

import vite.rxbus.RxBus;

public class ConstructDetailActivity extends BaseMvpActivity implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, ConstructDetailContract.View2 {

    @BindView(R.id.constructdetail_lv)
    ListView constructdetail_lv;
    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.send_inspection)
    TextView send_inspection;

    /**
     * Request code 17 is used by both child launches, from onClick and from onItemClick.
     * onActivityResult compares against this field, not against its own parameter of the same
     * name.
     */
    private final int requestCode = 17;


    /**
     * Both ids are filled from the launch bundle in initData. subProcedureId is sent with every
     * loadDetail call and with the completion and inspection requests.
     */
    String subProcedureId, subProcedureName;
    ConstructDetailAdapter adapter;
    private long projectId;
    /**
     * Copied from the loaded detail only when its partition list is non-empty, and it stays 0
     * until then. onTitleRightClick checks it against 3 before it offers completion.
     */
    private int subProcedureStatus;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_constructdetail;
    }

    @Override
    protected boolean isTitleInsideException() {
        return true;
    }

    @Override
    protected Presenter createPresenter() {
        // afterViews, onRefresh and the confirm listener all cast presenter to
        // ConstructDetailContract.Presenter, so this method must keep returning that type.
        return getFilterParams();
    }

    @Override
    protected View getExceptionContentView() {
        return constructdetail_lv;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a bundle, the ids stay null and 0 and the title is set to null. The name key is
        // read as "SubProcedureName" with a capital S, and the launcher must use that exact
        // spelling.
        if (getActivityBundle() != null) {
            subProcedureId = getActivityBundle().getString("subProcedureId");
            projectId = getActivityBundle().getLong("projectId");
            subProcedureName = getActivityBundle().getString("SubProcedureName");
        }
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle(subProcedureName);
        adapter = new ConstructDetailAdapter(this);
        constructdetail_lv.setAdapter(adapter);
        // Pull-to-refresh starts disabled. Only onErrorStateChanged, onActivityResult and
        // onInspectionSubmitted switch it on.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * The initial load uses the subProcedureId that initData read from the bundle.
     */
    @Override
    protected void afterViews() {
        ((ConstructDetailContract.Presenter) presenter).loadDetail(subProcedureId);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The back area and the send button both route to onClick, which dispatches on the view
        // ID.
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        send_inspection.setOnClickListener(this);
        constructdetail_lv.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);


    }

    @Override
    protected void onTitleRightClick(View v) {
        // Completion is offered only while the last stored status is not 3. Confirming the dialog
        // calls completeSubProcedure with the project id and the sub-procedure id.
        if (subProcedureStatus != 3) {
            super.onTitleRightClick(v);
            ConfirmDialog
                    .builder()
                    .setContext(getContext2())
                    .setTitle("确认要工序完成吗？")
                    .setMessage("工序完成后，不能再发起报检")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {

                        @Override
                        public boolean onConfirm(ConfirmDialog dialog) {
                            ((ConstructDetailContract.Presenter) ConstructDetailActivity.this.presenter)
                                    .completeSubProcedure(projectId, subProcedureId);
                            return super.onConfirm(dialog);
                        }
                    })
                    .build().show();
        }
    }



    protected ConstructDetailContract.Presenter getFilterParams() {
        return new ConstructDetailPresenter(this);
    }


    @Override
    protected void onErrorStateChanged() {
        super.onErrorStateChanged();
        // Stops any spinner and enables pulling, so the user can retry by swiping after an error
        // state.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onNetworkError() {
        super.onNetworkError();
        // A network error, unlike the other error states, leaves pull-to-refresh disabled.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Shows the base empty state first, then overrides its prompt with this screen's own icon
        // and message.
        exceptionLayout.showPromptText(R.mipmap.construct_detail_add, "报检空空如也，赶紧去发起一个吧");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter requestCode shadows the field, so this.requestCode is needed. For code 17
        // with RESULT_OK, the layout is enabled before autoRefresh is called because initData
        // disabled it.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.autoRefresh();
            RxBus.a("RefreshConstructFragment", null);
        }

    }

    @Override
    public void showDetail(ConstructDetail entity) {
        // This local shadows the field, and the field is assigned only in the non-empty branch
        // further down.
        int subProcedureStatus = entity.getSubProcedureStatus();
        int projectShutdownFlag = entity.getProjectShutdownFlag();
        // A status of 3 or a shutdown flag of 1 hides the send button and clears the right title
        // text. For example, status 2 with flag 0 falls through to the identity check.
        if (subProcedureStatus == 3 || projectShutdownFlag == 1) {
            send_inspection.setVisibility(View.GONE);
            setTitleRightText("");
        } else {
            // Only a cached identityType of 3 gets the completion title action and a visible send
            // button. Any other identity only has the button hidden, and the right title text is
            // left as it was.
            if (PreferenceCache.getInt("identityType") == 3) {
                setTitleRightText("工序完成");
                send_inspection.setVisibility(View.VISIBLE);
            } else {
                send_inspection.setVisibility(View.GONE);
            }
        }
        // A null or empty partition list shows the empty prompt and hides the list. The adapter
        // still receives that same list below.
        if (entity.getPartionAcceptances() == null || entity.getPartionAcceptances().isEmpty()) {
            showEmpty();
            constructdetail_lv.setVisibility(View.GONE);
        } else {
            this.hideLoading();
            constructdetail_lv.setVisibility(View.VISIBLE);
            this.subProcedureStatus = entity.getSubProcedureStatus();
        }
        adapter.setItems(entity.getPartionAcceptances());
    }

    @Override
    public void onInspectionSubmitted() {
        // Runs the same refresh steps as a successful child result.
        RxBus.a("RefreshConstructFragment", null);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.autoRefresh();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.base_title_left_layout:
                finish();
                break;
            // Passes projectId as a long and subProcedureId as a String, with request code 17, so
            // a RESULT_OK triggers a reload.
            case R.id.send_inspection:
                 bundle = new Bundle();
                bundle.putLong("projectId", projectId);
                bundle.putString("subProcedureId", subProcedureId);
                startActivityForResultWithBundle(this, ConstructInspectionActivity.class, requestCode, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Passes the tapped partition's ids and survey name. Here subProcedureId is put as a long
        // taken from the item, whereas the send button passes the String field.
        ConstructDetailPartion constructDetailPartion = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putLong("partionId", constructDetailPartion.getPartionId());
        bundle.putLong("subProcedureId", constructDetailPartion.getSubProcedureId());
        bundle.putString("projectName", constructDetailPartion.getSurveyName());
        startActivityForResultWithBundle(this, VisualizationLaunchReviewInspectionActivity.class, requestCode, bundle);
    }

    /**
     * Pull-to-refresh reloads the same sub-procedure id that afterViews loaded first.
     */
    @Override
    public void onRefresh() {
        ((ConstructDetailContract.Presenter) presenter).loadDetail(subProcedureId);
    }
}
