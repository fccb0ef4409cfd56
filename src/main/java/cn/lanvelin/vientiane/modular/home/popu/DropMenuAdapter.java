/*
 * Renders categories as text rows and keeps one selected row, drawn in the main colour while every
 * other row uses the normal text colour. Changing the selection redraws the list, and the selected
 * category is read back by its index.
 */
package cn.lanvelin.vientiane.modular.home.popu;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.home.entity.CategoryEntity;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class DropMenuAdapter extends BaseRecyclerViewAdapter<CategoryEntity, BaseViewHolder> {
    /**
     * -1 means nothing is selected. Any other value is an index into dataList and is not
     * range-checked here.
     */
    private int selectedPosition = -1;

    public DropMenuAdapter() {
        super(R.layout.item_drop_menu);
    }

    // 未选中或选中第 0 项时返回 null
    public CategoryEntity getSelected(){
        // An index past the end of dataList makes get throw here. For example, selectedPosition 2
        // returns dataList.get(2).
        return selectedPosition == -1 || selectedPosition == 0 ? null :  dataList.get(selectedPosition);
    }

    @Override
    protected void convert(final BaseViewHolder holder, CategoryEntity item, int holderPosition) {
        holder.setText(R.id.tv_content, item.getName());
        if (selectedPosition == holderPosition) {
            holder.setTextColor(R.id.tv_content, ColorUtil.getColor(mContext, R.color.default_main_color));
        } else {
            holder.setTextColor(R.id.tv_content, ColorUtil.getColor(mContext, R.color.default_txt_main_color));
        }
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // The whole list is rebound, not only the old and new rows, so convert recolours both of
        // them.
        notifyDataSetChanged();
    }
}
