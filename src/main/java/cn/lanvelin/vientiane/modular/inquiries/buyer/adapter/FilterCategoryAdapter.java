/*
 * Lists filter category names and paints the row at selectedPosition gray, with every other row
 * white. Setting a new selection rebinds all visible rows, which clears the previous highlight.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.FilterCategory;

import java.util.List;

public class FilterCategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    List<FilterCategory> categories;
    /**
     * -1 leaves every row white.
     */
    private int selectedPosition = -1;

    public FilterCategoryAdapter(Context context, List<FilterCategory> categories) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.categories = categories;
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getCount() == 0)
            return null;
        CategoryViewHolder holder;
        if (convertView == null) {
            // Inflated only when no view is recycled. The holder keeps both child views, so later
            // binds skip findViewById.
            convertView = inflater.inflate(R.layout.item_category, null);
            holder = new CategoryViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.category_name);
            holder.layoutView = (LinearLayout) convertView.findViewById(R.id.item_category_layout);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.nameView.setText(categories.get(position).getName());
        // Both branches set the background because a recycled view may still carry another row's
        // gray highlight.
        if(selectedPosition == position){
            holder.layoutView.setBackgroundResource(R.color.default_bg_gray);
        }else {
            holder.layoutView.setBackgroundResource(R.color.color_white);
        }
        return convertView;
    }

    private class CategoryViewHolder {
        private TextView nameView;
        private LinearLayout layoutView;
    }
}
