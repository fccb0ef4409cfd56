/*
 * Binds each attachment's file name and size into a row. A tap on the row's item_layout goes to
 * the base adapter's item-click dispatch.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.view.View

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.service.helper.DetailsBasicData
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 详情 - 附件 列表适配器
 */
class DetailsBasicAdjunctAdapter : BaseRecyclerViewAdapter<DetailsBasicData.Adjunct, BaseViewHolder>(
        R.layout.item_service_details_adjunct) {
    override fun convert(holder: BaseViewHolder, item: DetailsBasicData.Adjunct, position: Int) {
        holder.setText(R.id.file_name, item.fileName)
                .setText(R.id.file_size, item.fileSize)
        // The position is the one captured at bind time, so the click reports the row as it was
        // last bound.
        holder.getView<View>(R.id.item_layout).setOnClickListener { performItemClick(holder.itemView, position) }
    }
}
