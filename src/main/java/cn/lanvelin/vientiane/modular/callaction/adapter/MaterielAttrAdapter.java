/*
 * Lists material attributes as name–value rows, adding a full-width colon after each name. The
 * data list is given once at construction and may be null.
 */
package cn.lanvelin.vientiane.modular.callaction.adapter;

import android.support.annotation.Nullable;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.callaction.entity.MaterialAttrEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.List;

public class MaterielAttrAdapter extends BaseRecyclerViewAdapter<MaterialAttrEntity, BaseViewHolder> {

    public MaterielAttrAdapter(@Nullable List<MaterialAttrEntity> data) {
        super(R.layout.item_materiel_attr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialAttrEntity item, int position) {
        // setText returns the holder, so both texts are set in one chained call.
        helper.setText(R.id.tv_materiel_key, item.getAttrName() + "：")
                .setText(R.id.tv_materiel_value, item.getAttrValueName());
    }
}
