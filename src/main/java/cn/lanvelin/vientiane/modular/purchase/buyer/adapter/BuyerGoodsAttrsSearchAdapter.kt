/*
 * Lists material attributes with a check icon on the one that matches the current selection. A tap
 * on a row goes through the base adapter's item click handling.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.MaterialAttr
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 求购项目属性
 */
class BuyerGoodsAttrsSearchAdapter : BaseRecyclerViewAdapter<MaterialAttr, BaseViewHolder>(R.layout.item_buyer_goods_attrs_search) {

    /**
     * 当前选择
     */
    var materialAttr: MaterialAttr? = null
        set(value) {
            field = value
            // Every row must be rebound here, because the previously checked row has to hide its
            // icon while the new one shows it.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, attr: MaterialAttr?, position: Int) {
        holder.setText(R.id.attr_name, attr?.name)
                .setVisible(R.id.select_icon, MaterialAttr.isSelected(materialAttr, attr))
                .setOnClickListener(R.id.item_layout, View.OnClickListener {
                    performItemClick(holder.getView<View>(R.id.item_layout), position)
                })
    }
}
