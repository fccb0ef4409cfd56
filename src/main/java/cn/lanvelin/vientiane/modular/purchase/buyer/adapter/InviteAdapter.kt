/*
 * Lets the buyer pick suppliers to invite, with the chosen ones listed first and the rest of the
 * loaded ones after. Two lists are kept, the selection and the loaded data. Every change to either
 * list rebuilds the rows through refresh. Suppliers are matched by supplierEntName, not by object.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.widget.CheckBox
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.InvitedSupplierEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 邀请供应商：已选的供应商在前，其余可邀请的在后；点选切换邀请
 */
class InviteAdapter : BaseRecyclerViewAdapter<InvitedSupplierEntity, BaseViewHolder>(R.layout.item_invite_supplier) {

    /**
     * The list is used as given, not copied, so the caller and this adapter share it.
     */
    private var selectedList: MutableList<InvitedSupplierEntity> = ArrayList()
    private var dataList: MutableList<InvitedSupplierEntity> = ArrayList()

    /**
     * Returns the live selection. Changes made by the caller show only after the next refresh.
     */
    fun getSelectedList(): MutableList<InvitedSupplierEntity> = selectedList

    fun setSelectedList(list: MutableList<InvitedSupplierEntity>) {
        selectedList = list
        refresh()
    }

    fun getDataList(): MutableList<InvitedSupplierEntity> = dataList

    fun setDataList(list: MutableList<InvitedSupplierEntity>) {
        dataList = list
        refresh()
    }

    /**
     * Two entries with the same name count as one supplier.
     */
    private fun isSelected(item: InvitedSupplierEntity) = selectedList.any { it.supplierEntName == item.supplierEntName }

    /** The selected suppliers first, then the others of the loaded list. */
    private fun refresh() {
        val rows = ArrayList<InvitedSupplierEntity>(selectedList)
        // With A selected and data B, A, C, the rows become A, B, C, so A is not listed twice.
        dataList.filterTo(rows) { !isSelected(it) }
        setNewData(rows)
    }

    override fun convert(holder: BaseViewHolder, item: InvitedSupplierEntity, position: Int) {
        holder.setText(R.id.supplier_ent_name, item.supplierEntName)
        val check = holder.getView<CheckBox>(R.id.check_item)
        check.isChecked = isSelected(item)
        check.setOnClickListener {
            // Unchecking removes every entry with that name. The refresh then moves the row back
            // among the others, or to the front when it is checked.
            if (isSelected(item)) selectedList.removeAll { it.supplierEntName == item.supplierEntName } else selectedList.add(item)
            refresh()
        }
    }
}
