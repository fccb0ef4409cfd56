/*
 * RecyclerView adapter for project search results. Each item_visualization_project_search row
 * shows only the project name, in tv_name.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationProjectEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class ProjectSearchAdapter extends BaseRecyclerViewAdapter<VisualizationProjectEntity, BaseViewHolder> {

    public ProjectSearchAdapter() {
        super(R.layout.item_visualization_project_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisualizationProjectEntity item, int position) {
        helper.setText(R.id.tv_name, item.getProjectName());
    }

    public void search(String name){


    }
}
