/*
 * Shows one acceptance or inspection request for a project sub-procedure and lets the user approve
 * it, reject it or start a new inspection. initData reads projectId, subProcedureId and partionId
 * from the activity bundle and inflates a header into the list adapter; that header's child views
 * hold most of the fields here. afterViews and onRefresh ask the InspectionInfoPresenter to load
 * the data, which arrives through showAcceptanceForm and showAcceptanceResult. The approve and
 * reject dialogs call submitAcceptance, and onEmpty closes with RESULT_OK. A RESULT_OK back from
 * ConstructInspectionActivity sets resultChanged and reloads the page, so leaving through the
 * title back button then also returns RESULT_OK.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.visualization.adapter.PhotoViewAdapter;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationReviewInspectionAdapter;
import cn.lanvelin.vientiane.modular.visualization.contract.AcceptanceContract;
import cn.lanvelin.vientiane.modular.visualization.entity.AcceptanceOrgEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;
import cn.lanvelin.vientiane.modular.visualization.presenter.InspectionInfoPresenter;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起报检/验收(待审核状态)
 */
public class VisualizationLaunchReviewInspectionActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener, AcceptanceContract.View2 {


    RecyclerView recyclerPhoto;
    TextView tvTime;
    TextView tvAddress;
    TextView tvNeedInfoRemark;
    @BindView(R.id.layout_content)
    View layout_content;
    @BindView(R.id.recycler_visualization_drawing_review)
    RecyclerView mRecyclerView;
    View layoutAcceptanceCriteria;
    View layoutPendingReview;
    View layoutSupervisorResult;
    View layoutReviewOperation;
    EditText editProposal;
    @BindView(R.id.btn_screen_confirm)
    TextView btn_screen_confirm;
    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshLayout swipeRefreshLayout;

    View btnAdopt;
    View btnNoAdopt;

    View layoutReviewInfoTitle;
    View layoutReviewResult;
    TextView tvReviewStatus;
    TextView tvContentTell;
    TextView tvContent;


    ImageView imgOperation;
    TextView tvOperation;
    ImageView imgIdentity;
    TextView tvReviewTitle;
    TextView tvAuditorName;
    TextView tvReviewDesc;

    /**
     * Read once from the bundle and reused in every load and submit call.
     */
    private long projectId;
    private VisualizationReviewInspectionAdapter reviewInspectionAdapter;
    private ConfirmDialog adoptDialog, noAdoptDialog;
    private PhotoViewAdapter photoAdapter;
    private long subProcedureId;
    private long partionId;
    /**
     * Identifies the ConstructInspectionActivity result in onActivityResult.
     */
    private final int REQUEST_CODE = 275;
    /**
     * Set once ConstructInspectionActivity returns RESULT_OK, and read by onTitleLeftClick.
     */
    private boolean resultChanged;


    @Override
    protected Presenter createPresenter() {
        return createInspectionPresenter();
    }

    @Override
    protected View getExceptionContentView() {
        // Points the base class's exception state at the main content layout.
        return this.findViewById(R.id.layout_content);
    }

