/*
 * Keeps up to ten recent search keywords in PreferenceCache under one key, newest first, and
 * passes the stored list to the view on request.
 */
package cn.lanvelin.vientiane.modular.service.presenter

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.service.contract.ServiceSearchInputActivityContract
import cn.lanvelin.vientiane.util.PreferenceCache

/**
 * Description:服务项目搜索Presenter
 */
class ServiceSearchInputActivityPresenter constructor(view: ServiceSearchInputActivityContract.View)
    : BasePresenterImpl<ServiceSearchInputActivityContract.View>(view), ServiceSearchInputActivityContract.Presenter {

    override fun getSearchHistory() {
        view.onGetSearchHistorySuccess(PreferenceCache.getList(SERVICE_SEARCH_HISTORY, String::class.java))
    }

    override fun saveSearchHistory(keyword: String) {
        //获取
        val data = PreferenceCache.getList(SERVICE_SEARCH_HISTORY, String::class.java) ?: ArrayList()
        //保存
        if (data.contains(keyword)) {
            // Moving a repeated keyword to the front keeps each keyword once. For example, saving
            // a into [b, a] gives [a, b].
            data.remove(keyword)
        }
        data.add(0, keyword)
        if (data.size > 10) {
            // Each call adds only one item, so dropping the last one caps the list at ten.
            data.removeAt(data.size - 1)
        }
        PreferenceCache.putObject(SERVICE_SEARCH_HISTORY, data)
    }

    override fun clearHistory() {
        PreferenceCache.remove(SERVICE_SEARCH_HISTORY)
    }

    companion object {
        private const val SERVICE_SEARCH_HISTORY = "service_search_history"
    }
}
