/*
 * Shows one project's drawing-review step as a RecyclerView whose header holds the meeting
 * details, the review controls and the drawing attachments, inside a pull-to-refresh layout.
 * initViews reads the ids and node codes from the arguments and finds the header views. lazyLoad,
 * which onRefresh also runs, either shows a not-started prompt or calls the presenter. The
 * presenter reports back through the View2 callbacks, which fill the header, choose which buttons
 * show and store reviewStatus. onClick then uses reviewStatus and the left or right node code to
 * pick a presenter call or an activity to start, and a successful result from those activities
 * leads to an RxBus call.
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ProjectStatus2;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.visualization.contract.ParticipationContract;
import cn.lanvelin.vientiane.modular.visualization.activity.LaunchingTechnicalBasisActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.SendProjectReviewActivity;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationDrawingAdapter;
import cn.lanvelin.vientiane.modular.visualization.presenter.DrawingReviewPresenter;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationParticipationEntity;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker;

import java.util.ArrayList;
import java.util.List;

import vite.rxbus.RxBus;

/**
 * 图纸设计（可视化）页面
 */
public class VisualizationDrawingReviewFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ParticipationContract.View2 {

    /**
     * Delegates to createReviewPresenter so a subclass can supply another presenter by overriding
     * it. lazyLoad, onClick and showAttachments cast presenter to ParticipationContract.Presenter,
     * so whatever is returned must implement that interface.
     */
    @Override
    protected Presenter createPresenter() {
        return createReviewPresenter();
    }

    /**
     * Returns the layout_content view that the binding class assigns from the fragment layout, so
     * it is null until binding has run.
     */
    @Override
    protected View createContentView() {
        return layout_content;
    }

