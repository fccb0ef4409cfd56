/*
 * Declares the view and presenter pair for giving up a quotation on the activity named by
 * activityId, with View2 offering finish.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.contract

import cn.lanvelin.vientiane.basic.BaseView

class PurchaseProjectDetailContract {

    interface View2 : BaseView {
        fun finish()
    }

    interface Presenter : cn.lanvelin.vientiane.basic.Presenter<View2> {
        fun giveUpQuotation(activityId: String)
    }
}
