/*
 * Searches attribute values page by page through the presenter, shows them in a list, and hands
 * the tapped item back to the calling screen as the activity result. Loading starts in initData
 * with empty text, and the title-right button starts a new search. Pull-to-refresh and load-more
 * reuse the last submitted text. onSearchAttrsSuccess records the page number and last-page flag
 * that the next load-more depends on.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerGoodsAttrsSearchAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerGoodsAttrsSearchActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.MaterialAttr
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.MaterialAttrSearchResponse
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerGoodsAttrsSearchActivityPresenter
import cn.lanvelin.vientiane.util.DensityUtil
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout
import cn.lanvelin.vientiane.widget.DividerDecoration

/**
 * 搜索商品属性值
 */
class BuyerGoodsAttrsSearchActivity : BaseMvpActivity<BuyerGoodsAttrsSearchActivityContract.Presenter>(), BuyerGoodsAttrsSearchActivityContract.View {


    /**
     * Holds the pageNum of the last paged response; load-more asks for page + 1, so after page 2
     * it requests 3.
     */
    private var page = 0
    /**
     * Falls back to -1 when the bundle lacks a position, and is passed back unchanged in the
     * result.
     */
    private var mPosition = 0
    private val adapter: BuyerGoodsAttrsSearchAdapter by lazy {
        BuyerGoodsAttrsSearchAdapter()
    }


    /**
     * Changes only when the title-right button is pressed, so refresh and load-more ignore text
     * typed but not yet submitted.
     */
    private var searchText = ""
    /**
     * Starts true, so a load-more before any paged response turns load-more off instead of
     * requesting.
     */
    private var lastPage = true

    /**
     * 空缺页
     */
    private val emptyItem: View by lazy {
        // Inflated against contentRoot for layout parameters only; it is not attached and is shown
        // only for default-data responses.
        LayoutInflater.from(this@BuyerGoodsAttrsSearchActivity).inflate(R.layout.layout_empty_item_goods_attrs_search, contentRoot as ViewGroup, false)
    }

    override fun createPresenter(): BuyerGoodsAttrsSearchActivityContract.Presenter {
        return BuyerGoodsAttrsSearchActivityPresenter(this)
    }

    override fun afterViews() {
        showSearchBar()
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setTitleRightText("搜索")
        findViewById<RecyclerView>(R.id.recycler_View).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_View).addItemDecoration(DividerDecoration.Builder().setPadding(DensityUtil.dp2px(20)).build())
        findViewById<RecyclerView>(R.id.recycler_View).adapter = adapter
        searchEdit.maxEms
        // Caps search input at 100 characters.
        searchEdit.filters = arrayOf(InputFilter.LengthFilter(100))
    }

    override fun initData() {
        activityBundle?.apply {
            // Passed through untouched and returned to the caller with the chosen item.
            adapter.materialAttr = getParcelable(ParamKeys.DATA)
            mPosition = getInt(ParamKeys.POSITION, -1)
        }
        // Loads page 1 with empty text, matching the initial empty searchText.
        presenter.searchAttrs("", 1)
    }

    override fun initListeners() {


        adapter.setOnItemClickListener { _, _, position ->

            val data = adapter.getItem(position) as MaterialAttr?

            val intent =Intent()

            // The result carries the original attribute, the tapped item under "result", and the
            // original position.
            intent.putExtra(ParamKeys.DATA,adapter.materialAttr)
            intent.putExtra("result",data)
            intent.putExtra(ParamKeys.POSITION, mPosition)

            setResult(Activity.RESULT_OK,intent)

            finish()
        }


        findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            presenter.searchAttrs(searchText, 1)
        }

        // Requests the next page only while the last response was not the last page.
        adapter.setOnLoadMoreListener({
            if (!lastPage) {
                presenter.searchAttrs(searchText, page + 1)
            } else {
                adapter.setEnableLoadMore(false)
            }

        }, findViewById<RecyclerView>(R.id.recycler_View))
    }

    override fun onTitleRightClick(v: View?) {
        searchText = searchEdit.text.toString()
        presenter.searchAttrs(searchText, 1)
    }

    override fun onSearchAttrsSuccess(response: MaterialAttrSearchResponse) {
        findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false

        // Default data leaves page and lastPage unchanged, shows the empty view behind the list,
        // and stops load-more.
        if (response.defaultData) {
            adapter.setEmptyView(emptyItem)
            adapter.setNewData(response.resultData)
            adapter.loadMoreEnd()
        } else {
            adapter.removeEmptyView()
            page = response.pageNum
            lastPage= response.isLastPage
            // A first-page response replaces the list, such as after a new search or refresh;
            // later pages are appended.
            if (response.isFirstPage) {
                adapter.setNewData(response.resultData)
            } else {
                adapter.addData(response.resultData)
            }

            // loadMoreEnd stops further paging; loadMoreComplete lets the next scroll to the end
            // fire load-more again.
            if (response.isLastPage) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }


    }
    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_goods_attrs_search
    }


}
