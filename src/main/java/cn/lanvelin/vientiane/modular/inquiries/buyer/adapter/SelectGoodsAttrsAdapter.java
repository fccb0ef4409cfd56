/*
 * Lists strings and shows a check mark only on the row at selectedPosition, which
 * setSelectedPosition sets before rebinding the list.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;

public class SelectGoodsAttrsAdapter extends BaseListAdapter<String>{


    public SelectGoodsAttrsAdapter(){
        super(R.layout.item_select_goods_attrs);
    }

    private int selectedPosition = -1;

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(ViewHolder holder, String obj) {
        holder.setText(R.id.item_name,obj);
        ImageView checkbox = (ImageView)holder.getView(com.m7.imkfsdk.R.id.checkbox);
        if(selectedPosition == holder.getPosition()){
            checkbox.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether a
            // row is checked or not.
            checkbox.setVisibility(View.INVISIBLE);
        }
    }
}
