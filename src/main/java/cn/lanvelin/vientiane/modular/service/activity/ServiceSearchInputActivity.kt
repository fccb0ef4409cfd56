/*
 * Lets the user type a search keyword or pick one from a tag list of past searches, then saves it
 * through the presenter and opens ServiceSearchResultActivity with it under the "keyword" bundle
 * key. History is requested from the presenter on each onStart, and the presenter answers through
 * onGetSearchHistorySuccess. That callback fills the tag adapter and switches between the history
 * layout and the empty prompt. Clearing history goes to the presenter and also empties the adapter
 * locally.
 */
package cn.lanvelin.vientiane.modular.service.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.service.adapter.SearchHistoryTagAdapter
import cn.lanvelin.vientiane.modular.service.contract.ServiceSearchInputActivityContract
import cn.lanvelin.vientiane.modular.service.presenter.ServiceSearchInputActivityPresenter
import cn.lanvelin.vientiane.util.CollectionUtils
import kotlinx.android.synthetic.main.activity_service_search_input.*

/**
 * 搜索框
 *
 */
class ServiceSearchInputActivity : BaseMvpActivity<ServiceSearchInputActivityContract.Presenter>(), ServiceSearchInputActivityContract.View {

    // Created once on first use and shared by the tag click handler, the delete button and the
    // history callback; it is only attached to tag_history when a non-empty history arrives.
    private val historyTagAdapter by lazy { SearchHistoryTagAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_service_search_input
    }

    override fun createPresenter(): ServiceSearchInputActivityPresenter {
        return ServiceSearchInputActivityPresenter(this)
    }

    override fun onStart() {
        super.onStart()
        (presenter as ServiceSearchInputActivityContract.Presenter).getSearchHistory()
        edit_search.requestFocus()
    }

    override fun initListeners() {
        btn_cancel.setOnClickListener {
            finish()
        }
        // The position indexes the adapter's current data; returning true marks the tap as
        // handled.
        tag_history.setOnTagClickListener { _, position, _ ->
            val keyword = historyTagAdapter.getItem(position)

            searchByKeyword(keyword)

            true
        }
        // Only the IME search action starts a search and returns true; any other action returns
        // false so the default editor handling still runs.
        edit_search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = v.text

                keyword?.let {
                    searchByKeyword(it.toString())
                }

                true
            } else {
                false
            }
        }
        // The adapter is cleared right away, so the tags disappear without waiting for a new
        // history load.
        btn_delete.setOnClickListener {
            (presenter as ServiceSearchInputActivityContract.Presenter).clearHistory()
            historyTagAdapter.clearData()
        }
    }

    // An empty keyword, for example from pressing search on a blank field, does nothing: nothing
    // is saved and no screen opens.
    private fun searchByKeyword(keyword: String) {
        if (!TextUtils.isEmpty(keyword)) {
            (presenter as ServiceSearchInputActivityContract.Presenter).saveSearchHistory(keyword)

            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            startActivityWithBundle(ServiceSearchResultActivity::class.java, bundle)
        }
    }

    // Only search_history_layout counts as content; passing it shows the history and hides the
    // prompt, while any other view hides the history and shows the empty prompt.
    override fun showContentView(v: View) {
        search_history_layout.visibility = if (v == search_history_layout) View.VISIBLE else View.GONE

        if (v == search_history_layout) {
            hiedPromptLayout()
        } else {
            showEmpty()
        }
    }

    // A list that CollectionUtils reports as empty shows the empty prompt; otherwise the list goes
    // to the adapter, and the adapter is set on the tag view again so the tags are redrawn.
    override fun onGetSearchHistorySuccess(list: MutableList<String>?) {
        if (CollectionUtils.isCollectionEmpty(list)) {
            showEmpty()
            search_history_layout.visibility = View.GONE
        } else {
            showContentView(search_history_layout)
            historyTagAdapter.setData(list)
            tag_history.setTagAdapter(historyTagAdapter)
        }
    }

    override fun afterViews() {

    }

    /**
     * 隐藏数据提示面板
     */
    private fun hiedPromptLayout() {
        // exceptionLayout may be null, in which case the safe call leaves nothing to hide.
        val layout = exceptionLayout
        layout?.visibility = View.GONE
    }

    /**
     * 显示空数据提示面板
     */
    override fun showEmpty() {
        // exceptionLayout may be null, in which case nothing is shown.
        val layout = exceptionLayout
        if (layout != null) {
            layout.visibility = View.VISIBLE
            layout.showPromptRes(R.mipmap.empty_image_data_null_orange
                    , R.string.data_null)
        }
    }

    override fun initData() {

    }
}
