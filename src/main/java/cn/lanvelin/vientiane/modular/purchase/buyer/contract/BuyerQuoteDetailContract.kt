/*
 * Couples a quote detail screen with its presenter: the quote is found by both its bid quote id
 * and its quick purchase activity id, and the view receives the resulting entity.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuoteDetailEntity

class BuyerQuoteDetailContract {

    interface View : IBaseView {
        /**
         * 加载页面数据成功
         */
        fun loaderPageDataSuccess(entity: QuoteDetailEntity)
    }

    interface Presenter : IBasePresenter<View> {
        /**
         * 查询报价详情
         */
        fun findQuoteDetail(bidQuoteId: String, quickPurchaseActivityId: String)

        /**
         * 确认订单
         */
        fun toConfirmOrder()
    }
}
