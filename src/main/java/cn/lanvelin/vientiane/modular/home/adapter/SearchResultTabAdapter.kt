/*
 * Builds the custom view for each search-result tab from its label string. The tab at
 * selectedPosition gets an orange label and an up arrow, and every other tab gets a down arrow.
 * Because the highlight is read from selectedPosition at inflate time, changing that field only
 * affects tab views built afterwards.
 */
package cn.lanvelin.vientiane.modular.home.adapter

import android.content.Context
import android.support.design.widget.TabLayout
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.TabDataAdapter
import cn.lanvelin.vientiane.util.ColorUtil

class SearchResultTabAdapter(var mContext: Context) : TabDataAdapter<String>(){

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * -1 matches no tab position, so no tab is highlighted until a real index is assigned.
     */
    var selectedPosition = -1
    var itemClickListener: OnItemClickListener?=null

    override fun getTabView(parent: TabLayout, position: Int, item: String): View {
        // Passing the parent with attachToRoot false applies the TabLayout's layout params without
        // adding the view to it.
        val view = mInflater.inflate(R.layout.item_search_result_tab, parent, false)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.text = item
        if (selectedPosition==position){
            tvName.setTextColor(ColorUtil.getColor(mContext, R.color.color_done_orange))
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_dropup, 0)
        }else{
            // An unselected tab uses the main text colour only when its text equals one of these
            // three fixed labels; any other text stays orange.
            if (item == "\u7c7b\u76ee" || item == "\u54c1\u724c" || item == "\u533a\u57df") {
                tvName.setTextColor(ColorUtil.getColor(mContext, R.color.default_txt_main_color))
            }else{
                tvName.setTextColor(ColorUtil.getColor(mContext, R.color.color_done_orange))
            }
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_dropdown, 0)
        }
        return view
    }

    interface OnItemClickListener {
        fun itemClick(position:Int)
    }
}
