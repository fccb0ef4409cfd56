/*
 * Multi-choice list where each item's own flag is its checked state. A row tap toggles that flag
 * and redraws the list. Callers read the choice back with getCheckedItems, and checkItems
 * pre-marks items from another list.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;

import java.util.ArrayList;
import java.util.List;

public class SelectPageMoreAdapter extends BaseListAdapter<SelectItemModel> {

    public SelectPageMoreAdapter(Context mContext) {
        super(R.layout.item_indentity_select_page);
    }

    public List<SelectItemModel> getCheckedItems() {
        // The result is null when there are no items, and an empty list when items exist but none
        // is flagged.
        List<SelectItemModel>  list = null;
        if (items != null) {
            list = new ArrayList<>();
            for (SelectItemModel i : items) {
                if (i.isFlag())
                    list.add(i);
            }
        }
        return list;
    }

    /**
     * Matches by indexOf, so equality decides which items get checked. Flags are only ever set,
     * never cleared. A null or empty argument changes nothing and skips the refresh.
     */
    public void checkItems(List<SelectItemModel> items) {
        if (items != null && items.size() != 0) {
            for (SelectItemModel item : items) {
                int index = this.items.indexOf(item);
                if (index > -1) {
                    this.items.get(index).setFlag(true);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void bindView(ViewHolder holder, final SelectItemModel data) {
        holder.setText(R.id.item_name, data.getTaxName());
        final ImageView checkBox = (ImageView) holder.getView(R.id.checkbox);
        if (data.isFlag()) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.INVISIBLE);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item itself is mutated, so the checked state follows the data across view
                // recycling.
                if (data.isFlag()) {
                    data.setFlag(false);
                } else {
                    data.setFlag(true);
                }
                notifyDataSetChanged();
            }
        });
    }
}
