/*
 * Pairs a search-history view, which gets a possibly null list or a close request, with a
 * presenter that loads, saves and clears history.
 */
package cn.lanvelin.vientiane.modular.home.contract

import cn.lanvelin.vientiane.basic.IBaseView
import cn.lanvelin.vientiane.basic.IBasePresenter

class SearchContract{
    interface View: IBaseView {
        fun loaderSuccess(list: List<String>?)
        fun close()
    }

    interface Presenter: IBasePresenter<View> {
        fun clearHistory()
        fun loaderHistory()
        fun saveSearchHistory(key: String)
    }
}
