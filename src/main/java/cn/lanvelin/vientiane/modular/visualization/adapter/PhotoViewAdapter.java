/*
 * RecyclerView adapter that shows each attachment's image in an item_photo_view cell, loaded from
 * getStoragePath. It keeps no other state and reacts to no clicks.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class PhotoViewAdapter extends BaseRecyclerViewAdapter<VisualizationAttachmentEntity, BaseViewHolder> {

    public PhotoViewAdapter() {
        super(R.layout.item_photo_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, VisualizationAttachmentEntity item, int position) {
        helper.setImageUrl(R.id.img, item.getStoragePath());
    }
}
