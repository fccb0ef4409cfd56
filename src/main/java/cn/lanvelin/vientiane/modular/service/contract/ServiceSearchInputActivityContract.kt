/*
 * Contract for the service search input page: the presenter reads, saves and clears search
 * history, and the View receives the history list, which may be null.
 */
package cn.lanvelin.vientiane.modular.service.contract

import cn.lanvelin.vientiane.basic.IBaseView

/**
 * 服务查询输入页 契约类
 */
interface ServiceSearchInputActivityContract {

    interface View : IBaseView {
        fun showContentView(v: android.view.View)

        fun onGetSearchHistorySuccess(list: MutableList<String>?)
    }

    interface Presenter : cn.lanvelin.vientiane.basic.IBasePresenter<View> {
        fun getSearchHistory()

        fun clearHistory()

        fun saveSearchHistory(keyword: String)
    }
}
