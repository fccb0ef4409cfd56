/*
 * Binds the acceptance-inspection list, one row per acceptance organisation with its company, a
 * display name, the acceptance opinion, an identity badge and the outcome. It reuses the
 * drawing-review row layout, so both lists bind the same view ids.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.AcceptanceOrgEntity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 项目可视化
 * 可视化预约验收列表
 */
public class VisualizationReviewInspectionAdapter extends BaseRecyclerViewAdapter<AcceptanceOrgEntity,
        BaseViewHolder> {


    public VisualizationReviewInspectionAdapter() {
        super(R.layout.item_visualization_drawing_review);
    }

    @Override
    public int getItemCount() {
        // Counts one row beyond the data, or none while the list is null; for example two
        // organisations report 3.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, AcceptanceOrgEntity entity, int lastPosition) {
        // Badge mapping: 1, 4 and 2 have their own icons, and every other participant type falls
        // back to project_shi.
        int mType = entity.getParticipantType();
        if (mType == 1) {//发包方
            holder.setImageResource(R.id.img_visualization_identity, R.mipmap.project_fa);
        } else if (mType == 4) {//建设单位
            holder.setImageResource(R.id.img_visualization_identity, R.mipmap.project_jian);
        } else if (mType == 2) {//设计单位
            holder.setImageResource(R.id.img_visualization_identity, R.mipmap.project_she);
        } else {//施工单位
            holder.setImageResource(R.id.img_visualization_identity, R.mipmap.project_shi);
        }

        // The account name wins over the member name when non-empty; the opinion is set as it
        // comes, with no empty-string fallback.
        holder.setText(R.id.tv_visualization_review_title, entity.getAcceptanceCompanyName())
                .setText(R.id.tv_review_auditor_name,
                        StringUtils.isEmpty(entity.getAcceptanceOrgAcctName()) ? entity.getAcceptanceOrgMemberName() : entity.getAcceptanceOrgAcctName())
                .setText(R.id.tv_visualization_review_desc, entity.getAcceptanceOpinion())
        ;
        //0反对，1同意
        if (entity.getAcceptanceStatus() == 0) {
            holder.setImageResource(R.id.img_visualization_operation, R.mipmap.icon_project_normal_review);
            holder.setText(R.id.tv_visualization_operation, "未通过");
        } else if (entity.getAcceptanceStatus() == 1) {
            holder.setImageResource(R.id.img_visualization_operation, R.mipmap.icon_project_pass_review);
            holder.setText(R.id.tv_visualization_operation, "通过");
        } else {
            // Any status other than 0 (rejected) or 1 (agreed), such as 2, is shown as 审核中 with
            // the in-review icon.
            holder.setImageResource(R.id.img_visualization_operation, R.mipmap.icon_project_inreview);
            holder.setText(R.id.tv_visualization_operation, "审核中");
        }
    }
}
