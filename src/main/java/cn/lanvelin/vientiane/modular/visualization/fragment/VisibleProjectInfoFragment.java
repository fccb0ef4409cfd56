/*
 * Shows a project's details and a single action button for the current workflow node given as
 * rightNode. The arguments bundle supplies the ids, rightNode and isExistDrawingRightSide.
 * lazyLoad asks the presenter for the project info, and the presenter answers through
 * showProjectInfo and showEmptyView. showProjectInfo picks the button label from the shutdown
 * flag, status, node, stored identityType and whether the stored acct_id is the project manager. A
 * tap runs the matching action only once the presenter reports that the undertakers have accepted.
 * Activity results with request code 34 and a successful construction start both call RxBus.a with
 * "RefreshTechnicalDetail".
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ProjectStatus2;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.visualization.activity.LaunchingProjectCompletedActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.LaunchingTechnicalBasisActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.PoiKeywordSearchActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.SendProjectReviewActivity;
import cn.lanvelin.vientiane.modular.visualization.adapter.AreaAdapter;
import cn.lanvelin.vientiane.modular.visualization.adapter.UndertakerAdapter;
import cn.lanvelin.vientiane.modular.visualization.contract.ProjectInfoContract;
import cn.lanvelin.vientiane.modular.visualization.entity.ProcessSubStatusEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.ProjectInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.presenter.ProjectInfoPresenter;
import cn.lanvelin.vientiane.util.PreferenceCache;

import vite.rxbus.RxBus;

/**
 * 项目详情
 */
