/*
 * Turns search-history strings into tags for a FlowLayout, each a fresh TextView inflated from
 * item_service_search_history_tag that shows its string. clearData empties the tags by handing
 * null to the TagAdapter's setData.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.widget.flowlayout.FlowLayout
import cn.lanvelin.vientiane.widget.flowlayout.TagAdapter

/**
 * 服务项目搜索历史标签
 */
class SearchHistoryTagAdapter(context: Context) : TagAdapter<String>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(parent: FlowLayout, position: Int, t: String): View {
        val tag = inflater.inflate(R.layout.item_service_search_history_tag, parent, false) as TextView
        tag.text = t
        return tag
    }

    /**
     * 清空标签
     */
    fun clearData() {
        setData(null)
    }
}
