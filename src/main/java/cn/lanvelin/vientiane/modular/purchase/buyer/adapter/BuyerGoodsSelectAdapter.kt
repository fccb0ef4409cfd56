/*
 * Lists selectable materials with a check box per row and collects the checked ones as the result.
 * The checked set is kept apart from the rows, so rebinding a recycled row restores its box from
 * that set. Single taps and select-all both report to the listener, and callers read the count or
 * a copy of the checked items.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.widget.CheckBox
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 可选物料列表：每行一个勾选框，勾选的物料作为结果返回
 */
class BuyerGoodsSelectAdapter : BaseRecyclerViewAdapter<MaterialResponseEntity.PageDateEntity, BaseViewHolder>(R.layout.item_buyer_goods_select) {

    /**
     * Checked state is held per item, not per position.
     */
    private val checkedItems = ArrayList<MaterialResponseEntity.PageDateEntity>()

    private var listener: OnItemCheckedChangedListener? = null

    override fun convert(holder: BaseViewHolder, item: MaterialResponseEntity.PageDateEntity, position: Int) {
        holder.setText(R.id.goods_name, item.materialName)
                .setText(R.id.goods_attr, item.materialDesc)
        val checkBox = holder.getView<CheckBox>(R.id.check_item)
        checkBox.isChecked = checkedItems.contains(item)
        checkBox.setOnClickListener {
            // The click has already toggled the box, so isChecked is the new state both for the
            // set and for the listener.
            if (checkBox.isChecked) checkedItems.add(item) else checkedItems.remove(item)
            listener?.onItemCheckedChanged(checkBox.isChecked, position)
        }
    }

    fun setOnItemCheckedChangedListener(l: OnItemCheckedChangedListener) {
        listener = l
    }

    fun getCheckedCount(): Int = checkedItems.size

    /**
     * Returns a copy, so changing it does not change this adapter's selection.
     */
    fun getCheckedItems(): ArrayList<MaterialResponseEntity.PageDateEntity> = ArrayList(checkedItems)

    /**
     * Checks or unchecks every loaded item, then reports the change once with position -1.
     */
    fun setAllChecked(checked: Boolean) {
        // With 25 rows loaded, checking all gives 25 checked items. Rows loaded after that stay
        // unchecked.
        checkedItems.clear()
        if (checked) {
            checkedItems.addAll(data)
        }
        notifyDataSetChanged()
        listener?.onItemCheckedChanged(checked, -1)
    }

    interface OnItemCheckedChangedListener {
        fun onItemCheckedChanged(checked: Boolean, position: Int)
    }
}
