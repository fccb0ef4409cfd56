/*
 * Lists attachments by name, with one action button per row whose caption depends on the file
 * type. Taps on the button go to the base adapter's child-click handling.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import android.support.annotation.Nullable;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

public class VisualizationTechnicalDisclourseMaterialAdapter extends BaseRecyclerViewAdapter<VisualizationAttachmentEntity, BaseViewHolder> {
    public VisualizationTechnicalDisclourseMaterialAdapter(@Nullable List<VisualizationAttachmentEntity> data) {
        super(R.layout.item_activity_visualization_technical_disclosure, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisualizationAttachmentEntity item, int position) {
        helper.setText(R.id.technical_item_name, item.getAttachmentName());
        // File type 3 gets the caption 查看 (view). Every other type gets 下载 (download).
        if (item.getFileType() == 3) {
            helper.setText(R.id.btn_find, "查看");
        } else {
            helper.setText(R.id.btn_find, "下载");
        }
        helper.addOnClickListener(R.id.btn_find);
    }
}
