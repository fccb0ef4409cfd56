/*
 * Shows the supplier's own purchase projects in a paged RecyclerView and lets the host activity's
 * title bar open a filter search. Every load goes through lazyLoad to the presenter, which answers
 * through adapterNewData, adapterAddData, showEmpty and hideLoading. The filter fields and
 * isSearch are shared state: lazyLoad and the search button read them, and only onActivityResult
 * writes them. A fresh load needs clearPageInfo before lazyLoad.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpFragment
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ProjectStatus
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseProjectContract
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseProjectDetailActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseProjectListActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseProjectSearchActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.PurchaseProjectListAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PurchaseProjectEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.presenter.PurchaseProjectPresenter
import cn.lanvelin.vientiane.util.ColorUtil
import cn.lanvelin.vientiane.util.DensityUtil
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider

/**
 * 我的项目
 */
class PurchaseMyProjectFragment : BaseMvpFragment<PurchaseProjectContract.Presenter>(), PurchaseProjectContract.View, PurchaseProjectListActivity.OnChangeRightButtonListener {
    companion object {
        /**
         * Ties the startActivityForResult call in changeListener to the check in onActivityResult,
         * so both must keep the same value.
         */
        const val REQUEST_CODE_MY_SEARCH = 0x23
    }

    //项目状态
    private var selectStatus: ProjectStatus? = null
    //搜索状态
    private var isSearch = false
    //空列表头
    private var searchNullHeader: View? = null

    /**
     * One adapter instance is built on first use and kept across refreshes and searches; its
     * header and rows are changed in place.
     */
    private val mAdapter: PurchaseProjectListAdapter by lazy {
        PurchaseProjectListAdapter()
    }

