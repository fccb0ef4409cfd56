/*
 * Binds purchase project rows. Each row shows the title, publisher, code and channel, a
 * remaining-days label only while quoting, and a status label with a colored dot. Material rows
 * are inflated into a LinearLayout. When a project has more than three materials, only the first
 * three are shown at first, and an arrow control switches between three and all. The toggle reads
 * the current state from how many child views the layout holds. Each material row gets a status
 * text and an orange or gray style from its own status fields.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PurchaseProjectEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.QuickPurchaseItem
import cn.lanvelin.vientiane.util.ColorUtil
import cn.lanvelin.vientiane.util.DateUtils
import cn.lanvelin.vientiane.util.StringUtils
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 采购-采购项目列表 适配器
 * */
class PurchaseProjectListAdapter : BaseRecyclerViewAdapter<PurchaseProjectEntity, BaseViewHolder>(R.layout.item_purchase_project) {

    private val mInflater by lazy {
        LayoutInflater.from(mContext)
    }

    override fun convert(holder: BaseViewHolder, item: PurchaseProjectEntity, position: Int) {
        holder.setText(R.id.tv_project_name, item.activityTitle)
                .setText(R.id.tv_purchase_name, item.publishMemberName)
                .setText(R.id.tv_activity_code, item.activityCode)
                .setText(R.id.tv_channel_name, item.channelName)

        // Status 1 means quoting. Every other branch hides the label, so a reused row never keeps
        // a previous project's countdown.
        if (item.activityStatus == 1) {// 报价中
            val days =
                    DateUtils.getRemainingDays(
                            DateUtils.parseDate(item.bidEndTime, "yyyy-MM-dd"))
            holder.setVisible(R.id.tv_remaining_time, true)
                    .setText(R.id.tv_remaining_time,
                            StringUtils.getString(mContext, R.string.purchase_project_remaining_days,
                                    days))
        } else {
            holder.setVisible(R.id.tv_remaining_time, false)
        }
        val projectStatus = item.activityStatus
        val tvProjectStatus = holder.getView<TextView>(R.id.tv_project_status)
        setProjectStatus(projectStatus, tvProjectStatus as TextView)

        val linearLayout = holder.getView(R.id.layout_materiel) as LinearLayout

        // Example: with 5 materials the layout first gets 3 rows and the arrow is shown. Each tap
        // then flips between 3 and 5 rows.
        if (item.quickPurchaseItems.size > 3) { // 超过三条显示收起展开
            holder.setVisible(R.id.layout_materiel_arrow, true)
            displayMaterielLayout(subList(item.quickPurchaseItems), linearLayout)

            holder.setOnClickListener(R.id.layout_materiel_arrow, View.OnClickListener {
                // A child count above three can only mean the full list is showing. This branch
                // collapses back to the first three, with the arrow down and the 展开 label.
                // Otherwise it expands to all items, with the arrow up and 收起.
                if (linearLayout.childCount > 3) {// 显示全部
                    displayMaterielLayout(subList(item.quickPurchaseItems), linearLayout)
                    holder.setImageResource(R.id.img_arrow, R.mipmap.arrow_down)
                    holder.setText(R.id.tv_arrow, "展开")
                } else {// 显示3个
                    displayMaterielLayout(item.quickPurchaseItems, linearLayout)
                    holder.setImageResource(R.id.img_arrow, R.mipmap.arrow_up)
                    holder.setText(R.id.tv_arrow, "收起")
                }
            })

        } else {
            displayMaterielLayout(item.quickPurchaseItems, linearLayout)
            holder.setVisible(R.id.layout_materiel_arrow, false)
        }

    }

    /* 获取list前3个*/
    private fun subList(list: List<QuickPurchaseItem>): MutableList<QuickPurchaseItem> {
        val listItems = mutableListOf<QuickPurchaseItem>()
        // Keeps indices 0, 1 and 2. A list shorter than three is copied whole, and an empty list
        // gives an empty result.
        list.forEachIndexed { index, quickPurchaseItem ->
            if (index <= 2) {
                listItems.add(quickPurchaseItem)
            }
        }

        return listItems
    }

