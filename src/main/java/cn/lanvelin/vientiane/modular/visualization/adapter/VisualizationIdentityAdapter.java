/*
 * Lists the identities a user can choose for a project, each row with its name, a type badge and a
 * selection marker. The marker is visible only on the row whose position equals selectedPosition,
 * which callers read and write through the getter and setter.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationIdentityEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 选择项目身份
 */

public class VisualizationIdentityAdapter extends BaseRecyclerViewAdapter<VisualizationIdentityEntity,
        BaseViewHolder> {

    /**
     * Position of the chosen row; it starts at 0, so the first row is marked until another
     * position is set.
     */
    private int selectedPosition;

    public VisualizationIdentityAdapter() {
        super(R.layout.item_visualization_identity);
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value; rows show the new marker once the caller has them rebound.
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, VisualizationIdentityEntity entity, int position) {
        holder.setText(R.id.visualization_identity_name, entity.getAuthName());

        // Defaults to project_shi, so auth types other than 1, 2 and 4, such as 3, keep that
        // badge.
        int resource = R.mipmap.project_shi;
        switch (entity.getAuthType()) {
            case 1:
                resource = R.mipmap.project_fa;
                break;
            case 2:
                resource = R.mipmap.project_she;
                break;
            case 4:
                resource = R.mipmap.project_jian;
                break;
        }
        holder.setImageResource(R.id.visualization_identity_type, resource);

        if (position == selectedPosition) {
            holder.setVisible(R.id.visualization_identity_select, true);
        } else {
            holder.setVisible(R.id.visualization_identity_select, false);
        }
    }
}
