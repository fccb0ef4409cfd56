/*
 * List adapter for picking companies. Each row shows the company name and a checkbox whose state
 * is taken from the item's isChoose flag.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.content.Context;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.visualization.entity.CompanyReviewChoose;

/**
 * 描述：企业验收选择
 */
public class ProjectCustructListAdapter extends BaseListAdapter<CompanyReviewChoose> {

    public ProjectCustructListAdapter(Context context) {
        super(R.layout.item_companyreview_choose);
    }

    @Override
    public void bindView(ViewHolder holder, CompanyReviewChoose partion) {
        holder.setText(R.id.company_name, partion.getCompanyName());
        // Each rebind resets the checkbox from isChoose, so any change has to be stored in the
        // item to last.
        holder.setChecked(R.id.cb_company,partion.isChoose());
    }
}
