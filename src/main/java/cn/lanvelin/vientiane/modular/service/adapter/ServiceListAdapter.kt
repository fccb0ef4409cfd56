/*
 * Binds each service order's channel, number, state, content and a time line into a list row. A
 * tap on the row goes to onItemClickListener when one is set.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.view.View

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.service.helper.ServiceListItem
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 服务列表适配器
 */
class ServiceListAdapter : BaseRecyclerViewAdapter<ServiceListItem, BaseViewHolder>(R.layout.item_service_list) {
    override fun convert(holder: BaseViewHolder, item: ServiceListItem, position: Int) {
        holder.setText(R.id.icon, item.channelEncode())
                .setText(R.id.title, item.orderNoEncode())
                .setText(R.id.status, item.orderStateEncode())
                .setText(R.id.content, item.orderContentEncode())
                .setText(R.id.time, getTime(item))
                .setOnClickListener(R.id.item_layout, View.OnClickListener { v: View -> onItemClickListener?.onItemClick(this@ServiceListAdapter, holder.itemView, position) })
    }

    /**
     * Panorama items show their creation time through the create_time format string; all other
     * items show their end time through end_time.
     */
    private fun getTime(item: ServiceListItem): String {
        return if (item.isPanorama) {
            mContext.getString(R.string.create_time, item.createTimeEncode())
        } else {
            mContext.getString(R.string.end_time, item.endTimeEncode())
        }
    }
}
