/*
 * Backs a ListView showing one level of regions and remembers one chosen row. Each row shows a
 * region name, and the chosen row gets a check mark and a disabled name. Callers can get the
 * chosen entity back from getSelectedRegion. Changing the list or the selection redraws the rows,
 * and clear drops both.
 */
package cn.lanvelin.vientiane.modular.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.dialog.entity.BaseRegionEntity;

import java.util.List;

public class RegionAdapter extends BaseAdapter {

    private List<BaseRegionEntity> regions;
    /**
     * -1 means nothing is chosen; any other value is an index into regions, and setRegions leaves
     * it unchanged.
     */
    private int selectedPosition = -1;

    @Override
    public Object getItem(int position) {
        return getRegion(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redrawing is needed so the check mark and enabled state move to the new row.
        notifyDataSetChanged();
    }

    public List<BaseRegionEntity> getRegions() {
        return regions;
    }

    public void setRegions(List<BaseRegionEntity> regions) {
        this.regions = regions;
        notifyDataSetChanged();
    }

    public void clear() {
        regions = null;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is chosen, there is no list, or the index is past the list's end.
     * For example, position 5 with a 3-item list returns null.
     */
    public BaseRegionEntity getSelectedRegion() {
        if (selectedPosition == -1 || regions == null || regions.size() <= selectedPosition) {
            return null;
        }
        return regions.get(selectedPosition);
    }


    @Override
    public int getCount() {
        return regions == null ? 0 : regions.size();
    }

    /**
     * No bounds or null check is made: callers must pass a position below getCount.
     */
    public BaseRegionEntity getRegion(int position) {
        return regions.get(position);
    }

    /**
     * Row ids are region codes, so ListView item ids identify regions rather than rows.
     */
    @Override
    public long getItemId(int position) {
        return getRegion(position).getRegionCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when there is none to recycle. The holder kept in the view's
        // tag saves repeated findViewById calls on reused rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_region_selecter, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.textView);
            holder.checkMarkView = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BaseRegionEntity region = getRegion(position);
        holder.nameView.setText(region.getRegionName());//地区名
        // A row counts as chosen when its code equals the chosen row's code, so all rows sharing
        // that code are marked. This reads regions directly, so selectedPosition must be within
        // the list.
        boolean selected = selectedPosition != -1 && regions.get(selectedPosition).getRegionCode() == region.getRegionCode();
        holder.nameView.setEnabled(!selected);//如果当前已经选择，则不能再次选择这个
        holder.checkMarkView.setVisibility(selected ? View.VISIBLE : View.GONE);//显示当前已经选择的
        return convertView;
    }


    class ViewHolder {
        TextView nameView;
        ImageView checkMarkView;
    }

}
