/*
 * Turns each history keyword into a tag view for a FlowLayout.
 */
package cn.lanvelin.vientiane.modular.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.widget.flowlayout.FlowLayout
import cn.lanvelin.vientiane.widget.flowlayout.TagAdapter

/**
 * 搜索历史关键字标签
 */
class SearchHistoryAdapter(var mContext: Context) : TagAdapter<String>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun getView(parent: FlowLayout, position: Int, t: String): View {
        // Inflated with attachToRoot false so the FlowLayout adds the view itself; a new TextView
        // is made on every call.
        val tvTag = mInflater.inflate(R.layout.item_search_history_tag, parent, false) as TextView
        tvTag.text = t
        return tvTag
    }
}
