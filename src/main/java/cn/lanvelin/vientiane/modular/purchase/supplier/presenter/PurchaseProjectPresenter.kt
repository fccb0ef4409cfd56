/*
 * Loads supplier purchase projects page by page, ten per request, and feeds them to the view's
 * adapter. loaderProjectList builds the query from the filter arguments and the current pageNum.
 * onSuccess2 replaces the adapter data for page 1, appends it for later pages, and then advances
 * pageNum. clearPageInfo has to run before a fresh load so that the next response replaces the
 * list instead of appending to it. isSearch is set on every request and decides how an empty
 * result is shown.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.presenter

import cn.lanvelin.vientiane.basic.BasePresenter
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseProjectContract
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PurchaseProjectEntity

class PurchaseProjectPresenter(supplierAllProjectFragment: PurchaseProjectContract.View) : BasePresenter<PurchaseProjectContract.View>(supplierAllProjectFragment), PurchaseProjectContract.Presenter {

    private val REQUEST_PROJECT_LIST = 17
    private var isSearch: Boolean = false
    private var pageNum = 1//页数;


    override fun clearPageInfo() {
        pageNum = 1
    }

    override fun loaderProjectList(queryType: Int, channelId: String?, channelName: String?, projectName: String?, goodsKeyword: String?, projectNumber: String?, projectBuyer: String?, startTime: String?, endTime: String?, selectStatus: ProjectStatus?, search: Boolean) {
        isSearch = search
        // A search's empty answer comes as none (null), which onSuccess2 shows as a search without
        // results; a plain load's comes as the empty error, which shows the no-data prompt.
        wrapRequest(getApiInterface().getProjectList(getContext2().apply {
            put("activityCode", projectNumber)
            put("queryType", queryType)
            put("activityTitle", projectName)
            put("categoryId", "")
            put("channelName", channelName)
            put("materialName", goodsKeyword)
            put("publishMemberName", projectBuyer)
            put("publishTimeStart", startTime)
            put("publishTimeEnd", endTime)
            // A null status sends an empty string; otherwise its numeric code is sent.
            put("activityStatus", if (selectStatus == null) "" else selectStatus.code)
            // The same pageNum also means the loading dialog appears only for page 1. The status
            // view appears only for page 1 of a non-search load.
            put("pageNum", pageNum)
            put("pageSize",10)
            put("startRow", pageNum)
        })).setRequestCode(REQUEST_PROJECT_LIST).setShowLoading(pageNum < 2).showStatusView(pageNum < 2 && !isSearch).setCheckEmpty(!isSearch).execute(this)
    }

    /**
     * Joins the codes inside brackets with no separator, so codes 1 and 3 give "[13]". A null list
     * gives an empty string.
     */
    private fun getStatusArray(statusList: ArrayList<ProjectStatus>?): String {
        if (statusList == null) return ""
        var statusArray = ""
        for (status in statusList) {
            statusArray += status.code
        }
        statusArray = "[$statusArray]"
        return statusArray
    }

    override fun <T> onSuccess2(response: T?, tag: Int, message: String?) {
        if (tag == REQUEST_PROJECT_LIST) {
            if (response == null) {
                if (isSearch) {
                    view.showEmpty()
                }
            } else {
                (response as List<PurchaseProjectEntity>).let {
                    // pageNum still holds the number of the page just returned, because it is only
                    // increased after this branch.
                    if (pageNum > 1) {
                        view.adapterAddData(it)
                    } else {
                        view.adapterNewData(it)
                    }
                }
            }
            pageNum++
        }
    }
}
