/*
 * Displays each standard as one line of text: its name and its value joined by a full-width colon.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationReviewStandardListItemEntity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class VisualizationStandardDataAdapter extends BaseRecyclerViewAdapter<VisualizationReviewStandardListItemEntity, BaseViewHolder> {

    public VisualizationStandardDataAdapter() {
        super(R.layout.item_standar_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisualizationReviewStandardListItemEntity item, int position) {
        // A null or empty value leaves just the name and the colon, as in "name：".
        helper.setText(R.id.tv_attr, item.name + "：" + (StringUtils.isEmpty(item.value) ? "" : item.value));
    }
}
