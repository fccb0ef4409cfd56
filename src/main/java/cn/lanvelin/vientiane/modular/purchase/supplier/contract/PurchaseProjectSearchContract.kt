/*
 * Declares the view and presenter pair for a project search form: the presenter supplies the
 * status choices and takes the entered criteria through backPage, and View2's finishView receives
 * an Intent.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.contract

import android.content.Intent
import cn.lanvelin.vientiane.basic.BaseView
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus

class PurchaseProjectSearchContract {

    interface View2 : BaseView {
        fun finishView(data: Intent)
    }

    interface Presenter : cn.lanvelin.vientiane.basic.Presenter<View2> {
        /**
         * Returns a mutable list of ProjectStatus values; backPage takes one of them, or null, as
         * selectStatus.
         */
        fun getProjectStatusList(): MutableList<ProjectStatus>
        /**
         * Every criterion is nullable, so callers may leave any of them unset; only flag must be
         * given.
         */
        fun backPage(
            channelId: String?,
            channelName: String?,
            projectName: String?,
            keyword: String?,
            projectNumber: String?,
            buyerName: String?,
            startTime: String?,
            endTime: String?,
            selectStatus: ProjectStatus?,
            flag: Boolean
        )
    }
}
