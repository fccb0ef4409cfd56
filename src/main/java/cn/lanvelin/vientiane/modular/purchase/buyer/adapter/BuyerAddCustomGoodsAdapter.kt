/*
 * Lists a custom material's attributes, one row each, with a name that is tapped to pick and a
 * value that is typed. Typed values are written straight into the MaterialAttr items, so whoever
 * owns the list reads the current values from its data. Every change is reported through
 * ActionListener. Picking a name and deleting a row are both left to the listener, and rows for
 * public attributes have no delete button.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.MaterialAttr
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 自定义物料的属性：名称（点选）和值（填写）；非公共属性可删除
 */
class BuyerAddCustomGoodsAdapter : BaseRecyclerViewAdapter<MaterialAttr, BaseViewHolder>(R.layout.item_buyer_add_custom_goods) {

    private var actionListener: ActionListener? = null

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    /** Replaces the attribute at a data position. */
    fun setData(position: Int, attr: MaterialAttr) {
        // Redraws all rows and then reports the change, so a replacement counts as a data change
        // for the listener.
        data[position] = attr
        notifyDataSetChanged()
        actionListener?.onDataChanged()
    }

    override fun convert(holder: BaseViewHolder, item: MaterialAttr, position: Int) {
        holder.setText(R.id.attr_name, item.attrName)
                .setVisible(R.id.delete_btn, !item.isPublicAttr)
                .setOnClickListener(R.id.attr_name) { actionListener?.onItemClick(position) }
                .setOnClickListener(R.id.delete_btn) { actionListener?.onItemDelete(position - headerLayoutCount) }
        val value = holder.getView<EditText>(R.id.attr_value)
        (value.tag as? TextWatcher)?.let { value.removeTextChangedListener(it) }
        value.setText(item.attrValue)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                item.attrValue = s.toString()
                actionListener?.onDataChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        value.addTextChangedListener(watcher)
        // Kept in the tag so the next bind of this view can remove it.
        value.tag = watcher
    }

    interface ActionListener {
        /** An attribute value was changed. */
        fun onDataChanged()

        /** Delete the attribute at this data position. */
        fun onItemDelete(position: Int)

        /** Pick another attribute for the row at this adapter position. */
        fun onItemClick(position: Int)
    }
}
