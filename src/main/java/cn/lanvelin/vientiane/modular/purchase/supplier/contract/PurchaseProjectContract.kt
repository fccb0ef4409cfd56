/*
 * Declares the view and presenter that both project-list tabs share. The presenter loads pages,
 * and the view receives them.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.contract

import cn.lanvelin.vientiane.basic.BaseView
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PurchaseProjectEntity

/**
 * Shared by the all-projects and my-projects tabs; queryType tells the lists apart. The first page
 * replaces the list, later pages are appended.
 */
class PurchaseProjectContract {
    interface View : BaseView {
        fun adapterNewData(data: List<PurchaseProjectEntity>)
        fun adapterAddData(data: List<PurchaseProjectEntity>)
    }

    interface Presenter : cn.lanvelin.vientiane.basic.Presenter<View> {
        /**
         * Starts the next load from page one.
         */
        fun clearPageInfo()

        /**
         * All text filters and selectStatus may be null. queryType picks the tab's list, and the
         * results reach the view through adapterNewData or adapterAddData.
         */
        fun loaderProjectList(queryType: Int, channelId: String?, channelName: String?, projectName: String?, goodsKeyword: String?,
                              projectNumber: String?, projectBuyer: String?, startTime: String?, endTime: String?,
                              selectStatus: ProjectStatus?, search: Boolean)
    }
}
