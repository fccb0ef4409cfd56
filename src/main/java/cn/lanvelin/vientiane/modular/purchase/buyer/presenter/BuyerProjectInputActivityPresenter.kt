/*
 * Fetches channels, and clearing members for each channel, for the buyer inquiry screen. Both are
 * cached in the companion object, so they outlive a single presenter. getClearingData records the
 * latest picked channel and the show flag. It answers from clearingMap when that channel is
 * cached, and otherwise sends at most one clearing request at a time, marked by a non-null
 * channelId. handleResult stores each reply under the channel it was sent for and then requests
 * the latest pick if that is still uncached. handleError clears the marker, so later picks can
 * send again.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentMemberEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectInputActivityContract
import cn.lanvelin.vientiane.network.config.ErrorResponseEntity
import com.alibaba.fastjson.JSONObject

/**
 * 买家发布询价
 */
class BuyerProjectInputActivityPresenter(view: BuyerProjectInputActivityContract.View) : BasePresenterImpl<BuyerProjectInputActivityContract.View>(view), BuyerProjectInputActivityContract.Presenter {
    /**
     * Channel of the clearing request in flight: non-null means a request is running, and it is
     * the key the reply is stored under.
     */
    private var channelId: Long? = null

    //最近一次选择的渠道
    private var requestedChannelId: Long? = null

    //是否显示清结算选择框
    private var show: Boolean = false

    companion object {
        private var channelList: List<ChannelEntity>? = null
        /**
         * Clearing members keyed by channel id; a channel with a stored list, even an empty one,
         * is never requested again.
         */
        private var clearingMap: HashMap<Long, ArrayList<PaymentMemberEntity>> = HashMap()
        //请求渠道
        private const val REQUEST_CHANNEL = 5
        //请求第三方
        private const val REQUEST_CLEARING = 6
    }

    override fun getChannelData() {
        when (channelList) {
            null -> {
                view.showToast("加载中...")
                wrapRequest(getApiInterface().getChannelList(JSONObject())).setRequestCode(REQUEST_CHANNEL).execute(this)
            }
            else -> view.onChannelRequestSuccess(channelList!!)
        }
    }

    override fun getClearingData(channelId: Long, show: Boolean) {
        this.show = show
        this.requestedChannelId = channelId
        when (clearingMap[channelId]) {
            null -> {
                view.showToast("加载中...")
                // Only one request runs at a time; a later pick is requested when the reply
                // for the running one arrives.
                if (this.channelId != null) return
                val params = JSONObject()
                this.channelId = channelId
                params["channelId"] = channelId
                params["authenType"] = 3
                wrapRequest(getApiInterface().getClearingList(params)).setRequestCode(REQUEST_CLEARING).setCheckEmpty(false).execute(this)
            }
            else -> {
                val datas = clearingMap[channelId]
                view.onClearingRequestSuccess(datas!!, show)
            }
        }
    }

    override fun getChannel(position: Int): ChannelEntity {
        // Throws if channels have not been loaded yet or the index is out of range.
        return channelList!![position]
    }

    override fun getClearing(channelId: Long, position: Int): PaymentMemberEntity {
        // Throws if that channel's clearing list is not cached.
        return clearingMap[channelId]!![position]
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> handleResult(response: T, tag: Int, message: String?, isCoverView: Boolean, isJudgeNull: Boolean) {
        super.handleResult(response, tag, message, isCoverView, isJudgeNull)
        when (tag) {
            REQUEST_CHANNEL -> {
                channelList = response as List<ChannelEntity>
                view.onChannelRequestSuccess(channelList!!)
            }
            REQUEST_CLEARING -> {
                val datas: ArrayList<PaymentMemberEntity> = when (response) {
                    // A null reply becomes an empty list, so the channel still gets a cache entry.
                    null -> arrayListOf()
                    else -> response as ArrayList<PaymentMemberEntity>
                }
                val id = channelId!!
                // The marker is cleared before the follow-up below, or getClearingData would
                // return early and never send the next request.
                channelId = null
                clearingMap.put(id, datas)
                // Example: the user picks channel 7, which is sent, then channel 9 while 7 runs,
                // which is only recorded. When 7's reply arrives it is cached, 7 differs from 9,
                // and getClearingData(9, show) sends the request for 9, whose reply is then shown.
                if (id == requestedChannelId) {
                    view.onClearingRequestSuccess(datas, show)
                } else {
                    requestedChannelId?.let { if (clearingMap[it] == null) getClearingData(it, show) }
                }
            }
        }
    }

    override fun handleError(errorEntity: ErrorResponseEntity?, tag: Int, isCoverView: Boolean, isJudgeNull: Boolean) {
        // Without this, every later uncached pick would hit the early return and no clearing
        // request would be sent again.
        if (tag == REQUEST_CLEARING) channelId = null
        super.handleError(errorEntity, tag, isCoverView, isJudgeNull)
    }

    override fun onErrorResult(errorEntity: ErrorResponseEntity?, tag: Int) {
        view.showMessage(errorEntity?.error)
    }
}
