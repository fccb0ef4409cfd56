/*
 * Contract for filtering projects: the presenter fetches channels for the view, looks them up by
 * position, and checks a start and end time given as strings.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity

class BuyerProjectFilterActivityContract {
    interface View : IBaseView {
        fun onChannelRequestSuccess(response: List<ChannelEntity>)
    }

    interface Presenter : IBasePresenter<View> {
        /**
         * The nullable result means callers must handle a position with no channel.
         */
        fun findChannelEntity(position: Int): ChannelEntity?

        fun getChannelData()

        fun checkTime(startTime: String, endTime: String): Boolean
    }
}
