/*
 * Shows the buyer's paged list of quick-purchase projects, with a filter screen and an entry point
 * for publishing a new request. A single request object lives as long as the screen and is reused
 * by every load. Pull-to-refresh and a new filter set its page back to 1, load-more raises it by
 * one, and the presenter answers through onLoadPageSuccess and onRequestEnd. The filter screen's
 * result is copied into that request and also kept, so the filter screen can be reopened with it.
 * Publishing first asks the presenter about the agreement, which answers through agreeProtocol.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerProjectListAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectListActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseListRequestEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseListResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.QuickPurchaseHelper
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerProjectListActivityPresenter
import cn.lanvelin.vientiane.util.PreferenceCache
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout
import cn.lanvelin.vientiane.widget.DividerDecoration
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter

/**
 * 买家快速求购项目列表：筛选、分页，发布新的求购
 */
class BuyerProjectListActivity : BaseMvpActivity<BuyerProjectListActivityContract.Presenter>(), BuyerProjectListActivityContract.View {

    companion object {
        /**
         * Request code for the filter screen; onActivityResult acts only on results carrying it.
         */
        private const val REQUEST_FILTER = 1
        /**
         * Rows asked for per page; it is set once and sent with every load.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * Created on first use, which is afterViews attaching it to the list.
     */
    private val adapter by lazy { BuyerProjectListAdapter() }

    /**
     * Changed in place by refresh, load-more and the filter, so the filter criteria stay set
     * across refreshes and paging and every page is fetched with the same conditions.
     */
    private val request = QuickPurchaseListRequestEntity().apply {
        pageNum = 1
        pageSize = PAGE_SIZE
    }

    /**
     * The filter screen gets back what it returned last time.
     */
    private var filter: Bundle? = null

    override fun getLayoutId(): Int = R.layout.activity_buyer_project_list

    override fun createPresenter(): BuyerProjectListActivityContract.Presenter {
        return BuyerProjectListActivityPresenter(this)
    }

    override fun afterViews() {
        setMainTitle("快速求购")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setTitleRightText("筛选")
        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.addItemDecoration(DividerDecoration.Builder().build())
        recycler.adapter = adapter
    }

    override fun initData() {
        // The first load asks for page 1 with no filter criteria set.
        presenter.loadPageData(request)
    }

    override fun initListeners() {
        findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Going back to page 1 makes the answer a first page, which replaces the rows rather
            // than appending.
            request.pageNum = 1
            presenter.loadPageData(request)
        }
        adapter.setOnLoadMoreListener(object : BaseRecyclerViewAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // A null page counts as 1, so after page 1 (or none) the next request asks for
                // page 2.
                request.pageNum = (request.pageNum ?: 1) + 1
                presenter.loadPageData(request)
            }
        }, findViewById<RecyclerView>(R.id.recycler_view))
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val bundle = Bundle()
            // An item with no id opens the details screen with 0.
            bundle.putLong(ParamKeys.BUYER_ID, item?.quickPurchaseActivityId ?: 0)
            startActivityWithBundle(BuyerProjectDetailsActivity::class.java, bundle)
        }
        // Publishing asks for the agreement first; agreeProtocol opens the input screen.
        findViewById<View>(R.id.publish).setOnClickListener {
            // The member id is read from the preference cache.
            presenter.searchAgreeProtocol(PreferenceCache.getLong("member_id"))
        }
    }

    override fun onTitleRightClick(view: View?) {
        // The filter is null until a result first arrives; after that the filter screen receives
        // its own last answer.
        startActivityForResultWithBundle(this, BuyerProjectFilterActivity::class.java, REQUEST_FILTER, filter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            // A result without the bundle leaves both the kept filter and the request unchanged.
            val result = data.getBundleExtra(BuyerProjectFilterActivity.KEY_BUNDLE) ?: return
            filter = result
            // -1 stands for "none chosen" for the channel and the status alike.
            request.channelId = result.getLong(BuyerProjectFilterActivity.KEY_CHANNEL_ID, -1).takeIf { it != -1L }
            // A missing string comes back as null, which clears that criterion from earlier
            // filters.
            request.activityTitle = result.getString(BuyerProjectFilterActivity.KEY_PROJECT_NAME)
            request.materialName = result.getString(BuyerProjectFilterActivity.KEY_GOODS_KEYWORD)
            request.activityCode = result.getString(BuyerProjectFilterActivity.KEY_PROJECT_NUMBER)
            request.publishTimeStart = result.getString(BuyerProjectFilterActivity.KEY_TIME_START)
            request.publishTimeEnd = result.getString(BuyerProjectFilterActivity.KEY_TIME_END)
            request.activityStatus = result.getInt(BuyerProjectFilterActivity.KEY_STATUS_CODES, -1).takeIf { it != -1 }
            // New criteria start again from the first page.
            request.pageNum = 1
            presenter.loadPageData(request)
        }
    }

    override fun onRequestEnd() {
        // Stops the pull-to-refresh spinner once a load has ended.
        findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun onLoadPageSuccess(response: QuickPurchaseListResponseEntity) {
        // A first page replaces the list and later pages append. For example, a refresh after
        // three pages leaves only the new first page.
        if (response.isFirstPage) {
            adapter.setNewData(response.resultData)
        } else {
            adapter.addData(response.resultData)
        }
        // After the last page, load-more is ended so pageNum stops growing. Otherwise the adapter
        // is told this load is done so the next one can be requested.
        if (response.isLastPage) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    /**
     * Not yet agreed: the agreement is shown, and accepting it is remembered, which answers here
     * again with true.
     */
    override fun agreeProtocol(agree: Boolean) {
        if (agree) {
            // The stored draft is cleared, so the input screen starts a new request empty.
            QuickPurchaseHelper.clearEntity()
            startActivity2(BuyerProjectInputActivity::class.java)
        } else {
            ConfirmDialog.builder()
                    .setTitle(getString(R.string.purchase_agreement_title))
                    .setMessage(getString(R.string.purchase_buyer_agreement_content))
                    .setConfirmText("同意")
                    .setCancelText("取消")
                    .setContext(this)
                    .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                    .setListener(object : ConfirmDialog.ConfirmDialogListener() {
                        override fun onConfirm(dialog: ConfirmDialog?): Boolean {
                            // The acceptance is handed to the presenter, and the base listener's
                            // answer decides what happens to the dialog.
                            presenter.rememberAgreeProtocol()
                            return super.onConfirm(dialog)
                        }
                    })
                    .build()
                    .show()
        }
    }
}
