/*
 * Binds each area entity to one list row as a single line of text. The line joins the origin
 * region path and address, a "----" separator, and the terminus region path and address.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseListAdapter;
import cn.lanvelin.vientiane.basic.ViewHolder;
import cn.lanvelin.vientiane.modular.visualization.entity.VisibleAreaEntity;

public class AreaAdapter extends BaseListAdapter<VisibleAreaEntity>{
    /**
     * This one buffer is reused for every bind, so bindView clears it first.
     */
    private StringBuffer builder =new StringBuffer();
    public AreaAdapter(){
        super(R.layout.item_area_list);
    }
    @Override
    public void bindView(ViewHolder viewHolder, VisibleAreaEntity visibleAreaEntity) {
        builder.setLength(0);
        // Positions start at zero, so the first row is labelled 区域1.
        builder.append("区域").append(String.valueOf(viewHolder.getPosition() + 1)).append("：")
                .append(visibleAreaEntity.getOriginAreaNamePath())
                .append(visibleAreaEntity.getOriginAddress()).append("----")
                .append(visibleAreaEntity.getTerminusAreaNamePath())
                .append(visibleAreaEntity.getTerminusAreaAddress());
        // Every "####" inside the joined text is removed before it is shown.
        viewHolder.setText(R.id.tv_area, builder.toString().replaceAll("####",""));
    }
}
