/*
 * Lets the user search materials by name or by code, shows the results as a paged list with the
 * keyword highlighted, and returns the tapped item to the caller as the activity result. Searches
 * go to the presenter, and each reply arrives in onSearchRequestSuccess. A first page replaces the
 * list and any later page is appended, with page and lastPage kept for the next load-more. keyWord
 * and isMaterialName hold the current query, so the toggle rows and the title "搜索" button search
 * with the same settings.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.content.Intent
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerCustomGoodsSearchAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerCustomGoodsSearchActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerCustomGoodsSearchActivityPresenter
import cn.lanvelin.vientiane.util.HighlightBuilder
import cn.lanvelin.vientiane.widget.DividerDecoration
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder
import kotlinx.android.synthetic.main.activity_buyer_custom_goods_search.*

/**
 * 商品搜索页面
 */
class BuyerGoodsSearchActivity : BaseMvpActivity<BuyerCustomGoodsSearchActivityContract.Presenter>(), BuyerCustomGoodsSearchActivityContract.View {

    private var type = 0

    // Created lazily on first use, which is in afterViews; the listeners and the result callback
    // then work with this same instance.
    private val adapter: BuyerCustomGoodsSearchAdapter by lazy { BuyerCustomGoodsSearchAdapter() }
    // page and lastPage are overwritten by every reply. For example, pageNum 2 with isLastPage
    // false makes the next load-more request page 3.
    private var page = 1
    // Starts true, so a load-more before any reply turns load-more off instead of requesting a
    // page.
    private var lastPage = true
    private var keyWord = ""
    private var isMaterialName = true

    override fun createPresenter(): BuyerCustomGoodsSearchActivityContract.Presenter {
        return BuyerCustomGoodsSearchActivityPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_custom_goods_search
    }

    override fun afterViews() {
        type = activityBundle.getInt(ParamKeys.RESOURCE_TYPE)
        showSearchBar()
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setTitleRightText("搜索")

        val linearLayoutManager = LinearLayoutManager(this)
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.addItemDecoration(DividerDecoration.Builder().build())
        // The theme-aware getColor overload is called only on API 23 and above; older versions use
        // the one-argument form.
        val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(R.color.default_main_color, theme) else resources.getColor(R.color.default_main_color)
        // Only the colour is set here; the keyword is given to this builder when a first page
        // arrives.
        adapter.characterStyleBuilder = HighlightBuilder().setColor(color)
        recycler_view.adapter = adapter
    }


    override fun initData() {
        // The first search uses an empty keyword in name mode, which matches the starting value of
        // isMaterialName.
        presenter.search("", true)
    }


    override fun initListeners() {

        // Each toggle row marks its own check, reads the current text and searches at once, so
        // switching mode re-runs the query.
        material_name.setOnClickListener {
            material_name_check.visibility = View.VISIBLE
            material_code_check.visibility = View.GONE
            keyWord = searchEdit.text.toString()
            isMaterialName = true
            presenter.search(keyWord, isMaterialName)
        }

        material_code.setOnClickListener {
            material_name_check.visibility = View.GONE
            material_code_check.visibility = View.VISIBLE
            keyWord = searchEdit.text.toString()
            isMaterialName = false
            presenter.search(keyWord, isMaterialName)
        }

        // Asks for page 1; the spinner is stopped in onRequestEnd.
        refresh_layout.setOnRefreshListener { presenter.pageData(1) }

        adapter.registerAdapterDataObserver(object : android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // The empty view shows only when the list is empty and the search box has text.
                if (adapter.itemCount == 0) {
                    if (!TextUtils.isEmpty(searchEdit.text)) {
                        empty_layout.visibility = View.VISIBLE
                    } else {
                        empty_layout.visibility = View.GONE
                    }
                } else {
                    empty_layout.visibility = View.GONE
                }
            }
        })
        adapter.setOnLoadMoreListener(object : BaseRecyclerViewAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (!lastPage) {
                    presenter.pageData(page + 1)
                } else {
                    adapter.setEnableLoadMore(false)
                }
            }
        }, recycler_view)

        adapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseRecyclerViewAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Treats every item as a PageDateEntity; the cast throws if the adapter holds
                // anything else.
                val pageDateEntity = this@BuyerGoodsSearchActivity.adapter.getItem(i) as MaterialResponseEntity.PageDateEntity

                val intent = Intent()
                // The cast selects the Parcelable overload of putExtra.
                intent.putExtra(ParamKeys.DATA, pageDateEntity as android.os.Parcelable)
                this@BuyerGoodsSearchActivity.setResult(RESULT_OK, intent)
                this@BuyerGoodsSearchActivity.finish()
            }
        })
    }

    override fun onTitleRightClick(v: View?) {

        keyWord = searchEdit.text.toString()

        presenter.search(keyWord, isMaterialName)

    }

    override fun onRequestEnd() {
        refresh_layout.isRefreshing = false
    }

    override fun onSearchRequestSuccess(response: MaterialResponseEntity) {

        page = response.pageNum
        lastPage = response.isLastPage
        if (response.isFirstPage) {
            // The keyword is set before setNewData, so the new rows bind with the current
            // highlight.
            adapter.characterStyleBuilder?.setKeyword(keyWord)
            adapter.setNewData(response.resultData)
        } else {
            adapter.addData(response.resultData)
        }

        // loadMoreEnd marks the end of the list, and loadMoreComplete leaves load-more open for
        // the next page.
        if (response.isLastPage) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }
}
