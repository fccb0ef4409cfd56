/*
 * List adapter for construct detail rows. Each row shows the survey name and the acceptance status
 * text, picks a status icon from that text, and hides its separator line on the last row.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.visualization.entity.ConstructDetailPartion;

public class ConstructDetailAdapter extends BaseListAdapter<ConstructDetailPartion> {

    public ConstructDetailAdapter(Context context) {
        super(R.layout.item_proceduredetail);
    }

    @Override
    public void bindView(ViewHolder holder, ConstructDetailPartion partion) {
        holder.setText(R.id.survey_name,partion.getSurveyName());
        holder.setText(R.id.acceptancestatus_name,partion.getAcceptanceStatusName());
        // The status text is compared exactly with three labels; any other value, including null,
        // leaves status_img as it was.
        if("审核中".equals(partion.getAcceptanceStatusName())){
            holder.setImageRes(R.id.status_img, R.mipmap.projectdetail_reviewing);
        }else if("已通过".equals(partion.getAcceptanceStatusName())){
            holder.setImageRes(R.id.status_img, R.mipmap.projectdetail_review_pass);
        }else if("未通过".equals(partion.getAcceptanceStatusName())){
            holder.setImageRes(R.id.status_img, R.mipmap.icon_project_normal_review);
        }
        // Both branches set visibility because row views are reused. Example: with 5 items only
        // position 4 hides the line.
        if(holder.getPosition() == getCount()-1){
            holder.setVisible(R.id.line,false);
        }else{
            holder.setVisible(R.id.line,true);
        }
    }
}
