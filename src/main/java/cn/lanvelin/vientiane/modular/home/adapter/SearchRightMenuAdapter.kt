/*
 * Shows channel menu entries as toggle chips. Each row's look comes from item.check, and tapping a
 * row flips that flag and redraws only that row.
 */
package cn.lanvelin.vientiane.modular.home.adapter

import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.home.entity.RightMenuEntity
import cn.lanvelin.vientiane.util.ColorUtil
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 搜索频道栏目菜单
 */
class SearchRightMenuAdapter : BaseRecyclerViewAdapter<RightMenuEntity, BaseViewHolder>(R.layout.item_search_channel) {

    /**
     * Background and text colour both follow item.check: orange frame with main colour when
     * checked, gray rect with title colour otherwise.
     */
    override fun convert(holder: BaseViewHolder, item: RightMenuEntity, position: Int) {
            holder.setText(R.id.tv_channel_name,item.channelName)
                    .setBackgroundRes(R.id.tv_channel_name,if (item.check) R.drawable.shape_frame_orange else R.drawable.bg_gray_rect)
                    .setTextColor(R.id.tv_channel_name, ColorUtil.getColor(mContext,if(item.check) R.color.default_main_color else R.color.default_txt_title))
                    .setOnClickListener(R.id.tv_channel_name, View.OnClickListener {
                        // The flag is changed on the entity itself, so the state outlives view
                        // reuse; notifyItemChanged then reruns convert for this row.
                        item.check= !item.check
                        notifyItemChanged(position)
                    })
    }
}
