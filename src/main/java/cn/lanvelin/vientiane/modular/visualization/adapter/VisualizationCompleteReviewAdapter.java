/*
 * Binds one row per participant in the acceptance-criteria review list: company name, a display
 * name, the reason text, an identity badge and a vote-status label with icon. The base adapter is
 * raw-typed, so the inherited convert receives an Object. It forwards that item, cast to
 * ConsultationParticipationEntity, to the typed overload that does the binding. Binds that carry
 * payloads are routed through bindPayloads into the plain full bind, so every update redraws the
 * whole row.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.ConsultationParticipationEntity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

/**
 * 项目可视化
 * 项目验收标准填写审核列表
 */
public class VisualizationCompleteReviewAdapter extends BaseRecyclerViewAdapter {

    public VisualizationCompleteReviewAdapter() {
        super(R.layout.item_activity_visualization_complete_review, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object entity, int position) {
        // Any item that is not a ConsultationParticipationEntity fails here with a
        // ClassCastException.
        convert(holder, (ConsultationParticipationEntity) entity, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayloads((BaseViewHolder) holder, position, payloads);
    }

    @Override
    public void bindPayloads(BaseViewHolder holder, int position, List payloads) {
        // Payloads are ignored: the two-argument bind redraws the row fully, just as on a first
        // bind.
        super.onBindViewHolder(holder, position);
    }

    protected void convert(BaseViewHolder holder, ConsultationParticipationEntity entity, final int position) {
        holder.setText(R.id.tv_visualization_review_title, entity.getParticipantCompany());
        //如果被委托人账号不为空，则显示被委托人账号，如果为空则显示参与方人员名字
        String showName = StringUtils.isEmpty(entity.getParticipantAcctName()) ? entity.getParticipantMemberName() :
                entity.getParticipantAcctName();
        holder.setText(R.id.tv_review_auditor_name, showName);
        String reason = entity.getReason();
        // A null or empty reason is turned into an empty string, so the view always receives a
        // real string.
        holder.setText(R.id.tv_visualization_review_desc, TextUtils.isEmpty(reason) ? "" : reason);

        // Badge by participant type: 1 gives project_fa, 4 project_jian and 2 project_she; any
        // other value, 3 or an unknown one, falls to project_shi.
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
        if (entity.getVoteStatus().intValue() == 1) {
            // Status 1 means pending: label 审核中 with the in-review icon. The status is unboxed
            // with intValue on each test, so it must be non-null when the row binds.
            holder.setText(R.id.tv_visualization_operation, "审核中");
            holder.setImageResource(R.id.img_visualization_operation_img, R.mipmap.icon_project_inreview);
        } else if (entity.getVoteStatus().intValue() == 2) {
            holder.setText(R.id.tv_visualization_operation, "未通过");
            holder.setImageResource(R.id.img_visualization_operation_img, R.mipmap.icon_project_normal_review);
        } else if (entity.getVoteStatus().intValue() == 3) {
            holder.setText(R.id.tv_visualization_operation, "审核通过");
            holder.setImageResource(R.id.img_visualization_operation_img, R.mipmap.icon_project_pass_review);
        }

    }
}