    protected AcceptanceContract.Presenter createInspectionPresenter() {
        return new InspectionInfoPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        projectId = getActivityBundle().getLong("projectId");
        subProcedureId = getActivityBundle().getLong("subProcedureId");
        partionId = getActivityBundle().getLong("partionId");
        setMainTitle(getActivityBundle().getString("projectName"));
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        // Pull-to-refresh stays off until showAcceptanceForm, onErrorStateChanged or
        // onActivityResult enables it.
        swipeRefreshLayout.setEnabled(false);

        reviewInspectionAdapter = new VisualizationReviewInspectionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(reviewInspectionAdapter);

        // Inflated against the list for its layout params but not attached. addHeaderView adds it
        // as the adapter's header, so its views scroll with the rows.
        View view = getLayoutInflater().inflate(R.layout.layout_launch_review_inspection, mRecyclerView, false);
        reviewInspectionAdapter.addHeaderView(view);
        recyclerPhoto = view.findViewById(R.id.recycler_photo);
        tvTime = view.findViewById(R.id.tv_time);
        tvAddress = view.findViewById(R.id.tv_address);
        tvNeedInfoRemark = view.findViewById(R.id.need_info_remark);
        layoutAcceptanceCriteria = view.findViewById(R.id.layout_acceptance_criteria);
        layoutPendingReview = view.findViewById(R.id.layout_pending_review);
        layoutSupervisorResult = view.findViewById(R.id.layout_supervisor_review_result);
        layoutReviewOperation = view.findViewById(R.id.layout_review_operation);
        editProposal = view.findViewById(R.id.edit_visualization_proposal);
        btnAdopt = view.findViewById(R.id.btn_tv_visualization_adopt);
        btnNoAdopt = view.findViewById(R.id.btn_tv_visualization_no_adopt);
        layoutReviewInfoTitle = view.findViewById(R.id.layout_review_info_title);
        layoutReviewResult = view.findViewById(R.id.layout_review_result);

        tvReviewStatus = view.findViewById(R.id.tv_review_status);
        tvContentTell = view.findViewById(R.id.tv_content_tell);
        tvContent = view.findViewById(R.id.tv_content);

        imgOperation = view.findViewById(R.id.img_visualization_operation);
        tvOperation = view.findViewById(R.id.tv_visualization_operation);
        imgIdentity = view.findViewById(R.id.img_visualization_identity);
        tvReviewTitle = view.findViewById(R.id.tv_visualization_review_title);
        tvAuditorName = view.findViewById(R.id.tv_review_auditor_name);
        tvReviewDesc = view.findViewById(R.id.tv_visualization_review_desc);

        // A horizontal strip of attachment photos. showAcceptanceForm fills it, and both submit
        // calls send its current data.
        photoAdapter = new PhotoViewAdapter();
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.HORIZONTAL, false));
        recyclerPhoto.setAdapter(photoAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnAdopt.setOnClickListener(this);
        btnNoAdopt.setOnClickListener(this);
        layoutAcceptanceCriteria.setOnClickListener(this);
        btn_screen_confirm.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Opens the tapped photo alone, as a one-item list of its storage path under
        // "select_list"; a null item is ignored.
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            VisualizationAttachmentEntity attachmentEntity = (VisualizationAttachmentEntity) photoAdapter.getItem(position);
            if (attachmentEntity != null) {
                ArrayList<String> list = new ArrayList<>();
                list.add(attachmentEntity.getStoragePath());
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("select_list", list);
                startActivityWithBundle(PhotoSeeActivity.class, bundle);
            }
        });
    }

    @Override
    protected void afterViews() {
        ((AcceptanceContract.Presenter) presenter).loadAcceptance(projectId, subProcedureId, partionId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_tv_visualization_adopt:
                // Each dialog is built once and reused; it is shown after the if.
                if (adoptDialog == null) {
                    adoptDialog = ConfirmDialog.builder().setTitle("确认是否通过").setConfirmText("确认通过").setCancelText("取消").setContext(getContext2()).setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_VERTICAL).setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public boolean onConfirm(ConfirmDialog dialog) {
                            // The proposal is read when the user confirms, not when the dialog is
                            // built, so the reused dialog always sends the current text. An empty
                            // field becomes the default approval text, and the request carries
                            // result 1.
                            String proposal = editProposal.getText().toString();
                            proposal = StringUtils.isEmpty(proposal) ? "审核通过" : proposal;
                            ((AcceptanceContract.Presenter) presenter).submitAcceptance(projectId, subProcedureId, partionId, proposal, photoAdapter.getData(), 1);
                            // The value of super.onConfirm is returned unchanged, so dismissal
                            // follows ConfirmDialogListener's default.
                            return super.onConfirm(dialog);
                        }
                    }).build();
                }
                adoptDialog.show();
                break;
            case R.id.btn_tv_visualization_no_adopt:
                if (noAdoptDialog == null) {
                    noAdoptDialog = ConfirmDialog.builder().setTitle("确认是否通过").setConfirmText("不通过").setCancelText("取消").setContext(getContext2()).setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_VERTICAL).setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public boolean onConfirm(ConfirmDialog dialog) {
                            String proposal = editProposal.getText().toString();
                            // Rejection needs a proposal. With an empty field only a message is
                            // shown and nothing is submitted; otherwise the request carries result
                            // 0.
                            if (StringUtils.isEmpty(proposal)) {
                                VisualizationLaunchReviewInspectionActivity.this.showMessage("审核意见不能为空");
                            } else {
                                ((AcceptanceContract.Presenter) presenter).submitAcceptance(projectId, subProcedureId, partionId, proposal, photoAdapter.getData(), 0);
                            }
                            return super.onConfirm(dialog);
                        }
                    }).build();
                }
                noAdoptDialog.show();
                break;
            case R.id.layout_acceptance_criteria:
                Bundle bundle = new Bundle();
                // Passes whatever the presenter's getSubProcedureId returns under the "listJson"
                // key.
                bundle.putString("listJson", ((AcceptanceContract.Presenter) presenter).getSubProcedureId());
                startActivityWithBundle(VisualizationStandardDataActivity.class, bundle);
                break;
            case R.id.btn_screen_confirm:
                Bundle bundle1 = new Bundle();
                // Hands the loaded inspection info and the ids to ConstructInspectionActivity;
                // subProcedureId is sent as a String here although the field is a long.
                bundle1.putParcelable("object", ((AcceptanceContract.Presenter) presenter).getInspectionInfo());
                bundle1.putLong("projectId", projectId);
                bundle1.putLong("partionId", partionId);
                bundle1.putString("subProcedureId", String.valueOf(subProcedureId));
                // Started for a result, so onActivityResult can react when that page returns
                // RESULT_OK.
                startActivityForResultWithBundle(getContext2(), ConstructInspectionActivity.class, REQUEST_CODE, bundle1);
                break;
        }

    }

    @Override
    protected void onTitleLeftClick(View view) {
        // After a RESULT_OK from ConstructInspectionActivity, the back press reports RESULT_OK and
        // closes; otherwise the base class handles it.
        if (resultChanged) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onTitleLeftClick(view);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-to-refresh spinner once loading ends.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onErrorStateChanged() {
        super.onErrorStateChanged();
        // Enabling pull-to-refresh after an error lets the user retry the load by pulling.
        swipeRefreshLayout.setEnabled(true);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for this page's own request code counts. It marks the result as changed
        // and re-enables pull-to-refresh before autoRefresh is called on it.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            resultChanged = true;
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.autoRefresh();
        }
    }


    @Override
    public void showAcceptanceForm(int identity, boolean visibility, boolean show, AcceptanceOrgEntity org, int reviewState, List<VisualizationAttachmentEntity> list, List<AcceptanceOrgEntity> data, String time, String address, String infoRemark, String content, String tellContent) {
        // Text fields and photos are filled in every case; the flags below only decide which
        // sections show.
        tvTime.setText(time);
        tvAddress.setText(address);
        tvNeedInfoRemark.setText(infoRemark);
        tvContent.setText(content);
        tvContentTell.setText(tellContent);
        photoAdapter.setNewData(list);

        // When show is true, reviewState 2 sets the in-progress status text, 0 the not-passed
        // text, and any other value the passed text. The operation and result blocks are hidden,
        // and the review rows are loaded into the list.
        if (show) {
            btn_screen_confirm.setVisibility(View.GONE);
            if (reviewState == 2) {
                tvReviewStatus.setText("进行中");
            } else if (reviewState == 0) {
                tvReviewStatus.setText("未通过");
                // The re-inspection button appears only for state 0, when the cached identityType
                // is 3 and identity is not 1.
                if (PreferenceCache.getInt("identityType") == 3 && identity != 1) {
                    btn_screen_confirm.setVisibility(View.VISIBLE);
                    btn_screen_confirm.setText("重新发起报检");
                }
            } else {
                tvReviewStatus.setText("通过");
            }
            layoutReviewOperation.setVisibility(View.GONE);
            layoutReviewInfoTitle.setVisibility(View.VISIBLE);
            layoutReviewResult.setVisibility(View.GONE);
            reviewInspectionAdapter.setNewData(data);
        } else {
            // When show is false, the review rows are cleared. With visibility false the result
            // block shows; if org is non-null and identity is not 1, the supervisor result and
            // operation block replace the pending notice. For example, org null with identity 2
            // shows only the pending notice. With visibility true, identity other than 1 hides the
            // result block and shows the operation block, while identity 1 leaves those sections
            // as they were.
            reviewInspectionAdapter.setNewData(null);
            btn_screen_confirm.setVisibility(View.GONE);
            layoutReviewInfoTitle.setVisibility(View.GONE);
            if (!visibility) {
                layoutReviewResult.setVisibility(View.VISIBLE);
                if (org != null && identity != 1) {
                    layoutPendingReview.setVisibility(View.GONE);
                    layoutSupervisorResult.setVisibility(View.VISIBLE);
                    layoutReviewOperation.setVisibility(View.VISIBLE);
                } else {
                    layoutPendingReview.setVisibility(View.VISIBLE);
                    layoutSupervisorResult.setVisibility(View.GONE);
                    layoutReviewOperation.setVisibility(View.GONE);
                }
            } else if (identity != 1) {
                layoutReviewResult.setVisibility(View.GONE);
                layoutReviewOperation.setVisibility(View.VISIBLE);
            }
        }
        // Pull-to-refresh is enabled after each render.
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showAcceptanceResult(String orgName, String auditorName, String completeTime, String content, int identityResource, int reviewState) {
        // Here reviewState is passed to setImageResource as a drawable resource id, unlike the
        // state code in showAcceptanceForm.
        imgOperation.setImageResource(reviewState);
        tvOperation.setText(content);
        imgIdentity.setImageResource(identityResource);
        tvReviewTitle.setText(orgName);
        tvAuditorName.setText(auditorName);
        tvReviewDesc.setText(completeTime);
    }

    @Override
    public void onEmpty() {
        // Closes with RESULT_OK so the calling page receives a result.
        showMessage("操作成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRefresh() {
        ((AcceptanceContract.Presenter) presenter).loadAcceptance(projectId, subProcedureId, partionId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_review_inspection;
    }

}
