/*
 * RecyclerView adapter for choosing one survey identity. Each row shows the auth name and always
 * hides the type label. It shows the selection mark only on the row whose position equals
 * selectedPosition.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.SurveyEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

/**
 * 描述：身份选择adapter
 */
public class SurveyAdapter extends BaseRecyclerViewAdapter<SurveyEntity, BaseViewHolder> {


    /**
     * 当前选中的角标
     */
    private int selectedPosition;

    public SurveyAdapter() {
        super(R.layout.item_visualization_identity);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index and notifies nothing, so rows change only when they are next
        // bound.
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, SurveyEntity item, int position) {
        helper.setText(R.id.visualization_identity_name, item.getAuthName());

        helper.setVisible(R.id.visualization_identity_type, false);

        // selectedPosition starts at 0, so the first row shows as selected until the caller sets
        // another index.
        if (position == selectedPosition) {
            helper.setVisible(R.id.visualization_identity_select, true);
        } else {
            helper.setVisible(R.id.visualization_identity_select, false);
        }

    }
}
