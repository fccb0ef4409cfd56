/*
 * Couples a channel-and-clearing selection screen with its presenter: the presenter fetches
 * channels and the clearing members of a channel, then hands the results to the view's success
 * callbacks.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.contract

import cn.lanvelin.vientiane.basic.IBasePresenter
import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentMemberEntity

class BuyerProjectInputActivityContract {

    interface View : IBaseView {
        fun onChannelRequestSuccess(response: List<ChannelEntity>)
        fun onClearingRequestSuccess(response: ArrayList<PaymentMemberEntity>, show: Boolean)
        fun setAlertText(text: String)
    }

    interface Presenter : IBasePresenter<View> {
        fun getChannelData()
        fun getClearingData(channelId: Long, show: Boolean)

        /**
         * Unlike the fetch calls, these lookups return an entity directly instead of through a
         * view callback.
         */
        fun getChannel(position: Int): ChannelEntity
        fun getClearing(channelId: Long, position: Int): PaymentMemberEntity
    }
}
