/*
 * Reads, saves and clears search keywords in PreferenceCache under one key, and tells the view
 * what to show after each step.
 */
package cn.lanvelin.vientiane.modular.home.authority

import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.home.contract.SearchContract
import cn.lanvelin.vientiane.util.PreferenceCache

/**
 * Keeps the search history in the preference cache, newest keyword first.
 */
class SearchPresenter(view: SearchContract.View) : BasePresenterImpl<SearchContract.View>(view), SearchContract.Presenter {

    override fun loaderHistory() {
        val history = PreferenceCache.getList(HISTORY_KEY, String::class.java)
        // A missing list and an empty one both lead to showEmpty.
        if (history.isNullOrEmpty()) {
            view.showEmpty()
        } else {
            view.loaderSuccess(history)
        }
    }

    override fun saveSearchHistory(key: String) {
        val history = PreferenceCache.getList(HISTORY_KEY, String::class.java)?.toMutableList() ?: mutableListOf()
        // Removing before inserting keeps each keyword once; e.g. [a, b, c] plus b gives [b, a,
        // c].
        history.remove(key)
        history.add(0, key)
        PreferenceCache.putObject(HISTORY_KEY, history)
        // The view is closed only after the list has been stored.
        view.close()
    }

    override fun clearHistory() {
        PreferenceCache.remove(HISTORY_KEY)
        view.showEmpty()
    }

    companion object {
        private const val HISTORY_KEY = "searchHistory"
    }
}
