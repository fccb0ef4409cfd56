/*
 * Shows each filter option's name in a row and marks the text view as selected when the item is
 * checked.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.widget.TextView

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.service.helper.FilterItem
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 服务列表filter子列表adapter
 */
class ServiceListFilterChildAdapter : BaseRecyclerViewAdapter<FilterItem, BaseViewHolder>(R.layout.item_service_list_filter_child) {
    override fun convert(holder: BaseViewHolder, item: FilterItem, position: Int) {
        val textView = holder.getView<TextView>(R.id.filter_item_name)

        textView.text = item.name
        textView.isSelected = item.checked

        // A tap only forwards the position; checked is not changed here, so the selection shows
        // only after the owner updates the item and rebinds.
        textView.setOnClickListener { performItemClick(holder.itemView, position) }
    }
}