    /*页面*/
    @BindView(R.id.recycler_visualization_drawing_review)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_content)
    View layout_content;
    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_screen_confirm)
    TextView btn_screen_confirm;

    private TextView delayButton;       //延期按钮
    private View reviewInfoTitle;       //审核标题
    private View reviewOperation;       //审核按钮

    private TextView adoptButton;       //确认通过按钮
    private TextView noAdoptButton;     //确认不通过按钮
    private EditText proposalEdit;      //审核意见

    private TextView reviewStatusText;  //审核状态

    private VisualizationDrawingAdapter adapter;

    private CustomDatePicker datePicker;    //时间选择器

    private ConfirmDialog adoptDialog;      //通过确认
    private ConfirmDialog noAdoptDialog;    //不通过确认

    private TextView visualizationTypeText;   //会议类型
    private TextView addressLabelText;  //地点标签
    private TextView addressText;       //会议地点
    private TextView timeText;          //会议时间
    private TextView descText;          //会议描述
    private TextView tellText;          //联系电话
    private TextView contentText;       //会议内容
    private LinearLayout drawingInfoLayout;

    /*传递*/
    private long projectId;         //项目ID
    private long projectProcessId;  //流程ID
    private String projectName;     //项目名称
    private String leftNode; //左侧点
    private String rightNode; //右侧点

    /**
     * Both startActivityForResultWithBundle calls in onClick use this same code, so
     * onActivityResult cannot tell which activity returned: a RESULT_OK from either leads to the
     * same RxBus call.
     */
    private final int requestCode = 0x991;
    /**
     * Read from the arguments. lazyLoad only compares it with 1, so the 0 left by missing
     * arguments takes the presenter branch.
     */
    private int checkStatus;        //根据这个判断是否需要提示请启动流程
    /**
     * Starts at 1 and is overwritten by showParticipations with secondStatus; onClick treats 2 as
     * rejected and 3 as approved, and does nothing for any other value.
     */
    private int reviewStatus = 1;  //审核状态!!!
    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // A value of 1 shows the not-carried-out prompt and makes no presenter call. Any other
        // value, including 0, calls deleteParticipation with the process id first and the project
        // id second.
        if (checkStatus == 1) {
            promptLayout.showPromptRes(R.mipmap.img_not_done, R.string.project_not_carried_out);
        } else {
            ((ParticipationContract.Presenter) presenter).deleteParticipation(projectProcessId, projectId);
        }
    }

    /**
     * initListeners and every callback below use the views and the adapter assigned here, so this
     * must run before any of them.
     */
    @Override
    protected void initViews(View view) {
        // Without arguments every id stays 0 and the node strings stay null, so no node branch in
        // onClick or showParticipations can match.
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getLong("projectId");
            projectName = bundle.getString("projectName");
            projectProcessId = bundle.getLong("projectProcessId");
            checkStatus = bundle.getInt("checkStatus");
            leftNode = bundle.getString("leftNode");
            rightNode = bundle.getString("rightNode");
        }
        // The adapter gets one header that holds all the meeting, review and attachment views,
        // plus a footer. The rows arrive later through setNewData in showParticipations.
        adapter = new VisualizationDrawingAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        View headerView = getLayoutInflater().inflate(R.layout.layout_visualization_drawing_review_header, mRecyclerView, false);
        adapter.addHeaderView(headerView);

        View footerView = getLayoutInflater().inflate(R.layout.layout_btn_confirm, mRecyclerView, false);
        adapter.addFooterView(footerView, 0);

        // These lookups run on the header view, not on the fragment root, so every id must exist
        // in layout_visualization_drawing_review_header. A missing id leaves its field null, and
        // the later setText, setVisibility or setOnClickListener call on it throws.
        visualizationTypeText = headerView.findViewById(R.id.tv_visualization_type);
        addressLabelText = headerView.findViewById(R.id.tv_visualization_review_address_text);
        addressText = headerView.findViewById(R.id.tv_visualization_review_address);
        timeText = headerView.findViewById(R.id.tv_visualization_time);
        descText = headerView.findViewById(R.id.tv_visualization_desc);
        tellText = headerView.findViewById(R.id.tv_visualization_review_tell);
        contentText = headerView.findViewById(R.id.tv_visualization_review_content);

        drawingInfoLayout = headerView.findViewById(R.id.layout_drawing_information);

        adoptButton = headerView.findViewById(R.id.btn_tv_visualization_adopt);
        delayButton = headerView.findViewById(R.id.btn_visualization_delay);
        noAdoptButton = headerView.findViewById(R.id.btn_tv_visualization_no_adopt);

        reviewInfoTitle = headerView.findViewById(R.id.layout_review_info_title);
        reviewOperation = headerView.findViewById(R.id.layout_review_operation);
        reviewStatusText = headerView.findViewById(R.id.tv_review_status);
        proposalEdit = headerView.findViewById(R.id.edit_visualization_proposal);
        // Hidden until showParticipations decides the current user may act on a finished review.
        btn_screen_confirm.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners(View view) {
        // The four buttons all route to onClick, which tells them apart by view id. A pull on the
        // swipe layout runs onRefresh.
        adoptButton.setOnClickListener(this);
        noAdoptButton.setOnClickListener(this);
        btn_screen_confirm.setOnClickListener(this);
        delayButton.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visualization_drawing_review;
    }

    /**
     * The default presenter for this screen. It is given this fragment as its View2.
     */
    protected ParticipationContract.Presenter createReviewPresenter() {
        return new DrawingReviewPresenter(this);
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Stops a refresh spinner that is still running when the page goes out of view.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onPromptHidden() {
        super.onPromptHidden();
        // The same spinner reset, done when the base class hides its prompt.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected boolean isTopTitleFloating() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The confirm button's action depends on reviewStatus from the latest showParticipations
        // call and on the node codes taken from the arguments.
        switch (v.getId()) {
            case R.id.btn_screen_confirm:
                // Rejected: GC02 in leftNode asks for confirmation and then calls
                // loadParticipations with the project id. GC01 opens SendProjectReviewActivity for
                // a result, passing the project id, name and process id. Any other leftNode does
                // nothing. These cases match the button labels that showParticipations sets.
                if (reviewStatus == 2) {    //审核未通过！
                    if ("GC02".equals(leftNode)) {
                        ConfirmDialog.builder().setMessage("确定重新发起图纸设计？")
                                .setCancelText("取消").setConfirmText("确定").setContext(getContext()).setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                                .setListener(new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public boolean onConfirm(ConfirmDialog dialog) {
                                        ((ParticipationContract.Presenter) presenter).loadParticipations(projectId);
                                        return super.onConfirm(dialog);
                                    }
                                }).build().show();
                    } else if ("GC01".equals(leftNode)) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("projectId", projectId);
                        bundle.putString("projectName", projectName);
                        bundle.putLong("projectProcessId", projectProcessId);
                        startActivityForResultWithBundle(getContext2(), SendProjectReviewActivity.class, requestCode, bundle);
                    }
                } else if (reviewStatus == 3) {     //审核通过！
                    // Approved: GC04 in rightNode opens LaunchingTechnicalBasisActivity for a
                    // result with the project id and name but no process id. GC05 calls
                    // loadAttachments with the project id. Any other rightNode does nothing.
                    if ("GC04".equals(rightNode)) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("projectId", projectId);
                        bundle.putString("projectName", projectName);
                        startActivityForResultWithBundle(getActivity(), LaunchingTechnicalBasisActivity.class, requestCode, bundle);
                    } else if ("GC05".equals(rightNode)) {
                        ((ParticipationContract.Presenter) presenter).loadAttachments(projectId);
                    }
                }
                break;
            case R.id.btn_tv_visualization_adopt:   //确认通过
                // The dialog is built once and then reused. Its listener reads proposalEdit when
                // confirm is pressed, so it sends the text current at that moment, not the text at
                // build time.
                if (adoptDialog == null) {
                    adoptDialog = ConfirmDialog.builder().setTitle("确认是否通过")
                            .setConfirmText("确认通过").setCancelText("取消").setContext(getContext()).setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_VERTICAL)
                            .setListener(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public boolean onConfirm(ConfirmDialog dialog) {
                                    String proposal = proposalEdit.getText().toString();
                                    // An empty opinion is replaced with the default approval text,
                                    // so approving needs no input. The 3 sent here is the same
                                    // number that onClick treats as approved.
                                    if (StringUtils.isEmpty(proposal)) {
                                        proposal = "审核通过";
                                    }
                                    ((ParticipationContract.Presenter) presenter).addParticipation(projectId, proposal, 3);
                                    return super.onConfirm(dialog);
                                }
                            }).build();
                }
                adoptDialog.show();
                break;
            case R.id.btn_tv_visualization_no_adopt:    //确认不通过
                if (noAdoptDialog == null) {
                    noAdoptDialog = ConfirmDialog.builder().setTitle("确认是否通过")
                            .setConfirmText("不通过").setCancelText("取消").setContext(getContext()).setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_VERTICAL)
                            .setListener(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public boolean onConfirm(ConfirmDialog dialog) {
                                    String proposal = proposalEdit.getText().toString();
                                    // Rejecting, unlike approving, needs an opinion. An empty
                                    // field shows a toast and skips the presenter call; otherwise
                                    // status 2 is sent. The listener returns super.onConfirm in
                                    // both cases.
                                    if (StringUtils.isEmpty(proposal)) {
                                        showToast("审核意见不能为空");
                                    } else {
                                        ((ParticipationContract.Presenter) presenter).addParticipation(projectId, proposal, 2);
                                    }
                                    return super.onConfirm(dialog);
                                }
                            }).build();
                }
                noAdoptDialog.show();
                break;
            case R.id.btn_visualization_delay:      //延期
                // Both dates are recomputed on every click, but the picker's range is fixed by the
                // dates from the first click, because the picker is only built once. Each later
                // click only reopens it at today's date.
                String startDate = DateUtils.formatDate(System.currentTimeMillis());
                String endDate = DateUtils.formatDate(DateUtils.offsetFromNow(1, 50));
                if (datePicker == null) {
                    // The date the user picks is passed unchanged to the presenter's
                    // searchParticipations.
                    datePicker = new CustomDatePicker(getContext2(), selectedDate -> ((ParticipationContract.Presenter) presenter).searchParticipations(selectedDate), startDate, endDate);
                }
                datePicker.show(startDate);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from an activity started with this fragment's request code triggers the
        // RxBus call keyed RefreshTechnicalDetail, the same call that onSaveSuccess makes.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            RxBus.a("RefreshTechnicalDetail", null);
        }
    }

    @Override
    public void showParticipations(int firstStatus, int status, int secondStatus, String nowStatusCode, List<VisualizationParticipationEntity> list, boolean autoDetect) {
        // Stored before any check, even when no review result is shown, because onClick later
        // reads it to route the confirm button.
        this.reviewStatus = secondStatus;

        // Example: identity 1, autoDetect true and firstStatus 2 show the delay button, while
        // firstStatus 1 hides it. The approved branch below hides it again.
        if (PreferenceCache.getInt("identityType") == 1 && autoDetect && firstStatus != 1) {     //由管理人员操作且未开始的状态不显示
            delayButton.setVisibility(View.VISIBLE);
        } else {
            delayButton.setVisibility(View.GONE);
        }

        // status 1 with firstStatus not 1 is the in-review case. The result title hides and the
        // approve and reject controls show, while the confirm button and the list are left as they
        // were.
        if (status == 1 && firstStatus != 1) {//审核中
            reviewInfoTitle.setVisibility(View.GONE);
            reviewOperation.setVisibility(View.VISIBLE);
        } else {
            reviewOperation.setVisibility(View.GONE);
            reviewInfoTitle.setVisibility(View.VISIBLE);
            btn_screen_confirm.setVisibility(View.GONE);

            // enumStatus is parsed from nowStatusCode. The confirm button reappears only when it
            // equals the drawing-review status expected by its branch and the identity and
            // autoDetect checks also pass.
            int identity = PreferenceCache.getInt("identityType");
            ProjectStatus2 enumStatus = ProjectStatus2.formatEnumByParams(nowStatusCode);
            //显示审核结果
            if (secondStatus == 2 && firstStatus != 1) {
                reviewStatusText.setText("审核未通过");
                if (identity == 1 && enumStatus == ProjectStatus2.NO_ADOPT_DRAWING_REVIEW && autoDetect) {
                    if ("GC02".equals(leftNode)) {      //图纸设计未通过
                        btn_screen_confirm.setText("重新发起图纸设计");
                        btn_screen_confirm.setVisibility(View.VISIBLE);
                    } else if ("GC01".equals(leftNode)) {
                        btn_screen_confirm.setText("重新发起图纸会审");
                        btn_screen_confirm.setVisibility(View.VISIBLE);
                    }
                }
            } else if (secondStatus == 3 && firstStatus != 1) {
                delayButton.setVisibility(View.GONE);
                reviewStatusText.setText("审核通过");
                // In this case the button is made visible whenever the identity, status and
                // autoDetect checks pass. With a rightNode other than GC04 or GC05 it keeps its
                // earlier text, and onClick does nothing for it.
                if (identity == 1 && enumStatus == ProjectStatus2.ADOPT_DRAWING_REVIEW && autoDetect) {
                    if ("GC04".equals(rightNode)) {
                        btn_screen_confirm.setText("发起技术交底");
                    } else if ("GC05".equals(rightNode)) {
                        btn_screen_confirm.setText("开始施工");
                    }
                    btn_screen_confirm.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other secondStatus, or a firstStatus of 1, is shown as in review.
                reviewStatusText.setText("审核中");
            }
            // Rows are only replaced in this outer branch, so an in-review response leaves the
            // previous list on screen.
            adapter.setNewData(list);
        }
    }

    @Override
    public void showAttachments(List<VisualizationAttachmentEntity> list) {
        // Each call removes the old rows before inflating new ones, so repeated calls do not stack
        // rows. These rows are plain views added to drawingInfoLayout, not adapter items.
        int count = list.size();
        drawingInfoLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            final VisualizationAttachmentEntity entity = list.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_visualization_drawing, mRecyclerView, false);
            TextView text = view.findViewById(R.id.technical_item_name);
            TextView btn = view.findViewById(R.id.btn);
            text.setText(entity.getAttachmentName());
            final int fileType = entity.getFileType();
            // fileType 3 is treated as an image: its button opens PhotoSeeActivity with the single
            // storage path under select_list. Any other type labels the button for download, and
            // clicking it passes the storage path to the presenter's removeAttachment.
            if (fileType == 3)
                btn.setText("查看");
            else
                btn.setText("下载");
            btn.setOnClickListener(v -> {
                if (fileType == 3) {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(entity.getStoragePath());
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("select_list", imgList);
                    startActivityWithBundle(PhotoSeeActivity.class, bundle);
                } else
                    ((ParticipationContract.Presenter)presenter).removeAttachment(entity.getStoragePath());
            });
            drawingInfoLayout.addView(view);
        }
    }

    @Override
    public void showParticipationDetail(int meetingType, String address, String time, String desc, String content, String tell) {
        // Any meetingType other than 1 is shown as remote and hides both the address label and the
        // address value, although the address text is still set.
        boolean onSite = meetingType == 1;//是否是现场会议
        visualizationTypeText.setText(onSite ? "现场会议" : "远程会议");
        addressLabelText.setVisibility(onSite ? View.VISIBLE : View.GONE);
        addressText.setVisibility(onSite ? View.VISIBLE : View.GONE);
        addressText.setText(address);
        timeText.setText(time);
        contentText.setText(content);
        tellText.setText(tell);
        descText.setText(TextUtils.isEmpty(desc) ? "无" : desc);

        swipeRefreshLayout.setEnabled(true);
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        // Re-enables pull-to-refresh, stops a running spinner and marks the data as loaded.
        // onRefresh clears that loaded flag again before reloading.
        setDataLoaded(true);
    }

    @Override
    public void showMessage8(String msg) {
        // Ignores msg and always shows the delay-success toast, then asks the swipe layout to
        // refresh automatically.
        super.showToast("延期成功");
        swipeRefreshLayout.autoRefresh();
    }

    @Override
    public void clearItems() {
        // Shows the review-success toast and then refreshes automatically, the same way
        // showMessage8 does.
        super.showToast("审核成功");
        swipeRefreshLayout.autoRefresh();
    }

    @Override
    public void onSaveSuccess() {
        // The same RxBus call that a successful activity result makes.
        RxBus.a("RefreshTechnicalDetail", null);
    }

    @Override
    public void onRefresh() {
        // Clears the loaded flag before lazyLoad, so a reload goes through the same checkStatus
        // branch as the first load.
        setDataLoaded(false);
        lazyLoad();
    }

}