public class VisibleProjectInfoFragment extends BaseMvpFragment implements View.OnClickListener,
        ProjectInfoContract.View2 {

    //定位按钮
    @BindView(R.id.location_layout)
    RelativeLayout location_layout;
    //发送评审
    @BindView(R.id.send_review)
    TextView send_review;
    //项目状态
    @BindView(R.id.project_status)
    TextView project_status;
    //项目创建时间
    @BindView(R.id.project_time)
    TextView project_time;
    //项目名称
    @BindView(R.id.project_name)
    TextView project_name;
    //项目编码
    @BindView(R.id.project_code)
    TextView project_code;
    //项目类型
    @BindView(R.id.project_type)
    TextView project_type;
    //项目计划开始时间
    @BindView(R.id.project_start_time)
    TextView project_start_time;
    //项目计划结束时间
    @BindView(R.id.project_end_time)
    TextView project_end_time;
    //项目经理
    @BindView(R.id.project_person)
    TextView project_person;
    //项目范围ListView
    @BindView(R.id.construction_area_lv)
    ListView construction_area_lv;
    //施工企业ListView
    @BindView(R.id.construction_undertaker)
    ListView construction_undertaker;

    /**
     * Both ids stay 0 without an arguments bundle. projectName is later overwritten by
     * showProjectInfo.
     */
    private long projectId,projectProcessId;
    private String rightNode,projectName;
    private AreaAdapter areaAdapter;
    private UndertakerAdapter undertakerAdapter;
    /**
     * The value onActivityResult matches, but that method uses the literal 34 because its
     * parameter shadows this field, so the two must change together.
     */
    final private int requestCode = 34;
    /**
     * When true, status ALREADY_ESTABLISHED no longer shows the button; only DRAWING_CONFIRM does.
     */
    private boolean hasDrawingRightSide;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews(View root) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getLong("projectId");
            projectName = bundle.getString("projectName");
            projectProcessId = bundle.getLong("projectProcessId");
            //GC04:技术交底
            //GC05:工程施工
            //GC06:竣工验收
            rightNode = bundle.getString("rightNode");

            // Defaults to false when the key is absent.
            hasDrawingRightSide = bundle.getBoolean("isExistDrawingRightSide",false);
        }
        // The adapters exist from here on, and showProjectInfo fills them, so it relies on
        // initViews having run first.
        areaAdapter = new AreaAdapter();
        construction_area_lv.setAdapter(areaAdapter);

        undertakerAdapter = new UndertakerAdapter();
        construction_undertaker.setAdapter(undertakerAdapter);

    }


    @Override
    protected void initListeners(View root) {
        send_review.setOnClickListener(this);
        location_layout.setOnClickListener(this);
    }

    @Override
    protected View createContentView() {
        return findView(R.id.content_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visibleproject_info;
    }

    @Override
    protected void lazyLoad() {
        ((ProjectInfoContract.Presenter) presenter).loadProjectInfoRange(projectId,projectProcessId);
    }

    @Override
    public boolean isTopTitleEnabled() {
        return true;
    }

    @Override
    protected boolean isTopTitleFloating() {
        return true;
    }

    protected ProjectInfoContract.Presenter newPresenter(){
        return  new ProjectInfoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.location_layout:{
                Intent intent = new Intent(getActivity(), PoiKeywordSearchActivity.class);
                // Passes the presenter's project names under "mapKeyword" for the keyword search
                // screen.
                intent.putStringArrayListExtra("mapKeyword", ((ProjectInfoContract.Presenter) presenter).getProjectNames());
                startActivity(intent);
                break;
            }
            case R.id.send_review:{
                // Until a supervisor and a constructor are assigned and have accepted, a tap on the
                // action button only shows the presenter's message.
                if (!((ProjectInfoContract.Presenter) presenter).undertakersAccepted()) {
                    break;
                }

                // The branches follow rightNode: GC02 and GC03 start a drawing review, GC04 a
                // technical briefing, GC05 asks to confirm start of construction, and GC06 starts
                // completion acceptance. Any other node does nothing.
                if ("GC03".equals(rightNode) || "GC02".equals(rightNode)) {
                    //发起图纸会审
                    Bundle bundle = new Bundle();
                    bundle.putLong("projectId", projectId);
                    bundle.putLong("projectProcessId", projectProcessId);
                    bundle.putString("projectName",projectName);
                    // Started with requestCode 34, so its result reaches onActivityResult and
                    // triggers the refresh call.
                    startActivityForResultWithBundle(getContext2(), SendProjectReviewActivity.class, requestCode, bundle);
                }else if ("GC04".equals(rightNode)) {
                    //发起技术交底
                    Bundle bundle = new Bundle();
                    bundle.putLong("projectId",projectId);
                    bundle.putString("projectName",projectName);
                    // Unlike the review branch, projectProcessId is not passed here.
                    startActivityForResultWithBundle(getActivity(), LaunchingTechnicalBasisActivity.class,requestCode,bundle);
                }else if ("GC05".equals(rightNode)) {
                    //开始施工
                    ConfirmDialog.builder().setMessage("确认开始施工？").setCancelText("取消").setConfirmText("确定")
                            .setContext(getContext()).setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                            .setListener(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public boolean onConfirm(ConfirmDialog dialog) {
                                    ((ProjectInfoContract.Presenter) presenter).loadProjectInfo(projectId);
                                    return super.onConfirm(dialog);
                                }
                            }).build().show();
                }else if ("GC06".equals(rightNode)) {
                    //施工完工
                    //发起验收
                    Bundle bundle = new Bundle();
                    bundle.putLong("projectId", projectId);
                    bundle.putString("projectName",projectName);
                    bundle.putLong("projectProcessId", projectProcessId);
                    // No request code is passed here, unlike the GC02 to GC04 branches.
                    startActivityWithBundle(LaunchingProjectCompletedActivity.class, bundle);
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read, so even a cancelled screen with request code 34 causes
        // the refresh call.
        super.onActivityResult(requestCode, resultCode, data);
        //上方返回参数
        switch (requestCode){
            case 34:
                RxBus.a("RefreshTechnicalDetail", null);
                break;

        }
    }

    /***
     * 详情信息
     * @param entity
     */
    @Override
    public void showProjectInfo(ProjectInfoEntity entity) {
        // Marks data loaded before any field is filled.
        setDataLoaded(true);

        // The server name replaces the argument value, so later taps pass this name on.
        projectName = entity.getProjectName();
        //项目名称
        project_name.setText(projectName);

        ProcessSubStatusEntity processSubStatusEntity = entity.getProcessSubStatusInfo();
        // Without a sub-status, the button and status text keep whatever they showed before.
        if (processSubStatusEntity != null) {
            ProjectStatus2 status = ProjectStatus2.formatEnumByParams(processSubStatusEntity.getProcessSubStatusCode());
            int accountType = PreferenceCache.getInt("identityType");
            // Compares the manager's account id with the stored acct_id to see if the current user
            // manages this project.
            boolean isAccount = entity.getProjectManagerAcctId() == PreferenceCache.getLong("acct_id");

            // Hiding first means each call recomputes visibility from scratch, and any case not
            // matched below leaves the button hidden.
            send_review.setVisibility(View.GONE);
            //如果停止项目则不显示发送评审
            if (entity.getProjectShutdownFlag() != 1) {
                //展示发送评审跟节点 和状态有关
                if (status == ProjectStatus2.DRAWING_CONFIRM || (status == ProjectStatus2.ALREADY_ESTABLISHED && !hasDrawingRightSide)) {
                    // Example: status DRAWING_CONFIRM, node GC06 and identityType 3 show the
                    // completion-invitation label. The same node with identityType 1 shows
                    // nothing, because GC06 is not among the manager's nodes.
                    if ("GC06".equals(rightNode) && accountType == 3) {
                        //竣工验收节点
                        send_review.setText("发起竣工邀请");
                        send_review.setVisibility(View.VISIBLE);
                    } else if (isAccount && accountType == 1) {
                        //其他节点
                        if ("GC03".equals(rightNode) || "GC02".equals(rightNode)) {
                            send_review.setText("发起图纸会审");
                            send_review.setVisibility(View.VISIBLE);
                        } else if ("GC04".equals(rightNode)) {
                            send_review.setText("发起技术交底");
                            send_review.setVisibility(View.VISIBLE);
                        } else if ("GC05".equals(rightNode)) {
                            send_review.setText("开始施工");
                            send_review.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            //状态
            project_status.setText(processSubStatusEntity.getSubStatusName());
        }
        //项目创建时间
        project_time.setText(entity.getCreateTime());
        //项目名称
        project_name.setText(entity.getProjectName());
        //项目编码
        project_code.setText(entity.getProjectCode());
        //项目类型
        project_type.setText(entity.getProjectTypeName());
        //计划开始时间
        project_start_time.setText(entity.getPlanStartWorkTime());
        //计划结束时间
        project_end_time.setText(entity.getPlanCompleteWorkTime());
        //项目经理
        project_person.setText(entity.getProjectManagerAcctName());
        //范围
        areaAdapter.setItems(entity.getAreaInfoList());
        //施工企业
        undertakerAdapter.setItems(entity.getUndertakerInfoList());
    }

    /**
     * 施工开始成功
     */
    @Override
    public void showEmptyView() {
        // Called after a successful construction start. It shows a success message, then calls
        // RxBus.a with the same event used after activity results.
        showMessage("开始施工成功");
        RxBus.a("RefreshTechnicalDetail", null);
    }

}