    /**
     * The filters start as empty strings and go unchanged to the presenter and the search screen
     * until a search result replaces them. getStringExtra returns null for a missing key, so they
     * can become null after that.
     */
    private var channelName: String? = ""
    private var channelId: String? = ""
    private var endTime: String? = ""
    private var goodsKeyword: String? = ""
    private var projectName: String? = ""
    private var projectNumber: String? = ""
    private var projectBuyer: String? = ""
    private var startTime: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_supplier_purchase_all_project
    }

    override fun createPresenter(): PurchaseProjectContract.Presenter {
        return PurchaseProjectPresenter(this)
    }

    override fun createContentView(): View {
        return findView<RecyclerView>(R.id.recycler_supplier_purchase_project_all)
    }

    override fun initViews(view: View?) {
        findView<RecyclerView>(R.id.recycler_supplier_purchase_project_all).also {
            it.adapter = mAdapter
            // The 15dp divider is transparent, so it only adds vertical spacing between rows.
            it.addItemDecoration(RecycleViewDivider(
                    it.context,
                    LinearLayoutManager.VERTICAL,
                    DensityUtil.dip2px(15),
                    ColorUtil.getColor(it.context, R.color.color_transparent)
            ))
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
        }
    }

    override fun initListeners(view: View?) {
        // Pull-to-refresh resets the presenter's page info first, so the reload starts again from
        // the beginning instead of appending a next page.
        findView<AutoSwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.clearPageInfo()
            this.setDataLoaded(true)
            lazyLoad()
        }
        // Load-more reuses lazyLoad without resetting page info. This lets the same call serve
        // both a fresh load and the next page.
        mAdapter.setOnLoadMoreListener({ lazyLoad() }, findView(R.id.recycler_supplier_purchase_project_all))
        mAdapter.setOnItemClickListener { _, _, position ->
            (mAdapter.getItem(position) as PurchaseProjectEntity?)?.also { entity ->
                val bundle = Bundle()
                // The detail screen gets only the item's quickPurchaseActivityId under
                // "activityId". A null item at the clicked position opens nothing.
                bundle.putString("activityId", entity.quickPurchaseActivityId)
                startActivityWithBundle(PurchaseProjectDetailActivity::class.java, bundle)
            }
        }
    }

    override fun lazyLoad() {
        // Every call passes the literal 1 first, then the full current filter set and the search
        // flag. Which page comes back therefore depends on the presenter's page info.
        presenter.loaderProjectList(1, channelId, channelName, projectName, goodsKeyword, projectNumber, projectBuyer, startTime, endTime, selectStatus, isSearch)
    }

    /**
     * A page is appended and the load-more spinner stopped. Fewer than 10 rows ends paging: 7 rows
     * calls loadMoreEnd, while exactly 10 leaves load-more open for another request.
     */
    override fun adapterAddData(data: List<PurchaseProjectEntity>) {
        mAdapter.addData(data)
        mAdapter.loadMoreComplete()
        if (data.size < 10) {
            mAdapter.loadMoreEnd()
        }
    }

    override fun adapterNewData(data: List<PurchaseProjectEntity>) {
        // In search mode the empty header, once created, is taken off before the new rows are set.
        if (isSearch) {
            searchNullHeader?.also {
                mAdapter.removeAllHeaderView()
            }
        }
        // The same 10-row rule applies to a first page. With 3 rows, setNewData is followed by
        // loadMoreEnd, so no further page is asked for.
        mAdapter.setNewData(data)
        this.setDataLoaded(true)
        if (data.size < 10) {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showEmpty() {
        // A search with no matches keeps the list in place and shows the header row, instead of
        // the base empty view used for an unfiltered list.
        if (isSearch) {
            mAdapter.clearData()
            // The empty-search header is inflated only once. Later empty searches reuse it, add it
            // again when a search with results or a reset took it off, and scroll back to the top.
            if (null == searchNullHeader) {
                searchNullHeader = layoutInflater.inflate(R.layout.layout_purchase_search_null, findView(R.id.recycler_supplier_purchase_project_all), false)
            }
            if (null == searchNullHeader?.parent) {
                mAdapter.addHeaderView(searchNullHeader)
            }
            findView<RecyclerView>(R.id.recycler_supplier_purchase_project_all).scrollToPosition(0)
            mAdapter.setEnableLoadMore(false)
        } else {
            // When not searching, the base class's empty handling is used.
            super.showEmpty()
            this.setDataLoaded(true)
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // The refresh spinner is cleared on every finished load, whether it came from a refresh,
        // load-more or search.
        findView<AutoSwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * The host activity calls this to bind its title-bar buttons to this fragment. The search
     * screen is opened with the current filters, so it starts from the last chosen values.
     */
    override fun changeListener() {
        activity?.findViewById<LinearLayout>(R.id.base_title_right_layout)?.setOnClickListener {
            val bundle = Bundle().also {
                it.putString("channel_id", channelId)
                it.putString("channel_name", channelName)
                it.putString("project_name", projectName)
                it.putString("goods_keyword", goodsKeyword)
                it.putString("project_number", projectNumber)
                it.putString("project_buyer", projectBuyer)
                it.putString("time_start", startTime)
                it.putString("time_end", endTime)
                it.putParcelable("status_code", selectStatus)
            }
            startActivityForResultWithBundle(context, PurchaseProjectSearchActivity::class.java, REQUEST_CODE_MY_SEARCH, bundle)
        }

        activity?.findViewById<View>(R.id.base_title_right_img)?.setOnClickListener {
            // The title-bar image scrolls back to the first row without reloading.
            findView<RecyclerView>(R.id.recycler_supplier_purchase_project_all).scrollToPosition(0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Filters change only on RESULT_OK with a non-null Intent. A cancelled search leaves both
        // the filters and the list as they were.
        if (requestCode == REQUEST_CODE_MY_SEARCH && resultCode == Activity.RESULT_OK && null != data) {
            channelName = data.getStringExtra("channel_name")
            channelId = data.getStringExtra("channel_id")
            projectName = data.getStringExtra("project_name")
            goodsKeyword = data.getStringExtra("goods_keyword")
            projectNumber = data.getStringExtra("project_number")
            projectBuyer = data.getStringExtra("project_buyer")
            startTime = data.getStringExtra("time_start")
            endTime = data.getStringExtra("time_end")
            selectStatus = data.getParcelableExtra<ProjectStatus>("status_code")
            // A missing "is_search" extra counts as false. In that case the empty-search header and
            // the old rows are cleared and load-more is turned back on, since an empty search result turns it off.
            isSearch = data.getBooleanExtra("is_search", false)
            if (!isSearch) {
                mAdapter.removeAllHeaderView()
                mAdapter.clearData()
                mAdapter.setEnableLoadMore(true)
            }
            // Page info is reset before loading so the new filter's results start from the first
            // page rather than continuing the old paging.
            presenter.clearPageInfo()
            lazyLoad()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
