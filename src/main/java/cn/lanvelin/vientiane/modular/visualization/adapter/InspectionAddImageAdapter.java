/*
 * RecyclerView adapter for picked inspection images. Each cell loads the image at
 * getShowPicturePath, and its delete button removes that item and then reports the position to an
 * optional DeleteListener.
 */
package cn.lanvelin.vientiane.modular.visualization.adapter;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

public class InspectionAddImageAdapter extends BaseRecyclerViewAdapter<UploadResultEntity, BaseViewHolder> {
    /**
     * When null, a delete still removes the item, only without a callback.
     */
    private DeleteListener onDeleteListener;

    public interface  DeleteListener{
        void onDelete(int position);
    }

    public InspectionAddImageAdapter() {
        super(R.layout.item_inspection_addimg);
    }

    public void setOnDeleteListener(DeleteListener listener){
        this.onDeleteListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadResultEntity item, int position) {
        helper.setImageUrl(R.id.add_img,item.getShowPicturePath());

        helper.setOnClickListener(R.id.img_del, v -> {
            // Removal comes before the callback, so the listener sees the list already shortened;
            // the position is the one captured when the cell was bound.
            remove(position);
            if(onDeleteListener != null){
                onDeleteListener.onDelete(position);
            }
        });
    }
}
