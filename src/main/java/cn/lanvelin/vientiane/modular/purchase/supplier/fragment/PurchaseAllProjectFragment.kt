/*
 * Shows the supplier's purchase projects in a paged list with pull-to-refresh, load-more, a detail
 * screen on tap and a search screen for filters. lazyLoad sends the current filter fields and
 * isSearch to the presenter. The presenter answers through adapterNewData, adapterAddData or
 * showEmpty. The filter fields and isSearch are shared state: the search screen receives them in a
 * bundle and returns them in onActivityResult, which stores them, calls clearPageInfo and reloads.
 * Both refresh and a new search call clearPageInfo before lazyLoad.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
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
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider
import kotlinx.android.synthetic.main.fragment_supplier_purchase_all_project.*

class PurchaseAllProjectFragment : BaseMvpFragment<PurchaseProjectContract.Presenter>(), PurchaseProjectContract.View, PurchaseProjectListActivity.OnChangeRightButtonListener {
    override fun createPresenter(): PurchaseProjectContract.Presenter {
        return PurchaseProjectPresenter(this)
    }

    companion object {
        /**
         * Used both to start the search screen and to recognise its result in onActivityResult, so
         * the two uses must keep the same value.
         */
        const val REQUEST_CODE_All_SEARCH = 34
    }

    private var selectStatus: ProjectStatus? = null
    // Only onActivityResult sets this, from the "is_search" extra. It chooses the showEmpty branch
    // and whether adapterNewData drops the empty-search header.
    private var isSearch: Boolean = false
    // Inflated once by showEmpty and reused for later empty searches.
    private var searchNullHeader: View? = null


    private val mAdapter by lazy<PurchaseProjectListAdapter> {
        PurchaseProjectListAdapter()
    }

    // These start as empty strings but can become null, since getStringExtra returns null for a
    // missing key. They go unchanged both to the presenter and back into the search bundle.
    private var channelName: String? = ""
    private var channelId: String? = ""
    private var projectName: String? = ""
    private var goodsKeyword: String? = ""
    private var projectNumber: String? = ""
    private var projectBuyer: String? = ""
    private var startTime: String? = ""
    private var endTime: String? = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search or a result without data leaves the filters and the list as they
        // were.
        if (requestCode == REQUEST_CODE_All_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            channelName = data.getStringExtra("channel_name")
            channelId = data.getStringExtra("channel_id")
            projectName = data.getStringExtra("project_name")
            goodsKeyword = data.getStringExtra("goods_keyword")
            projectNumber = data.getStringExtra("project_number")
            projectBuyer = data.getStringExtra("project_buyer")
            startTime = data.getStringExtra("time_start")
            endTime = data.getStringExtra("time_end")
            selectStatus = data.getParcelableExtra("status_code")
            isSearch = data.getBooleanExtra("is_search", false)
            //重置分页数据
            if (!isSearch) {
                // Outside a search, this takes off the empty-search header and turns load-more
                // back on, because showEmpty turned it off.
                mAdapter.removeAllHeaderView()
                mAdapter.setEnableLoadMore(true)
            }
            // Clearing comes before lazyLoad so that the reload runs under the new filters.
            presenter.clearPageInfo()
            lazyLoad()
        }
    }

    override fun changeListener() {
        // This hooks the host activity's title views. Each lookup is null-safe, so nothing happens
        // if the fragment has no activity or a view id is missing.
        activity?.findViewById<LinearLayout>(R.id.base_title_right_layout)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The keys match the ones onActivityResult reads back, so the search screen
                    // opens with the current filters filled in and returns them in the same form.
                    val key = Bundle().apply {
                        putString("channel_id", channelId)
                        putString("channel_name", channelName)
                        putString("project_name", projectName)
                        putString("goods_keyword", goodsKeyword)
                        putString("project_number", projectNumber)
                        putString("project_buyer", projectBuyer)
                        putString("time_start", startTime)
                        putString("time_end", endTime)
                        putParcelable("status_code", selectStatus)
                    }
                    startActivityForResultWithBundle(context, PurchaseProjectSearchActivity::class.java, REQUEST_CODE_All_SEARCH, key)
                }
            })
        }

        activity?.findViewById<View>(R.id.ll_left)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The left title view scrolls the list back to the first row.
                    recycler_supplier_purchase_project_all.scrollToPosition(0)
                }
            })

        }
    }

    // An empty search shows a header inside the list instead of the shared empty layout, so the
    // list stays visible. The header is inflated once and added again after a search with results
    // or a reset took it off, and paging is turned off so load-more does not fire on an empty result.
    override fun showEmpty() {
        if (isSearch) {
            mAdapter.clearData()
            if (searchNullHeader == null) {
                searchNullHeader = layoutInflater.inflate(R.layout.layout_purchase_search_null, recycler_supplier_purchase_project_all, false)
            }
            // A header that already has a parent is still attached, so two empty searches in a row
            // do not add it twice.
            if (searchNullHeader?.parent == null) {
                mAdapter.addHeaderView(searchNullHeader)
            }
            recycler_supplier_purchase_project_all.scrollToPosition(0)
            mAdapter.setEnableLoadMore(false)
        } else {
            super.showEmpty()
            setDataLoaded(true)
        }

    }

    override fun hideLoading() {
        super.hideLoading()
        // The swipe spinner is stopped here too, so it ends when loading ends, whether the request
        // was a refresh or a load-more.
        swipeRefreshLayout.setRefreshing(false)
    }

    override fun adapterAddData(data: List<PurchaseProjectEntity>) {
        mAdapter.addData(data)
        mAdapter.loadMoreComplete()
        // A page shorter than 10 marks the end. For example, 7 items call loadMoreEnd. With
        // exactly 10, load-more stays on, and a last page of 10 needs one more request to find the
        // end.
        if (data.size < 10) {
            mAdapter.loadMoreEnd()
        }
    }

    override fun adapterNewData(data: List<PurchaseProjectEntity>) {
        // A non-empty search result replaces the "no search result" header.
        if (isSearch && searchNullHeader != null) {
            // This removes every header, not only the empty-search one.
            mAdapter.removeAllHeaderView()
        }
        // setNewData replaces the whole list, unlike adapterAddData, which appends a page.
        mAdapter.setNewData(data)
        setDataLoaded(true)
        if (data.size < 10) {
            mAdapter.loadMoreEnd()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_supplier_purchase_all_project
    }

    override fun createContentView(): View {
        // The recycler is the view handed to the base class as the content view.
        return recycler_supplier_purchase_project_all
    }

    override fun initViews(view: View?) {
        recycler_supplier_purchase_project_all.apply {
            adapter = mAdapter
            // A transparent 15dp divider works as spacing between cards.
            addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(15), ColorUtil.getColor(context, R.color.color_transparent)))
            // The layout manager is set after the adapter and divider. Any order works before the
            // first layout pass.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun initListeners(view: View?) {
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refresh uses the same order as a new search: clear the page info, then load.
                presenter.clearPageInfo()
                setDataLoaded(true)
                lazyLoad()
            }
        })
        mAdapter.setOnLoadMoreListener(object : BaseRecyclerViewAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Load-more calls the same lazyLoad as the first load, so every page uses the same
                // filters.
                lazyLoad()
            }
        }, recycler_supplier_purchase_project_all)
        mAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseRecyclerViewAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // getItem can return null, and the null-safe apply then opens nothing.
                val item = mAdapter.getItem(position)
                item?.apply {
                    val key = Bundle().apply {
                        // The detail screen receives only the project's quickPurchaseActivityId,
                        // under the key "activityId".
                        putString("activityId", quickPurchaseActivityId)
                    }
                    startActivityWithBundle(PurchaseProjectDetailActivity::class.java, key)
                }
            }
        })
        changeListener()
    }

    override fun lazyLoad() {
        // Every filter and isSearch are passed on each call, including load-more, so any change to
        // a filter must also go through onActivityResult to reach the presenter.
        presenter.loaderProjectList(0, channelId, channelName, projectName, goodsKeyword, projectNumber, projectBuyer, startTime, endTime, selectStatus, isSearch)
    }

}
