/*
 * Binds each ProjectStatus to an item_project_status row. The row's look depends only on the
 * entity's checked state, which is read again on every bind.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.adapter;

import android.widget.LinearLayout;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.ProjectStatus;

/**
 * Selectable status chips; a checked item gets blue text, frame and tick, others grey.
 */
public class ProjectStatusAdapter extends BaseListAdapter<ProjectStatus>{

    public ProjectStatusAdapter(){
        super(R.layout.item_project_status);
    }

    @Override
    public void bindView(ViewHolder viewHolder, ProjectStatus entity) {
        viewHolder.setText(R.id.status_name,entity.getName());
        // The cast requires project_status_layout to be a LinearLayout.
        LinearLayout view =(LinearLayout) viewHolder.getView(R.id.project_status_layout);
        // Both branches set text colour, background and icon visibility. A reused row therefore
        // never keeps the previous entity's checked look.
        if(entity.isChecked()){
            // This passes the colour resource id, so setTextColor must resolve ids for the colour
            // to appear.
            viewHolder.setTextColorRes(R.id.status_name,R.color.default_blue_color);
            view.setBackgroundResource(R.drawable.shape_frame_blue);
            // The icon is set each time it is shown; when unchecked it is only hidden.
            viewHolder.setImageRes(R.id.choose_img,R.mipmap.select_icon_right);
            viewHolder.setVisible(R.id.choose_img,true);
        }else {
            viewHolder.setTextColorRes(R.id.status_name,R.color.default_txt_main_color);
            view.setBackgroundResource(R.drawable.shape_solid_light_grey);
            viewHolder.setVisible(R.id.choose_img,false);
        }
    }
}
