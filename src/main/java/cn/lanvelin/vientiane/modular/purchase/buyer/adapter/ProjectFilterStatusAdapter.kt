/*
 * Single-choice list of project statuses drawn as checkboxes. `check` holds the selected position,
 * and -1 means nothing is selected. Tapping a box or calling setCheckCode changes the selection.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.widget.CheckBox
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

class ProjectFilterStatusAdapter : BaseRecyclerViewAdapter<ProjectStatus, BaseViewHolder>(R.layout.item_project_filter_status) {

    var check: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun convert(holder: BaseViewHolder, status: ProjectStatus, position: Int) {
        var checkBox = holder.getView(R.id.radio) as CheckBox
        // Only the row at `check` is shown as checked.
        checkBox.isChecked = position == check
        checkBox.text = status.name
        checkBox.setOnClickListener {
            // The click closure captures the position from bind time.
            check = position
            notifyDataSetChanged()
        }
    }

    fun getCheckItem(): ProjectStatus? {
        return getItem(check)
    }

    /**
     * Scans every item, so when several statuses share the code, the last one wins. With no match,
     * `check` keeps its old value.
     */
    fun setCheckCode(code: Int) {
        for (i in 0 until itemCount) {
            var projectStatus = getItem(i)
            if (projectStatus != null && projectStatus.code == code) {
                check = i
            }
        }
    }

}
