/*
 * Binds the project list, where each row shows name, creation time, a coloured status disc, the
 * sub-status name and, for some stages, an action button. The button text depends on both the
 * project's sub-status, decoded into ProjectStatus2, and the user's identity type, read from
 * PreferenceCache once at construction. A project with status 1 skips the decoding and gets a grey
 * disc with no button. The button's click is registered with addOnClickListener at the end of
 * every bind.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ProjectStatus2;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationProjectEntity;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 可视化项目列表
 *
 */
public class VisualizationProjectListAdapter extends BaseRecyclerViewAdapter<VisualizationProjectEntity,
        BaseViewHolder> {
    /**
     * 1表示发包方，2表示设计单位，3表示施工安装单位，4表示建设单位
     */
    private int identityType;

    public VisualizationProjectListAdapter() {
        super(R.layout.item_visualization_project_list);
        // Read only here, so a change of identity in preferences reaches rows only through a newly
        // built adapter.
        identityType = PreferenceCache.getInt("identityType");
    }


    @Override
    protected void convert(BaseViewHolder holder, VisualizationProjectEntity entity, int position) {
        // The button is hidden first on every bind so a recycled row never keeps a previous
        // project's action; it is shown again only when an action text is chosen below.
        holder.setText(R.id.tv_visualization_project_name, entity.getProjectName())
                .setText(R.id.tv_visualization_project_time, entity.getCreateTime())
                .setVisible(R.id.btn_tv_visualization_project_operation, false);

        int projectStatus = entity.getProjectStatus();
        // Orange is the fallback disc when the sub-status is not decoded or its case sets no
        // colour, for example WAITING_ACCEPTANCE or DRAWING_SUBMIT.
        int resource = R.drawable.shape_disc_orange;
        // Empty means no action button for this row.
        String operationText = "";
        if (projectStatus == 1) {
            resource = R.drawable.shape_disc_gary;
        } else {
            // When decoding yields null, the orange disc stays and no button appears.
            ProjectStatus2 projectStatus2 = ProjectStatus2.formatEnumByParams(entity.getSubStatusSwitch());
            if (projectStatus2 != null) {
                switch (projectStatus2) {
                    case WAITING_ACCEPTANCE://待验收
                        ProjectStatus2.WAITING_ACCEPTANCE.getDesc();
                        break;
                    case ALREADY_ESTABLISHED://已立项
                        ProjectStatus2.ALREADY_ESTABLISHED.getDesc();
                        resource = R.drawable.shape_disc_blue;
                        break;
                    case DRAWING_DESIGN://图纸设计
                        ProjectStatus2.DRAWING_DESIGN.getDesc();
                        resource = R.drawable.shape_disc_blue;
                        break;
                    case DRAWING_SUBMIT://图纸发起中
                        ProjectStatus2.DRAWING_SUBMIT.getDesc();
                        break;
                    case DRAWING_CONFIRM://会审准备中
                        ProjectStatus2.DRAWING_SUBMIT.getDesc();
                        // Only the issuing party (type 1) may start the drawing joint review from
                        // here; other identities see a blue disc with no button.
                        if (identityType == 1) {//发包方
                            operationText = "发起图纸会审";
                        }
                        resource = R.drawable.shape_disc_blue;
                        break;
                    case WAITING_REVIEW_DRAWING://会审中
                        ProjectStatus2.WAITING_REVIEW_DRAWING.getDesc();
                        // The joint review action is offered to every identity, not only to one
                        // party.
                        operationText = "图纸会审审核";
                        break;
                    case NO_ADOPT_DRAWING_REVIEW://图纸会审没有通过
                        ProjectStatus2.NO_ADOPT_DRAWING_REVIEW.getDesc();
                        if (identityType == 1) {//发包方
                            operationText = "重新图纸设计";
                        }
                        resource = R.drawable.shape_disc_red;
                        break;
                    case ADOPT_DRAWING_REVIEW://图纸会审通过
                        ProjectStatus2.ADOPT_DRAWING_REVIEW.getDesc();
                        if (identityType == 1) {//发包方
                            operationText = "发起技术交底";
                        }
                        resource = R.drawable.shape_disc_green;
                        break;
                    case WAITING_TECHNICAL_BASIS://技术交底中
                        ProjectStatus2.WAITING_TECHNICAL_BASIS.getDesc();
                        // As with the drawing review, every identity gets the technical-briefing
                        // review action.
                        operationText = "技术交底审核";
                        break;
                    case NO_ADOPT_TECHNICAL_BASIS://技术交底没有通过
                        ProjectStatus2.NO_ADOPT_TECHNICAL_BASIS.getDesc();
                        if (identityType == 1) {//发包方
                            operationText = "重新发起技术交底";
                        }
                        resource = R.drawable.shape_disc_red;
                        break;
                    case ADOPT_TECHNICAL_BASIS://技术交底通过
                        ProjectStatus2.ADOPT_TECHNICAL_BASIS.getDesc();
                        // Three identities get different actions at this stage: 1 agrees to
                        // construction, 3 starts it and 2 fills in acceptance criteria, while type
                        // 4 gets no button. For example, identityType 2 shows 填写验收标准 beside a
                        // green disc.
                        if (identityType == 1) {//发包方
                            operationText = "同意施工";
                        } else if (identityType == 3) {//施工单位
                            operationText = "开始施工";
                        } else if (identityType == 2) {//设计单位
                            operationText = "填写验收标准";
                        }
                        resource = R.drawable.shape_disc_green;
                        break;
                    case SUBMIT_ACCEPTANCE_CRITERIA://验收标准申报中
                        ProjectStatus2.SUBMIT_ACCEPTANCE_CRITERIA.getDesc();
                        if (identityType == 1) {//发包方
                            operationText = "开始施工";
                        }
                        resource = R.drawable.shape_disc_red;
                        break;
                    case ENGINEERING_CONSTRUCTION://施工中
                        ProjectStatus2.ENGINEERING_CONSTRUCTION.getDesc();
                        if (identityType == 3) {//施工单位
                            operationText = "施工完成";
                        }
                        resource = R.drawable.shape_disc_blue;
                        break;
                    case CONSTRUCTION_COMPLETION://施工完成
                        ProjectStatus2.CONSTRUCTION_COMPLETION.getDesc();
                        // Both the construction unit (3) and the issuing party (1) may start
                        // completion acceptance.
                        if (identityType == 3 || identityType == 1) {//施工单位 或者 发包方
                            operationText = "发起竣工验收";
                        }
                        resource = R.drawable.shape_disc_green;
                        break;
                    case WAITING_COMPLETION_AUDITED://监理审核中
                        // No colour is set here, so the row keeps the orange fallback disc.
                        operationText = "竣工验收审核";
                        break;
                    case COMPLETION_ACCEPTANCE_PASS://监理审核通过
                        ProjectStatus2.COMPLETION_ACCEPTANCE_PASS.getDesc();
                        if (identityType == 1) {//发包方
                            operationText = "确认竣工";
                        }
                        resource = R.drawable.shape_disc_green;
                        break;
                    case NO_COMPLETION_ACCEPTANCE_PASS://监理审核不通过
                        ProjectStatus2.COMPLETION_ACCEPTANCE_PASS.getDesc();
                        if (identityType == 3) {//施工单位
                            operationText = "重新发起竣工验收";
                        }
                        resource = R.drawable.shape_disc_green;
                        break;
                    case COMPLETION_PROJECT://已竣工项目
                    // Completed projects and any other decoded status share the grey disc and get
                    // no button.
                    default:
                        ProjectStatus2.COMPLETION_PROJECT.getDesc();
                        resource = R.drawable.shape_disc_gary;
                        break;
                }
            }
        }

        // The label comes from the entity's sub-status name, not from the enum, so the text and
        // the disc colour are set independently.
        holder.setText(R.id.tv_visualization_project_status, entity.getSubStatusName());
        holder.setImageResource(R.id.img_visualization_project_status, resource);
        // Shows the button only when a case above chose an action: NO_ADOPT_DRAWING_REVIEW with
        // identityType 1 gives 重新图纸设计, while with identityType 3 the button stays hidden.
        if (!StringUtils.isEmpty(operationText)) {
            holder.setVisible(R.id.btn_tv_visualization_project_operation, true);
            holder.setText(R.id.btn_tv_visualization_project_operation, operationText);
        }
        // The click listener is registered even while the button is hidden; the hosting list opens
        // the project on it, whose stage tab holds the action.
        holder.addOnClickListener(R.id.btn_tv_visualization_project_operation);
    }
}
