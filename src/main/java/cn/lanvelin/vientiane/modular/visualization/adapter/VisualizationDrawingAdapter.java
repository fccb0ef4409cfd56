/*
 * Binds participant rows for the drawing-design review list, each showing company, a display name,
 * reason, an identity badge and the vote result. Any vote status other than 2 or 3 is treated as
 * still under review, so every row gets some label and icon.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationParticipationEntity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 项目可视化
 * 图纸设计审核列表
 */
public class VisualizationDrawingAdapter extends BaseRecyclerViewAdapter<VisualizationParticipationEntity,
        BaseViewHolder> {

    public VisualizationDrawingAdapter() {
        super(R.layout.item_visualization_drawing_review);
    }

    @Override
    public int getItemCount() {
        // Reports one row more than the data list holds, and none while the list is null; for
        // example three participants give a count of 4.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, VisualizationParticipationEntity entity, int lastPosition) {
        // The name shown is the account name when present, otherwise the member name; an empty
        // reason becomes an empty string.
        holder.setText(R.id.tv_visualization_review_title, entity.getParticipantCompany())
                .setText(R.id.tv_review_auditor_name,
                        StringUtils.isEmpty(entity.getParticipantAcctName()) ? entity.getParticipantMemberName() : entity.getParticipantAcctName())
                .setText(R.id.tv_visualization_review_desc, StringUtils.isEmpty(entity.getReason()) ? "" : entity.getReason());

        // Same mapping as the other review lists: 1, 4 and 2 get their own badges, and everything
        // else gets the project_shi badge.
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

        //1 待审核
        //2 不通过
        //3 通过
        if (entity.getVoteStatus() == 2) {
            holder.setImageResource(R.id.img_visualization_operation, R.mipmap.icon_project_normal_review);
            holder.setText(R.id.tv_visualization_operation, "未通过");
        } else if (entity.getVoteStatus() == 3) {
            holder.setImageResource(R.id.img_visualization_operation, R.mipmap.icon_project_pass_review);
            holder.setText(R.id.tv_visualization_operation, "通过");
        } else {
            // Any status other than 2 or 3, including 1 and unexpected values, shows 审核中 with the
            // in-review icon.
            holder.setImageResource(R.id.img_visualization_operation, R.mipmap.icon_project_inreview);
            holder.setText(R.id.tv_visualization_operation, "审核中");
        }
    }
}
