/*
 * Shows each participant's review on one row: company, reviewer name, reason, a role icon, and a
 * vote status with its own icon.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.ConsultationParticipationEntity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

public class VisualizationTechnicalDisclourseReviewAdapter extends BaseRecyclerViewAdapter<ConsultationParticipationEntity,BaseViewHolder> {

    public VisualizationTechnicalDisclourseReviewAdapter(int layoutResId, @Nullable List<ConsultationParticipationEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultationParticipationEntity item, int position) {
        helper.setText(R.id.tv_visualization_review_title, item.getParticipantCompany());
        // The account name is preferred. The member name is shown only when the account name is
        // empty.
        if (StringUtils.isEmpty(item.getParticipantAcctName())) {
            helper.setText(R.id.tv_review_auditor_name, item.getParticipantMemberName());
        }else {
            helper.setText(R.id.tv_review_auditor_name, item.getParticipantAcctName());
        }
        String reason = item.getReason();
        // A null reason is shown as empty text.
        helper.setText(R.id.tv_visualization_review_desc, TextUtils.isEmpty(reason) ? "" : reason);
        int ParticipantType = item.getParticipantType();
        // Role icon by type: 1 contracting party, 4 supervision, 2 design, anything else
        // construction.
        if (ParticipantType == 1) {
            //发包单位
            helper.setImageResource(R.id.img_visualization_identity, R.mipmap.project_fa);
        } else if (ParticipantType == 4) {
            //监理单位
            helper.setImageResource(R.id.img_visualization_identity, R.mipmap.project_jian);
        } else if (ParticipantType == 2) {
            //设计单位
            helper.setImageResource(R.id.img_visualization_identity, R.mipmap.project_she);
        } else {
            //施工
            helper.setImageResource(R.id.img_visualization_identity, R.mipmap.project_shi);
        }
        // Status 1 reads 审核中 (under review), 2 reads 未通过 (not passed) and 3 reads 审核通过 (approved).
        // Any other value leaves both status views as they were last set.
        if (item.getVoteStatus() == 1) {
            helper.setText(R.id.tv_visualization_operation, "审核中");
            helper.setImageResource(R.id.img_visualization_operation_img, R.mipmap.icon_project_inreview);

        } else if (item.getVoteStatus() == 2) {
            helper.setText(R.id.tv_visualization_operation, "未通过");
            helper.setImageResource(R.id.img_visualization_operation_img, R.mipmap.icon_project_normal_review);

        } else if (item.getVoteStatus() == 3) {
            helper.setText(R.id.tv_visualization_operation, "审核通过");
            helper.setImageResource(R.id.img_visualization_operation_img, R.mipmap.icon_project_pass_review);

        }
    }
}
