/*
 * Binds project statuses as a single-choice list and marks the row whose data index equals
 * selectedPosition.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 求购单搜索的项目状态，单选；selectedPosition 为 -1 时没有选中
 */
class ProjectStatusAdapter : BaseRecyclerViewAdapter<ProjectStatus, BaseViewHolder>(R.layout.item_purchase_project_status) {

    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: ProjectStatus, position: Int) {
        // position counts header rows, so the header count is taken off: with one header, row 3 is
        // data item 2. Assigning selectedPosition does not redraw any row by itself.
        val selected = position - headerLayoutCount == selectedPosition
        holder.setText(R.id.status_name, item.name)
                .setVisible(R.id.choose_img, selected)
        holder.getView<android.view.View>(R.id.status_name).isSelected = selected
    }
}
