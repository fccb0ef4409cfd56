/*
 * Shows filter groups as rows, each with the group's code as a title and a nested three-column
 * grid of its selectable children. The first bind of a row creates the child adapter. It also
 * installs a click listener that flips a child's checked flag. When a recycled row is bound again,
 * the existing child adapter is reused and only its data is replaced. Checked state lives on the
 * children objects themselves, which is why clearChecked can reset it directly.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.service.helper.FilterGroup
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

class ServiceListFilterGroupAdapter : BaseRecyclerViewAdapter<FilterGroup, BaseViewHolder>(R.layout.item_service_list_filter_group) {

    override fun convert(holder: BaseViewHolder, item: FilterGroup, position: Int) {
        holder.setText(R.id.group_title, item.code)
        val children = holder.getView<RecyclerView>(R.id.selector_items)
        // Only a nested list without a child adapter goes through setup; recycled rows take the
        // else branch.
        if (children.adapter == null || children.adapter !is ServiceListFilterChildAdapter){
            children.layoutManager = GridLayoutManager(children.context, 3)
            // Keeps the inner grid out of nested scrolling with the outer list.
            children.isNestedScrollingEnabled = false
            val adapter = (children.adapter ?: ServiceListFilterChildAdapter().apply {
                this.setNewData(item.children)
                children.adapter = this
            }) as ServiceListFilterChildAdapter
            // Tapping a child toggles its checked state
            adapter.setOnItemClickListener { _, _, childPosition ->
                adapter.data[childPosition].apply {
                    this.checked = !this.checked
                    adapter.notifyItemChanged(childPosition)
                }
            }
        } else {
            val adapter = children.adapter as ServiceListFilterChildAdapter
            adapter.setNewData(item.children)
        }
    }

    fun clearChecked(){
        data.forEach {group ->
            val list = group.children
            // Groups with an empty child list are skipped.
            if(!CollectionUtils.isCollectionEmpty(list)){
                list.forEach {chil ->
                    chil.checked = false
                }
            }
            notifyDataSetChanged()
        }
    }
}
