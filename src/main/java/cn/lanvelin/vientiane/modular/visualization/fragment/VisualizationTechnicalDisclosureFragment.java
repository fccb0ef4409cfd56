/*
 * Shows one project's technical disclosure. initViews reads the project ids and flags from the
 * fragment arguments, lazyLoad asks ConsultationPresenter2 for the consultation, and
 * showConsultation puts the attachment list into a RecyclerView with a fixed header and one of two
 * footers. The footer is chosen from the review status and the shutdown flag. Its buttons depend
 * on identityType, the manager check and the process sub-status code, and they start reviews,
 * delays, relaunches or construction through the presenter. The presenter answers through the
 * ConsultationContract.View2 callbacks, mostly with toasts; a successful review reloads
 * everything, and several results hand the "RefreshTechnicalDetail" key to RxBus.a.
 */
package cn.lanvelin.vientiane.modular.visualization.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.visualization.activity.LaunchingTechnicalBasisActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationReviewStandardListActivity;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationTechnicalDisclourseMaterialAdapter;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationTechnicalDisclourseReviewAdapter;
import cn.lanvelin.vientiane.modular.visualization.contract.ConsultationContract;
import cn.lanvelin.vientiane.modular.visualization.entity.ConsultationInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;
import cn.lanvelin.vientiane.modular.visualization.presenter.ConsultationPresenter2;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

import vite.rxbus.RxBus;

public class VisualizationTechnicalDisclosureFragment extends BaseMvpFragment implements View.OnClickListener, ConsultationContract.View2, BaseRecyclerViewAdapter.OnItemChildClickListener {

