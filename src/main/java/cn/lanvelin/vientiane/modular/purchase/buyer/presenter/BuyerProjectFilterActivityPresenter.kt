/*
 * Loads the channel list for the project filter screen and hands it to the view. The list is
 * cached in the companion object, so all instances of this presenter share it and only the first
 * call sends a request. getChannelData either starts the request with a loading indicator or
 * answers from the cache at once. handleResult stores the reply under request code 5 and forwards
 * it, and findChannelEntity reads from the same cache by index.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectFilterActivityContract
import com.alibaba.fastjson.JSONObject

/**
 * 项目筛选
 */
class BuyerProjectFilterActivityPresenter(view: BuyerProjectFilterActivityContract.View) :
        BasePresenterImpl<BuyerProjectFilterActivityContract.View>(view), BuyerProjectFilterActivityContract.Presenter {

    companion object {
        /**
         * Stays null until the first channel reply arrives, and a request is sent only while it is
         * null.
         */
        private var channelList: List<ChannelEntity>? = null
        //请求渠道
        private const val REQUEST_CHANNEL = 5
    }

    override fun getChannelData() {
        when (channelList) {
            null -> wrapRequest(getApiInterface().getChannelList(JSONObject())).setShowLoading(true).setRequestCode(REQUEST_CHANNEL).execute(this)
            else -> view.onChannelRequestSuccess(channelList!!)
        }
    }

    override fun findChannelEntity(position: Int): ChannelEntity? {
        // Returns null while no list has been loaded; an index outside the loaded list throws
        // instead of returning null.
        return channelList?.get(position)
    }


    @Suppress("UNCHECKED_CAST")
    override fun <T> handleResult(response: T, tag: Int, message: String?, isCoverView: Boolean, isJudgeNull: Boolean) {
        super.handleResult(response, tag, message, isCoverView, isJudgeNull)
        when (tag) {
            REQUEST_CHANNEL -> {
                // The reply replaces the shared cache, so later getChannelData calls from any
                // instance skip the network.
                channelList = response as List<ChannelEntity>
                view.onChannelRequestSuccess(channelList!!)
            }
        }
    }

    override fun checkTime(startTime: String, endTime: String): Boolean {
        return true
    }
}