    /**
     * 显示项目物料布局
     * */
    private fun displayMaterielLayout(items: List<QuickPurchaseItem>, linearLayout: LinearLayout) {
        // Clearing first is required because the same LinearLayout is refilled on every bind and
        // on each toggle. Without it, rows would pile up and the child-count check in the toggle
        // would be wrong.
        linearLayout.removeAllViews()
        for (index in items.indices) {
            // Inflated without a parent, then attached by addView below.
            val itemView = mInflater.inflate(R.layout.item_purchase_project_materiel, null, false)
            val tvMaterielName = itemView.findViewById(R.id.tv_project_materiel_name) as TextView
            tvMaterielName.text = items[index].materialName

            val tvMaterielStatus = itemView.findViewById(R.id.tv_project_materiel_status) as TextView
            tvMaterielStatus.text = getMaterialStatusStr(items[index].materialStatus, items[index].isOrder)

            // Only material status 1 (quoting) gets the orange highlight. Every other status,
            // including unknown ones, uses the gray frame.
            if (items[index].materialStatus == 1) {
                tvMaterielStatus.setBackgroundResource(R.drawable.bg_rect_orange)
                tvMaterielStatus.setTextColor(ColorUtil.getColor(mContext, R.color.default_main_color))
            } else {
                tvMaterielStatus.setBackgroundResource(R.drawable.shape_frame_gray)
                tvMaterielStatus.setTextColor(ColorUtil.getColor(mContext, R.color.default_txt_hint_color))
            }

            linearLayout.addView(itemView)
        }
    }

    /**
     * 设置项目状态
     * */
    private fun setProjectStatus(projectStatus: Int, tvProjectStatus: TextView) {
        val status: String
        val icoId: Int
        // Resets the text color on every call. Status 6 switches it to the sub color, and a reused
        // view would otherwise keep that color.
        tvProjectStatus.setTextColor(ColorUtil.getColor(mContext, R.color.default_txt_title))
        when (projectStatus) {
            1 -> {
                status = "报价中"
                icoId = R.drawable.ic_green_dot
            }
            2 -> {
                status = "待成交"
                icoId = R.drawable.shape_oval_dot
            }
            3 -> {
                status = "部分成交"
                icoId = R.drawable.shape_oval_dot
            }
            4 -> {
                status = "全部成交"
                icoId = R.drawable.ic_orange_dot
            }
            5 -> {
                status = "已失效"
                icoId = R.drawable.ic_gray_dot
            }
            6 -> {
                status = "已关闭"
                // A resource id of 0 removes the left drawable, so closed projects show no dot.
                icoId = 0
                tvProjectStatus.setTextColor(ColorUtil.getColor(mContext, R.color.default_txt_sub_color))
            }
            else -> {
                // Covers every value outside 1 to 6.
                status = "已结束"
                icoId = R.drawable.ic_gray_dot
            }
        }
        tvProjectStatus.text = status
        tvProjectStatus.setCompoundDrawablesWithIntrinsicBounds(icoId, 0, 0, 0)
    }

    /**
     *获取物料状态字符串
     * materialStatus 物料状态
     * isOrder 是否下单
     */
    private fun getMaterialStatusStr(materialStatus: Int, isOrder: Int): String {
        var materialStatusStr = ""
        // Status 3 is split by isOrder: 1 gives 已下单 and anything else gives 已成交. Statuses 2 and 4
        // share the same label. Values outside 1 to 5 leave the label blank.
        when (materialStatus) {
            1 -> materialStatusStr = "报价中"
            2 -> materialStatusStr = "报价结束"
            3 ->
                if (isOrder == 1) {
                    materialStatusStr = "已下单"
                } else {
                    materialStatusStr = "已成交"
                }
            4 ->
                materialStatusStr = "报价结束"
            5 -> materialStatusStr = "已关闭"
        }
        return materialStatusStr
    }
}