    /**
     * Request codes passed to startActivityForResultWithBundle; onActivityResult tells the two
     * launched screens apart by these values, so they must stay distinct.
     */
    private static final int REQUEST_REVIEW_STANDARD = 1;
    private final int REQUEST_LAUNCH_BASIS = 17;
    @BindView(R.id.layout_content)
    View layout_content;
    /**
     * Found by id in initViews rather than bound, and given a new material adapter each time
     * initAdapter runs.
     */
    RecyclerView recyclerView;
    /**
     * Filled from the fragment arguments in initViews; lazyLoad and onClick call toString on these
     * ids or put them in bundles, so loading expects the arguments to be present.
     */
    private Long projectId;
    private Long projectProcessId;
    private String projectName;
    private TextView adoptView;
    /**
     * adoptView, noAdoptView and reasonEdit are set only by showAdoptFooter; the confirm dialogs
     * read reasonEdit when the user confirms.
     */
    private TextView noAdoptView;
    private EditText reasonEdit;
    /**
     * Latest consultation delivered by showConsultation; the footer builders, click handlers and
     * delay callback all read it, so they expect a first load to have finished.
     */
    private ConsultationInfoEntity consultationInfo;
    private VisualizationTechnicalDisclourseMaterialAdapter materialAdapter;
    private VisualizationTechnicalDisclourseReviewAdapter reviewAdapter;
    private View headerView;
    private View footerView;
    /**
     * Starts as 1 and is replaced in initViews by the "identityType" preference when arguments
     * exist; it is sent to the presenter and compared with 1 and 2 to choose the footer actions.
     */
    private int identityType = 1;
    /**
     * Both footer builders reassign these detail views, so they always point at the footer built
     * last, which is the one showReplyResult updates.
     */
    private TextView typeView;
    private TextView addressView;
    private TextView contactView;
    private TextView contactTelView;
    private TextView endTimeView;
    private TextView remarkView;
    private TextView delayView;
    private TextView reviewRecordView;
    private RecyclerView reviewListView;
    private TextView reviewStandardView;
    /**
     * Copied from the arguments; a value of 1 makes lazyLoad show a prompt instead of requesting
     * data.
     */
    private int checkStatus;
    /**
     * Each dialog is built on its first click and reused afterwards.
     */
    private ConfirmDialog adoptDialog;
    private ConfirmDialog noAdoptDialog;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected void initViews(View v) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getLong("projectId");
            projectName = bundle.getString("projectName");
            // The identity type comes from preferences, not from the arguments, and is read only
            // when arguments exist.
            identityType = PreferenceCache.getInt("identityType");
            projectProcessId = bundle.getLong("projectProcessId");
            checkStatus = bundle.getInt("checkStatus");
        }
        recyclerView = (RecyclerView) findView(R.id.recycler_visual_disclosure);
        // Inflated once with no parent and reused as the header of every material adapter that
        // initAdapter builds.
        headerView =
                LayoutInflater.from(getContext()).inflate(R.layout.activity_visualization_technical_disclosure_header, null);
    }

    @Override
    protected View createContentView() {
        // layout_content is assigned by the generated binding class before this is used.
        return layout_content;
    }

    @Override
    protected void lazyLoad() {
        // A check status of 1 shows an empty-state image and text and never calls the presenter.
        // Any other value requests the consultation by identity type, process id and project id,
        // and the answer arrives in showConsultation.
        if (checkStatus == 1) {
            promptLayout.showPromptText(R.mipmap.img_not_done, "暂未进行技术交底");
        } else {
            showToast("加载中...");
            ((ConsultationContract.Presenter) presenter).searchConsultations(String.valueOf(identityType),
                    projectProcessId.toString(), projectId.toString());
        }
    }

    protected ConsultationContract.Presenter newPresenter() {
        return new ConsultationPresenter2(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visualization_technical_disclosure;
    }

    protected void initAdapter() {
        // The old adapter's header and footer are removed first so that the reused headerView is
        // released before addHeaderView attaches it again. This happens on every reload, for
        // example after showStatus calls lazyLoad.
        if (materialAdapter != null) {
            materialAdapter.removeAllHeaderView();
            materialAdapter.removeAllFooterView();
        }
        materialAdapter = new VisualizationTechnicalDisclourseMaterialAdapter(consultationInfo.getAttachmentsList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        materialAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(materialAdapter);
        materialAdapter.addHeaderView(headerView, 0);
    }

    @Override
    public void showConsultation(ConsultationInfoEntity info) {
        showLoading();
        // The stored "acct_id" is compared with the project manager's account id; only a match
        // lets the manager-only buttons appear.
        boolean isManager = PreferenceCache.getLong("acct_id") ==
                info.getProjectManagerAcctId();
        this.consultationInfo = info;
        //加载适配器
        initAdapter();
        // Review status 1 on a project whose shutdown flag is not 1 gets the adopt/no-adopt
        // footer; every other combination gets the review footer with its own action buttons.
        if (consultationInfo != null && consultationInfo.getReviewStatus() == 1 && info.getProjectShutdownFlag() != 1) {
            showAdoptFooter(isManager);
        } else {
            showReviewFooter(isManager);
        }
        // footerView has just been replaced by the chosen builder, so the new footer goes onto the
        // freshly built adapter.
        materialAdapter.addFooterView(footerView, 0);
        setDataLoaded(true);
    }

    @Override
    public void showSubject(String errorMessage) {
        showLoading();
        ToastUtil.showToast(errorMessage);
    }

    /**
     * Toasts for relaunch success and failure; neither callback changes the view.
     */
    @Override
    public void showContent(String content) {
        ToastUtil.showToast("重新发起成功");
    }

    @Override
    public void showDate(String errorMessage) {
        ToastUtil.showToast("重新发起失败");
    }

    @Override
    public void showStatus(String status) {
        ToastUtil.showToast("审批成功");
        lazyLoad();
    }

    @Override
    public void showAuthor(String errorMessage) {
        ToastUtil.showToast("审批失败: " + errorMessage);
    }

    @Override
    public void showReplyText(String content) {
        // Toast for a successful start of construction; the refresh key goes to RxBus.a and this
        // fragment's own views stay unchanged.
        ToastUtil.showToast("开始施工成功");
        RxBus.a("RefreshTechnicalDetail", null);
    }

    @Override
    public void showAttachmentName(String errorMessage) {
        ToastUtil.showToast("开始施工失败");
    }

    @Override
    public void showReplyResult(String content, String date) {
        // The returned date is reformatted with DATE_FORMAT and stored back into consultationInfo,
        // so the next delay picker starts from it. It is also shown in the current footer.
        ToastUtil.showToast("延期成功");
        //重新赋值交底截止时间
        String consultationEndTime = DateUtils.formatDate(date, DateUtils.DATE_FORMAT);
        consultationInfo.setConsultationEndTime(consultationEndTime);
        endTimeView.setText("交底截止时间：" + consultationEndTime);
    }

    @Override
    public void showCompanyName(String errorMessage) {
        ToastUtil.showToast("延期失败");
    }

    /**
     * 显示采纳footerView
     */
    private void showAdoptFooter(boolean isManager) {
        // Binds the two review buttons and the delay button to onClick, fills the shared detail
        // views from consultationInfo, and keeps reasonEdit for the review dialogs.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.activity_visualization_technical_disclosure_footer,
                null);
        adoptView = (TextView) footerView.findViewById(R.id.btn_tv_visualization_adopt);
        noAdoptView = (TextView) footerView.findViewById(R.id.btn_tv_visualization_no_adopt);
        adoptView.setOnClickListener(this);
        noAdoptView.setOnClickListener(this);

        delayView = (TextView) footerView.findViewById(R.id.tv_delay_time);
        delayView.setOnClickListener(this);

        typeView = (TextView) footerView.findViewById(R.id.disclosure_type);
        addressView = (TextView) footerView.findViewById(R.id.disclosure_addr);
        endTimeView = (TextView) footerView.findViewById(R.id.disclosure_end_time);
        remarkView = (TextView) footerView.findViewById(R.id.disclosure_remark);
        contactView = (TextView) footerView.findViewById(R.id.disclosure_contact);
        contactTelView = (TextView) footerView.findViewById(R.id.disclosure_contact_tel);
        typeView.setText(consultationInfo.getConsultationFormText());
        // The address line is visible only when the consultation form is 1, but its text is set
        // either way.
        addressView.setVisibility(consultationInfo.getConsultationForm() == 1 ? View.VISIBLE : View.GONE);
        addressView.setText(buildAddressText());
        contactView.setText("联系人：" + consultationInfo.getContact());
        contactTelView.setText("联系电话：" + consultationInfo.getContactTel());
        endTimeView.setText("交底截止时间：" + consultationInfo.getConsultationEndTime());
        // An empty memo shows a fixed placeholder instead of a blank.
        remarkView.setText("备注：" + (StringUtils.isEmpty(consultationInfo.getMemo()) ? "无" : consultationInfo.getMemo()));

        reasonEdit = (EditText) footerView.findViewById(R.id.edit_consoult_reason);

        // Delay is offered only to identity-type-1 managers in sub-status "GC0401"; this check
        // reads the identity type from preferences again instead of using the field.
        if (PreferenceCache.getInt("identityType") == 1 && isManager && "GC0401".equals(consultationInfo.getProcessSubStatusCode())) {
            delayView.setVisibility(View.VISIBLE);
        } else {
            delayView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes every "####" from the area path and appends the street address; a null or empty path
     * adds nothing. Example: path "A####B" and address "C" produce the label followed by "ABC".
     */
    @NonNull
    private String buildAddressText() {
        String consultationAreaNamePath = consultationInfo.getConsultationAreaNamePath();
        return "交底地址：" + (TextUtils.isEmpty(consultationAreaNamePath) ? "" : consultationAreaNamePath.replace("####", ""))
                +
                consultationInfo.getConsultationAreaAddress();
    }

    /**
     * 显示审核footerView
     */
    private void showReviewFooter(boolean isManager) {
        // Builds the same detail views as the adopt footer, plus a review-state label, a
        // participant list and one action button whose label and visibility depend on identity,
        // manager status and sub-status code.
        footerView =
                LayoutInflater.from(getContext()).inflate(R.layout.activity_visualization_technical_disclosure_review_footer, null);
        delayView = (TextView) footerView.findViewById(R.id.tv_delay_time);
        delayView.setOnClickListener(this);
        typeView = (TextView) footerView.findViewById(R.id.disclosure_type);
        addressView = (TextView) footerView.findViewById(R.id.disclosure_addr);
        contactView = (TextView) footerView.findViewById(R.id.disclosure_contact);
        contactTelView = (TextView) footerView.findViewById(R.id.disclosure_contact_tel);
        endTimeView = (TextView) footerView.findViewById(R.id.disclosure_end_time);
        remarkView = (TextView) footerView.findViewById(R.id.disclosure_remark);
        typeView.setText(consultationInfo.getConsultationFormText());
        addressView.setVisibility(consultationInfo.getConsultationForm() == 1 ? View.VISIBLE : View.GONE);
        addressView.setText(buildAddressText());
        contactView.setText("联系人：" + consultationInfo.getContact());
        contactTelView.setText("联系电话：" + consultationInfo.getContactTel());
        endTimeView.setText("交底截止时间：" + consultationInfo.getConsultationEndTime());
        remarkView.setText("备注：" + (StringUtils.isEmpty(consultationInfo.getMemo()) ? "无" : consultationInfo.getMemo()));


        reviewRecordView = (TextView) footerView.findViewById(R.id.tv_review_record);
        // Consultation status 1, 2 and 3 get their own labels and any other value shows blank; the
        // dialogs send 3 and 2 as review results, matching the last two labels.
        if (consultationInfo.getConsultationStatus() == 1) {
            reviewRecordView.setText("审核中");
        } else if (consultationInfo.getConsultationStatus() == 2) {
            reviewRecordView.setText("未通过");
        } else if (consultationInfo.getConsultationStatus() == 3) {
            reviewRecordView.setText("审核通过");
        } else {
            reviewRecordView.setText("");
        }
        reviewListView = (RecyclerView) footerView.findViewById(R.id.recycler_visual_disclosure_review_list);
        reviewStandardView = (TextView) footerView.findViewById(R.id.tv_review_standard);
        reviewStandardView.setOnClickListener(this);
        // The participant list gets its own adapter and layout manager inside the footer, separate
        // from the outer material list.
        reviewAdapter =
                new VisualizationTechnicalDisclourseReviewAdapter(R.layout.item_activity_visualization_technical_disclosure_review,
                                                                  consultationInfo.getParticipationInfoList());
        reviewListView.setLayoutManager(new LinearLayoutManager(getContext()));
        reviewListView.setAdapter(reviewAdapter);


        // A project with shutdown flag 1 hides both buttons. Otherwise identity 2 sees the button
        // only under "GC0402". Identity-1 managers get it under "GC0403" or "GC0404", with
        // different labels, and get the delay button only under "GC0401". Every other case keeps
        // the visibility of the inflated layout.
        if (consultationInfo.getProjectShutdownFlag() != 1) {
            if (identityType == 2) {
                if ("GC0402".equals(consultationInfo.getProcessSubStatusCode())) {
                    reviewStandardView.setVisibility(View.VISIBLE);
                    reviewStandardView.setText("填写验收标准");
                } else {
                    reviewStandardView.setVisibility(View.GONE);
                }
            } else if (identityType == 1) {
                if (isManager) {//项目负责人：重新发起、开始施工、延期
                    if ("GC0403".equals(consultationInfo.getProcessSubStatusCode())) {
                        reviewStandardView.setVisibility(View.VISIBLE);
                        reviewStandardView.setText(
                                "重新发起技术交底");
                    } else if ("GC0404".equals(consultationInfo.getProcessSubStatusCode())) {
                        reviewStandardView.setVisibility(View.VISIBLE);
                        reviewStandardView.setText("开始施工");
                    } else {
                        reviewStandardView.setVisibility(View.GONE);

                    }
                    if ("GC0401".equals(consultationInfo.getProcessSubStatusCode())) {
                        delayView.setVisibility(View.VISIBLE);
                    } else {
                        delayView.setVisibility(View.GONE);
                    }

                }
            }
        } else {
            reviewStandardView.setVisibility(View.GONE);
            delayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        // The click position is used directly as an index into the attachment list. File type 3
        // opens PhotoSeeActivity with a one-element "select_list"; any other type passes its
        // storage path to loadConsultations.
        VisualizationAttachmentEntity item = consultationInfo.getAttachmentsList().get(position);
        if (item.getFileType() == 3) {
            ArrayList<String> list = new ArrayList<>();
            list.add(item.getStoragePath());
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("select_list", list);
            startActivityWithBundle(PhotoSeeActivity.class, bundle);
        } else {
            ((ConsultationContract.Presenter) presenter).loadConsultations(item.getStoragePath());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tv_visualization_adopt://采纳
                // The listener reads the reasonEdit field only at confirm time, so a dialog built
                // for an earlier footer still uses the current reason box. An empty reason is
                // replaced by a default text and sent with result 3.
                if (adoptDialog == null) {
                    adoptDialog =
                            ConfirmDialog.builder().setTitle("确认是否通过").setConfirmText("确认通过").setCancelText("取消")
                                    .setContext(getContext()).setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_VERTICAL).setListener(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public boolean onConfirm(final ConfirmDialog dialog) {
                                    String reason = reasonEdit.getText().toString();
                                    reason = StringUtils.isEmpty(reason) ? "审核通过" : reason;
                                    ((ConsultationContract.Presenter) presenter).reviewConsultation(identityType,
                                                projectId.toString(),
                                                reason,
                                                3,
                                                consultationInfo);
                                    return super.onConfirm(dialog);
                                }

                                @Override
                                public boolean onCancel(final ConfirmDialog dialog) {
                                    return super.onCancel(dialog);
                                }
                            }).build();
                }
                adoptDialog.show();
                break;
            case R.id.btn_tv_visualization_no_adopt://不采纳
                if (noAdoptDialog == null) {
                    // Result 2 needs a reason; with an empty box only a message is shown and no
                    // request is sent, although onConfirm still returns the superclass value.
                    noAdoptDialog = ConfirmDialog.builder().setTitle("确认是否通过").setConfirmText("不通过").setCancelText("取消")
                            .setContext(getContext()).setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_VERTICAL).setListener(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public boolean onConfirm(final ConfirmDialog dialog) {
                                    String reason = reasonEdit.getText().toString();
                                    if (StringUtils.isEmpty(reason)){
                                        showMessage("审核意见不能为空");
                                    }else {
                                        ((ConsultationContract.Presenter) presenter).reviewConsultation(identityType,
                                                    projectId.toString(),
                                                    reason,
                                                    2,
                                                    consultationInfo);
                                    }

                                    return super.onConfirm(dialog);
                                }

                                @Override
                                public boolean onCancel(final ConfirmDialog dialog) {
                                    return super.onCancel(dialog);
                                }
                            }).build();
                }
                noAdoptDialog.show();
                break;
            case R.id.tv_delay_time:
                // The picker runs from the later of the stored end time and now up to
                // DateUtils.getTimeAfter(1, 50). The picked date goes to deleteConsultation
                // together with the consultation id and the identity type.
                String defaultDelayTime = getDefaultDelayTime();
                String latestTime = DateUtils.formatTime(DateUtils.getTimeAfter(1, 50));
                CustomDatePicker customDatePicker =
                        new CustomDatePicker(getContext2(), date -> {
                            ((ConsultationContract.Presenter) presenter).deleteConsultation(
                                        String.valueOf(consultationInfo.getConsultationId()),
                                        String.valueOf(identityType),
                                        date);
                        }, defaultDelayTime, latestTime); // 日期范围
                customDatePicker.show(defaultDelayTime);
                break;
            case R.id.tv_review_standard:
                // Checks the identity type and sub-status code again, but not the manager or
                // shutdown flag; those two checks exist only in the footer's visibility rules.
                if (identityType == 2) {
                    if ("GC0402".equals(consultationInfo.getProcessSubStatusCode())) {
                        //跳转至验标页面
                        Bundle bundle = new Bundle();
                        bundle.putLong("projectId", projectId);
                        bundle.putInt("identityType", identityType);
                        startActivityForResultWithBundle(getContext(),
                                                         VisualizationReviewStandardListActivity.class,
                                                         REQUEST_REVIEW_STANDARD,
                                                         bundle);
                    }
                } else if (identityType == 1) {
                    // Under "GC0403", identity 1 opens LaunchingTechnicalBasisActivity for a
                    // result with the project id, name and process id. Under "GC0404" it calls
                    // replyConsultation, whose success arrives in showReplyText.
                    if ("GC0403".equals(consultationInfo.getProcessSubStatusCode())) {
                        showToast("加载中...");
                        //跳转至交底依据页面
                        Bundle bundle = new Bundle();
                        bundle.putLong("projectId", projectId);
                        bundle.putString("projectName", projectName);
                        bundle.putLong("projectProcessId", projectProcessId);
                        startActivityForResultWithBundle(getActivity(),
                                                         LaunchingTechnicalBasisActivity.class,
                                                         REQUEST_LAUNCH_BASIS,
                                                         bundle);
                    }
                    if ("GC0404".equals(consultationInfo.getProcessSubStatusCode())) {
                        //开始施工
                        showToast("加载中...");
                        ((ConsultationContract.Presenter) presenter).replyConsultation(String.valueOf(identityType),
                                String.valueOf(projectId));
                    }
                }


                break;
        }
    }

    private String getDefaultDelayTime() {
        // The end time is parsed as "yyyy-MM-dd". If it falls before the current moment, the
        // current time wins, so the picker never starts in the past.
        long choseTime = Math.max(DateUtils.parseTime(consultationInfo.getConsultationEndTime(), "yyyy-MM-dd"),
                                  System.currentTimeMillis());
        return DateUtils.formatTime(choseTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the review-standard screen triggers a refresh, while any result
        // from the launching-basis screen does.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REVIEW_STANDARD) {

            RxBus.a("RefreshTechnicalDetail", null);
        } else if (REQUEST_LAUNCH_BASIS == requestCode) {
            RxBus.a("RefreshTechnicalDetail", null);
        }
    }

}
