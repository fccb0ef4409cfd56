/*
 * Single-choice list of options. The chosen item is tracked by index, not by a flag on the item.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

public class SelectPageAdapter extends BaseListAdapter<SelectItemModel> {

    public SelectPageAdapter(Context mContext) {
        super(R.layout.item_select_page);
    }

    /**
     * -1 means nothing is chosen.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so the old row loses its check and the new one gains it.
        this.notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public SelectItemModel getSelectedItem(){
        return items != null ? items.get(selectedPosition) : null;
    }

    @Override
    public void bindView(ViewHolder holder, SelectItemModel data) {
        holder.setText(R.id.item_name, data.getTaxName());
        ImageView checkBox = (ImageView) holder.getView(R.id.checkbox);
        // The mark follows the stored index compared with this holder's position, not any state
        // held in the item.
        if (selectedPosition == holder.getPosition()) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the checkbox space, so labels stay aligned whether or not a row is
            // checked.
            checkBox.setVisibility(View.INVISIBLE);
        }
    }
}
