/*
 * RecyclerView adapter for completion material attachments. Each cell loads the attachment's
 * storage path into img_attach as a small image through GlideUtil. Binds that carry payloads are
 * routed to bindPayloads, which does the same full bind as one without payloads.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;
import cn.lanvelin.vientiane.util.GlideUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

public class VisualizationCompleteMaterialAdapter extends BaseRecyclerViewAdapter<VisualizationAttachmentEntity,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, VisualizationAttachmentEntity item, int position) {
        GlideUtil.loadImage(mContext, item.getStoragePath(), helper.getView(R.id.img_attach), GlideUtil.ImageSize.SMALL_IMAGE);


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {

        bindPayloads((BaseViewHolder)holder,position,payloads);
    }

    /**
     * Unlike the other adapters here, the caller chooses the layout id and the initial list.
     */
    public VisualizationCompleteMaterialAdapter(int layoutResId, @Nullable List datas) {
        super(layoutResId, datas);
    }

    /**
     * Does not read payloads and calls the base class's two-argument onBindViewHolder, so a
     * payload update redraws the whole cell.
     */
    @Override
    public void bindPayloads(BaseViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder,position);
    }
}
