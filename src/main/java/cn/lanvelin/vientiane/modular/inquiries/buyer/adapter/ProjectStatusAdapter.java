/*
 * Binds one project-status option. The item's check flag drives the selected state of the row and
 * its label, and whether the check image shows.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class ProjectStatusAdapter extends BaseRecyclerViewAdapter<ProjectStatus, BaseViewHolder> {

    public ProjectStatusAdapter() {
        super(R.layout.item_project_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectStatus item, int position) {
        LinearLayout layout = helper.getView(R.id.project_status_layout);
        TextView statusName = helper.getView(R.id.status_name);
        ImageView img = helper.getView(R.id.choose_img);
        boolean isCheck = item.isCheck();
        // The layout and the label both take the selected state, so their drawables can reflect
        // the check.
        layout.setSelected(isCheck);
        statusName.setSelected(isCheck);
        // GONE rather than INVISIBLE, so an unchecked row reserves no space for the image.
        img.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        statusName.setText(item.getName());
    }
}
