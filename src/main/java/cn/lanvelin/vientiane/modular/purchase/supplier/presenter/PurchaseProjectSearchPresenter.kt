/*
 * Checks the search form's date range, then returns the chosen filters to the caller as an Intent.
 * It also supplies the fixed status options for the filter. backPage stops with a message when
 * either date parses to 0 or the start comes after the end. Otherwise it puts every filter into
 * the Intent's extras and passes the Intent to finishView. getProjectStatusList builds new,
 * unchecked ProjectStatus objects on every call, so a caller's changes to isCheck never carry over
 * to the next list.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.presenter

import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import cn.lanvelin.vientiane.basic.BasePresenter
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseProjectSearchContract
import cn.lanvelin.vientiane.util.DateUtils

class PurchaseProjectSearchPresenter(view: PurchaseProjectSearchContract.View2) : BasePresenter<PurchaseProjectSearchContract.View2>(view), PurchaseProjectSearchContract.Presenter {

    override fun backPage(channelId: String?, channelName: String?, projectName: String?, keyword: String?, projectNumber: String?, buyerName: String?, startTime: String?, endTime: String?, selectStatus: ProjectStatus?, flag: Boolean) {
        // Both dates are checked as soon as either one is filled, and a 0 from DateUtils.parseDate
        // for either date rejects the range.
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            val startL = DateUtils.parseDate(startTime, "yyyy-MM-dd")
            val endL = DateUtils.parseDate(endTime, "yyyy-MM-dd")
            // Equal start and end dates pass; only a start strictly after the end is refused.
            if (startL == 0L || endL == 0L || startL > endL) {
                view.showMessage("请选择正确时间区间")
                return
            }
        }
        val intent = Intent()
        intent.putExtra("channel_id", channelId)
        intent.putExtra("channel_name", channelName)
        intent.putExtra("project_name", projectName)
        intent.putExtra("goods_keyword", keyword)
        intent.putExtra("project_number", projectNumber)
        intent.putExtra("project_buyer", buyerName)
        intent.putExtra("time_start", startTime)
        intent.putExtra("time_end", endTime)
        // The cast selects the Parcelable overload of putExtra, and a null status is stored as a
        // null extra.
        intent.putExtra("status_code", selectStatus as Parcelable?)
        intent.putExtra("is_search", flag)
        view.finishView(intent)
    }


    override fun getProjectStatusList(): MutableList<ProjectStatus> {
        // Codes run from 0 to 7 in list order, with 0 for the first, all-statuses entry.
        return mutableListOf(
                newProjectStatus("全部", 0),
                newProjectStatus("报价中", 1),
                newProjectStatus("待成交", 2),
                newProjectStatus("部分成交", 3),
                newProjectStatus("全部成交", 4),
                newProjectStatus("已失效", 5),
                newProjectStatus("已关闭", 6),
                newProjectStatus("已结束", 7)
        )
    }


    private fun newProjectStatus(name: String, code: Int): ProjectStatus {
        val projectStatus = ProjectStatus()
        projectStatus.name = name
        projectStatus.code = code
        projectStatus.isCheck = false
        return projectStatus
    }
}
