/*
 * Shows a project's completion-acceptance review: lazyLoad asks the CompleteReviewPresenter for
 * the completion info, and showCompleteInfo builds a header (address, contacts, deadline, memo,
 * status, photo strip), a footer button and the participant list from it. The current user is
 * matched through acct_id, member_id and identityType in PreferenceCache. A user who may still
 * vote gets approve and reject controls; anyone else sees a footer button whose label and action
 * depend on identityType and the process sub-status code. Clicks go to the presenter, and its
 * success callbacks call lazyLoad again, which rebuilds the screen from fresh data.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.visualization.contract.CompleteInfoContract;
import cn.lanvelin.vientiane.modular.visualization.activity.LaunchingProjectCompletedActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationCompleteSuccessActivity;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationCompleteMaterialAdapter;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationCompleteReviewAdapter;
import cn.lanvelin.vientiane.modular.visualization.presenter.CompleteReviewPresenter;
import cn.lanvelin.vientiane.modular.visualization.entity.CompleteInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.ConsultationParticipationEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * 可视化竣工验收评论列表
 */

public class VisualizationCompleteReviewFragment extends BaseMvpFragment implements View.OnClickListener,CompleteInfoContract.View2,
        BaseRecyclerViewAdapter.OnItemClickListener{

    RecyclerView reviewList;
    private VisualizationCompleteReviewAdapter reviewAdapter;
    private View headerView;
    private LinearLayout reviewLayout;
    /**
     * Both come from the arguments and are sent as strings in presenter calls; without arguments
     * they stay null and String.valueOf turns them into "null".
     */
    private Long projectId,projectProcessId;//projectId项目id，projectProcessId流程id
    RecyclerView pictureList;
    private VisualizationCompleteMaterialAdapter materialAdapter;
    private CompleteInfoEntity completeInfo;
    private View footerView;
    private TextView completeButton;
    /**
     * Request code for the completion-success screen; onActivityResult finishes the host activity
     * only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE3=1;
    /**
     * Taken from the header only when the vote branch of showCompleteInfo runs; both dialog
     * confirm handlers read it.
     */
    private EditText reasonEdit;
    /**
     * Built on the first approve click and reused afterwards; its listener reads the completeInfo
     * field at confirm time, so it sees the latest loaded data.
     */
    private ConfirmDialog adoptDialog;
    /**
     * Stays 1 when the fragment has no arguments; 1 and 3 are the only values that give the footer
     * button an action.
     */
    private int identityType=1;
    private ConfirmDialog noAdoptDialog;
    /**
     * A value of 1 makes lazyLoad show a placeholder instead of requesting data.
     */
    private int checkStatus;
    private String projectName;
    /**
     * Filled by the generated VisualizationCompleteReviewFragment_ViewBinding and handed to the
     * base class by createContentView.
     */
    @BindView(R.id.layout_content)
    View layout_content;

    @Override
    protected Presenter createPresenter() {
        // Delegates so the presenter is a CompleteInfoContract.Presenter, which every cast in this
        // class relies on.
        return createPresenter22();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visualization_complete_review;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // identityType is read from preferences, not the bundle, and only when arguments
            // exist.
            identityType = PreferenceCache.getInt("identityType");
            projectId = bundle.getLong("projectId");
            projectProcessId=bundle.getLong("projectProcessId");
            checkStatus=bundle.getInt("checkStatus");
            projectName=bundle.getString("projectName");
        }
        reviewList = (RecyclerView) findView(R.id.recycler_visual_complete_review_list);
    }

    @Override
    protected View createContentView() {
        return layout_content;
    }

    @Override
    protected void lazyLoad() {
        // Returns before any request, so showCompleteInfo never runs and no header or list is
        // built in this state.
        if (checkStatus == 1) {
            promptLayout.showPromptText(R.mipmap.img_not_done, "暂未进行竣工验收");
            return;
        }
        ((CompleteInfoContract.Presenter)presenter).loadCompleteInfo(String.valueOf(projectId),String.valueOf(projectProcessId));
    }

    protected CompleteInfoContract.Presenter createPresenter22() {
        return new CompleteReviewPresenter(this);
    }

    @Override
    public void showCompleteInfo(CompleteInfoEntity info) {
        showLoading();
        completeInfo=info;
        // The header and footer must exist before initReviewList attaches them and before the
        // branch below reads reviewLayout and completeButton; each call inflates new ones, so a
        // reload replaces the old views.
        initHeaderAndFooter();
        initReviewList();
        //能否投票
        if (canVote(completeInfo) && info.getProjectShutdownFlag()!=1) {
            reviewLayout.setVisibility(View.VISIBLE);
            TextView adoptTv = headerView.findViewById(R.id.btn_tv_visualization_adopt);
            TextView noAdoptTv = headerView.findViewById(R.id.btn_tv_visualization_no_adopt);
            reasonEdit = headerView.findViewById(R.id.edit_consoult_reason);
            adoptTv.setOnClickListener(this);
            noAdoptTv.setOnClickListener(this);
        } else {
            reviewLayout.setVisibility(View.GONE);
            // The read-only branch fills the list, then picks the footer button. For example,
            // identityType 1 where the project manager account equals acct_id and the sub-status
            // is "GC0602" shows "确认竣工"; identityType 3 with "GC0604" shows "重新发起竣工验收"; any other
            // case, or a shutdown flag of 1, hides it.
            reviewAdapter.setNewData(completeInfo.getConsultationParticipationList());
            if (identityType==1 && info.getProjectManagerAcctId().longValue()== PreferenceCache.getLong("acct_id") && info.getProjectShutdownFlag()!=1) {
                if ("GC0602".equals(completeInfo.getProcessSubStatusCode())) {
                    completeButton.setVisibility(View.VISIBLE);
                    completeButton.setText("确认竣工");
                } else {
                    completeButton.setVisibility(View.GONE);
                }
            } else if (identityType==3 && info.getProjectShutdownFlag()!=1) {
                if ("GC0604".equals(completeInfo.getProcessSubStatusCode())) {
                    completeButton.setVisibility(View.VISIBLE);
                    completeButton.setText("重新发起竣工验收");
                } else {
                    completeButton.setVisibility(View.GONE);
                }
            } else {
                completeButton.setVisibility(View.GONE);
            }
        }
        setDataLoaded(true);
    }

    @Override
    public void showProjectName(String entity) {
        ToastUtil.showToast(entity);
    }

    /**
     * Inflated with a null parent because the views become adapter header and footer; the photo
     * adapter takes completeInfo.getImages(), so completeInfo must be set before this call.
     */
    protected void initHeaderAndFooter(){
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.activity_visualization_complete_review_header, null);

        footerView = LayoutInflater.from(getContext()).inflate(R.layout.activity_visualization_complete_review_footer, null);
        completeButton = footerView.findViewById(R.id.tv_complete);
        completeButton.setOnClickListener(this);

        reviewLayout = headerView.findViewById(R.id.lyt_review_write);
        pictureList=headerView.findViewById(R.id.recycler_visual_pic);
        materialAdapter=new VisualizationCompleteMaterialAdapter(R.layout.item_activity_visualization_complete_material,completeInfo.getImages());
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pictureList.setLayoutManager(layoutManager);
        // Taps on a photo go to onItemClick, which opens a viewer for that single image.
        materialAdapter.setOnItemClickListener(this);
        pictureList.setAdapter(materialAdapter);

        TextView address=headerView.findViewById(R.id.complete_addr);
        TextView contact=headerView.findViewById(R.id.complete_contact);
        TextView contactTel=headerView.findViewById(R.id.complete_contact_tel);
        TextView endTime=headerView.findViewById(R.id.complete_end_time);
        TextView remark=headerView.findViewById(R.id.complete_remark);

        address.setText(getAddressText());
        endTime.setText(String.format("验收截止时间:%s", completeInfo.getConsultationEndTime()));
        contact.setText(String.format("联系人:%s", completeInfo.getContact()));
        contactTel.setText(String.format("联系电话:%s", completeInfo.getContactTel()));
        // An empty memo is shown as "无".
        remark.setText(String.format("备注:%s", StringUtils.isEmpty(completeInfo.getMemo()) ? "无" : completeInfo.getMemo()));

        TextView reviewRecord=headerView.findViewById(R.id.tv_review_record);

        // Status 1, 2 and 3 map to the in-review, rejected and approved labels; any other value
        // leaves the text empty.
        if(completeInfo.getConsultationStatus()==1){
            reviewRecord.setText("审核中");
        }else if(completeInfo.getConsultationStatus()==2){
            reviewRecord.setText("未通过");
        }else if(completeInfo.getConsultationStatus()==3){
            reviewRecord.setText("审核通过");
        }else{
            reviewRecord.setText("");
        }
    }

    @NonNull
    private String getAddressText() {
        String areaNamePath = completeInfo.getConsultationAreaNamePath();
        // Area path segments are separated by "####"; removing the separators turns "A####B" into
        // "AB", and an empty path adds nothing before the street address.
        return "验收地址："+(TextUtils.isEmpty(areaNamePath)?"":areaNamePath.replace("####", "")) + completeInfo.getConsultationAreaAddress();
    }

    private void initReviewList() {
        // A new adapter is built on every load, so the freshly inflated header and footer go onto
        // a clean list.
        reviewAdapter = new VisualizationCompleteReviewAdapter();
        reviewList.setLayoutManager(new LinearLayoutManager(getContext()));
        reviewList.setAdapter(reviewAdapter);
        reviewAdapter.addHeaderView(headerView);
        reviewAdapter.addFooterView(footerView);
    }

    @Override
    protected void initListeners(View view) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tv_visualization_adopt: //提交审核通过意见
                if (adoptDialog == null) {
                    adoptDialog = ConfirmDialog.builder()
                            .setTitle("确认是否通过")
                            .setConfirmText("确认通过")
                            .setCancelText("取消")
                            .setContext(getContext())
                            .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_VERTICAL)
                            .setListener(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public boolean onConfirm(ConfirmDialog dialog) {
                                    // Approval accepts an empty opinion and falls back to "审核通过",
                                    // then submits status "3" with the user's participation id and
                                    // identityType.
                                    String opinion = reasonEdit.getText().toString();
                                    String msg = StringUtils.isEmpty(opinion) ? "审核通过" : opinion;
                                    ((CompleteInfoContract.Presenter) presenter).submitConsultation(String.valueOf(completeInfo.getConsultationId()), String.valueOf(projectProcessId), msg, getParticipationId(completeInfo), String.valueOf(projectId), "3",String.valueOf(identityType));
                                    return super.onConfirm(dialog);
                                }

                                @Override
                                public boolean onCancel(ConfirmDialog dialog) {
                                    return super.onCancel(dialog);
                                }
                            })
                            .build();
                }
                adoptDialog.show();
                break;
            case R.id.btn_tv_visualization_no_adopt: //提交审核不通过意见
                if (noAdoptDialog == null) {
                    noAdoptDialog = ConfirmDialog.builder()
                            .setTitle("确认是否通过")
                            .setConfirmText("不通过")
                            .setCancelText("取消")
                            .setContext(getContext())
                            .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_VERTICAL)
                            .setListener(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public boolean onConfirm(ConfirmDialog dialog) {
                                    String opinion = reasonEdit.getText().toString();
                                    // Rejection needs a reason: an empty opinion only shows a
                                    // message and sends nothing; otherwise the opinion is
                                    // submitted with status "2".
                                    if (StringUtils.isEmpty(opinion)) {
                                        showMessage("审核意见不能为空");
                                    } else {
                                        ((CompleteInfoContract.Presenter) presenter).submitConsultation(String.valueOf(completeInfo.getConsultationId()), String.valueOf(projectProcessId), opinion, getParticipationId(completeInfo), String.valueOf(projectId), "2",String.valueOf(identityType));
                                    }
                                    return super.onConfirm(dialog);
                                }

                                @Override
                                public boolean onCancel(ConfirmDialog dialog) {
                                    return super.onCancel(dialog);
                                }
                            })
                            .build();
                }
                noAdoptDialog.show();
                break;
            case R.id.tv_complete: //确认竣工或重新发起竣工验收
                // Re-checks the same role and sub-status rules that set the button's visibility:
                // identityType 1 with "GC0602" uploads the completion file, and identityType 3
                // with "GC0604" opens the relaunch screen with the ids and project name.
                if (identityType == 1) {
                    if ("GC0602".equals(completeInfo.getProcessSubStatusCode())) {
                        ((CompleteInfoContract.Presenter) presenter).uploadCompleteFile(String.valueOf(identityType), String.valueOf(projectId));
                    }
                } else if (identityType == 3) {
                    if ("GC0604".equals(completeInfo.getProcessSubStatusCode())) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("projectProcessId", projectProcessId);
                        bundle.putLong("projectId", projectId);
                        bundle.putString("projectName", projectName);
                        startActivityWithBundle(LaunchingProjectCompletedActivity.class, bundle);
                    }
                }
                break;
        }
    }

    @Override
    public void showBuildUnit(String entity) {
        // Shows the review-success toast, then lazyLoad rebuilds header, footer and list so the
        // vote controls match the new state.
        ToastUtil.showToast("竣工审核成功");
        //重新请求数据
        lazyLoad();
    }

    @Override
    public void showDesignUnit(String entity) {
        ToastUtil.showToast("竣工审核失败");
    }

    @Override
    public void showSupervisionUnit(String entity) {
        // After completion is confirmed the data is reloaded and the success screen is opened with
        // REQUEST_CODE3; a RESULT_OK from it closes the host activity.
        ToastUtil.showToast("确认竣工成功");
        //重新请求数据
        lazyLoad();
        Bundle bundle=new Bundle();
        bundle.putString("projectName",projectName);
        startActivityForResultWithBundle(getActivity(), VisualizationCompleteSuccessActivity.class, REQUEST_CODE3, bundle);
    }

    @Override
    public void showContractor(String entity) {
        ToastUtil.showToast("确认竣工失败");
    }

    @Override
    public void showStartDate(String entity) {
        ToastUtil.showToast("重新发起竣工验收成功");
        // Reloads so the footer button reflects the relaunched acceptance.
        lazyLoad();
    }

    @Override
    public void showEndDate(String entity) {
        ToastUtil.showToast("重新发起竣工验收失败");
    }

    /**
     * 判断能否投票
     */
    boolean canVote(CompleteInfoEntity info) {
        // True on the first participant entry whose account, member and participant type equal the
        // stored acct_id, member_id and identityType and whose voteStatus is 1; null info or a
        // null list gives false.
        boolean canVote = false;
        if (info != null && info.getConsultationParticipationList() != null) {
            for (ConsultationParticipationEntity entity : info.getConsultationParticipationList()) {
                if (entity.getParticipantAcctId() == PreferenceCache.getLong("acct_id") &&
                        entity.getParticipantMemberId() == PreferenceCache.getLong("member_id") &&
                        entity.getParticipantType() == PreferenceCache.getInt("identityType") &&
                        entity.getVoteStatus() == 1) {
                    canVote = true;
                    break;
                }
            }
        }

        return canVote;
    }

    /**
     * 获取当前用户的竣工验收参与人id
     */
    private String getParticipationId(CompleteInfoEntity entity) {
        // Uses the same match as canVote but ignores voteStatus; with no match the empty string is
        // returned and passed to the presenter unchanged.
        String participationId = "";
        if (entity != null && entity.getConsultationParticipationList() != null) {
            for (ConsultationParticipationEntity data :
                    entity.getConsultationParticipationList()) {
                if (data.getParticipantAcctId() == PreferenceCache.getLong("acct_id")
                        && data.getParticipantMemberId() == PreferenceCache.getLong("member_id")
                        && data.getParticipantType() == (PreferenceCache.getInt("identityType"))) {
                    participationId = String.valueOf(data.getConsultationParticipationId());
                    break;
                }
            }
        }
        return participationId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed so that other requests or a cancelled success screen leave the
        // activity open.
        if(resultCode==Activity.RESULT_OK&&requestCode==REQUEST_CODE3){
            getActivity().finish();
        }
    }

    @Override
    public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        VisualizationAttachmentEntity entity = materialAdapter.getItem(position);
        // Only the tapped image goes to the viewer, as a one-element list under "select_list".
        ArrayList<String> selectedImagePath = new ArrayList<>();
        selectedImagePath.add(entity.getStoragePath());
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("select_list", selectedImagePath);
        startActivityWithBundle(PhotoSeeActivity.class, bundle);
    }
}
