/*
 * Fills the buyer's project-details header from one project response. onCreateView inflates the
 * layout, and each text view is looked up through findView the first time it is used. setData then
 * writes every field, picks the status label and the supplier-scope text, and wires the click
 * handlers. Taps are passed to the listener set with setCustomClickListener, together with this
 * builder and the response.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseProjectResponseEntity
import cn.lanvelin.vientiane.util.ViewBuilder

/**
 * 项目详情的Header视图创建提供者
 */
class ProjectDetailsHeaderBuilder(viewGroup: ViewGroup) : ViewBuilder(viewGroup) {

    /**
     * Each lookup runs once, on first use. The cast throws if the view found for the id is not a
     * TextView.
     */
    private val projectName: TextView by lazy { findView<View>(R.id.project_name) as TextView }
    private val projectStatus: TextView by lazy { findView<View>(R.id.project_status) as TextView }
    private val projectNum: TextView by lazy { findView<View>(R.id.project_num) as TextView }
    private val projectReleaseTime: TextView by lazy { findView<View>(R.id.project_release_time) as TextView }
    private val projectEndTime: TextView by lazy { findView<View>(R.id.project_end_time) as TextView }
    private val channelName: TextView by lazy { findView<View>(R.id.project_channel_name) as TextView }
    private val minQuoteCount: TextView by lazy { findView<View>(R.id.min_quote_count) as TextView }
    private val buyerName: TextView by lazy { findView<View>(R.id.buyer_name) as TextView }
    private val receivingCycle: TextView by lazy { findView<View>(R.id.receiving_cycle) as TextView }
    private val receivingAddress: TextView by lazy { findView<View>(R.id.receiving_address) as TextView }
    private val joinSeller: TextView by lazy { findView<View>(R.id.join_seller) as TextView }
    private val joinSellerCount: TextView by lazy { findView<View>(R.id.invite_seller_count) as TextView }
    private val inviteSellerCount: TextView by lazy { findView<View>(R.id.invite_seller_count) as TextView }
    private val remark: TextView by lazy { findView<View>(R.id.remark) as TextView }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // attachToRoot is false, so the view is returned unattached and parent only supplies its
        // layout params.
        return inflater.inflate(R.layout.header_buyer_project_details, parent, false)
    }

    /**
     * This stays null until a listener is set, and the safe calls in the click handlers make taps
     * do nothing until then.
     */
    private var customClickListener: CustomClickListener? = null

    fun setCustomClickListener(listener: CustomClickListener) {
        customClickListener = listener
    }

    /** The invited-supplier list handed to the invite list screen, built on the first click. */
    var bundle: Bundle? = null

    /**
     * Null counts become 0 before formatting, so a null expectReceiveCycle yields the
     * receive_cycle_day string formatted with 0.
     */
    fun setData(response: QuickPurchaseProjectResponseEntity) {
        projectName.text = response.activityTitle
        setLevel(projectStatus, response.activityStatus)
        projectNum.text = response.activityCode
        projectReleaseTime.text = response.publishTime
        projectEndTime.text = response.bidEndTime
        minQuoteCount.text = formatString(response.quoteSupplierMinCnt ?: 0, R.string.quote_seller_count)
        channelName.text = response.channelName
        buyerName.text = response.publishMemberName
        receivingCycle.text = formatString(response.expectReceiveCycle ?: 0, R.string.receive_cycle_day)
        receivingAddress.text = response.receiveMessage

        // A value other than 1, 2 or 3 leaves whatever text the view already had.
        when (response.supplierScope) {
            3 -> joinSeller.text = "全部供应商询价"
            2 -> joinSeller.text = "仅限白名单供应商询价"
            1 -> joinSeller.text = "邀请供应商询价"
        }

        // The invite count is shown only for scope 1 and is hidden for every other value,
        // including null.
        inviteSellerCount.visibility = if (response.supplierScope == 1) View.VISIBLE else View.GONE
        inviteSellerCount.text = response.invatedSupplierInfoNums.toString()
        receivingAddress.text = response.receiveMessage
        remark.text = response.memo

        // The handlers read customClickListener at tap time, so a listener set after setData still
        // receives the clicks.
        joinSeller.setOnClickListener {
            customClickListener?.onJoinSellerClick(this, response)
        }

        joinSellerCount.setOnClickListener {
            customClickListener?.onJoinSellerClick(this, response)
        }
    }

    private fun setLevel(view: TextView, level: Int?) {
        // A null status falls back to 1. The same number sets the status icon's drawable level, so
        // 4 gives level 4 and 全部成交. An unknown code such as 9 still sets level 9 but shows 报价中.
        var intValue = level ?: 1
        // compoundDrawables[0] is the left drawable and can be null, which is why the level is set
        // with a safe call.
        val drawable = view.compoundDrawables[0]
        drawable?.level = intValue
        view.text = when (intValue) {
            /* 询价项目状态 1.报价中2.待成交3.部分成交4.全部成交5.已失效6.已关闭7.已结束 */
            1 -> "报价中"
            2 -> "待成交"
            3 -> "部分成交"
            4 -> "全部成交"
            5 -> "已失效"
            6 -> "已关闭"
            7 -> "已结束"
            else -> "报价中"
        }
    }

    private fun formatString(count: Int, resId: Int): String {
        // getString inserts count into the resource's format string.
        return resources.getString(resId, count)
    }

    /**
     * Called with this builder and the response bound by setData when either supplier view is
     * tapped.
     */
    interface CustomClickListener {
        fun onJoinSellerClick(builder: ProjectDetailsHeaderBuilder, response: QuickPurchaseProjectResponseEntity)
    }

}
