/*
 * Lists the service projects that match a keyword, ten per page. The keyword from the bundle goes
 * into filterParams, which every load reuses. Pull-to-refresh and reload start again at page 1,
 * and load-more asks for pageNum + 1. onLoadListSuccess replaces or appends rows, then records
 * pageNum and hasNext from the response; these two values drive the next load-more.
 */
package cn.lanvelin.vientiane.modular.service.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.service.adapter.ServiceListAdapter
import cn.lanvelin.vientiane.modular.service.contract.ServiceSearchResultActivityContract
import cn.lanvelin.vientiane.modular.service.entity.SeProjectListEntity
import cn.lanvelin.vientiane.modular.service.helper.ServiceListItem
import cn.lanvelin.vientiane.modular.service.presenter.ServiceSearchResultActivityPresenter
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.widget.DividerDecoration

import com.alibaba.fastjson.JSONObject

import kotlinx.android.synthetic.main.activity_service_search_result.*

/**
 * 服务项目搜索结果：按关键字分页列出服务项目
 */
class ServiceSearchResultActivity : BaseMvpActivity<ServiceSearchResultActivityContract.Presenter>(), ServiceSearchResultActivityContract.View {

    private val adapter: ServiceListAdapter by lazy { ServiceListAdapter() }
    private val filterParams = JSONObject()
    // The last page number received, or 0 until the first response arrives.
    private var pageNum = 0
    // Becomes false once a response marks the last page; load-more then switches itself off
    // instead of loading.
    private var hasNext = true

    override fun createPresenter(): ServiceSearchResultActivityPresenter {
        return ServiceSearchResultActivityPresenter(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_service_search_result

    override fun initData() {
        // The keyword comes from ServiceSearchInputActivity under "keyword".
        val keyword = activityBundle?.getString("keyword") ?: ""
        filterParams["keyword"] = keyword
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setMainTitle(keyword)
    }

    override fun afterViews() {
        recycle_view.layoutManager = LinearLayoutManager(this)
        recycle_view.addItemDecoration(DividerDecoration.Builder()
                .setColorRes(R.color.default_line_color)
                .setSizeDp(10).build())
        recycle_view.adapter = adapter
        presenter.loadPage(1, 10, filterParams)
    }

    override fun initListeners() {
        refresh_layout.setOnRefreshListener {
            presenter.loadPage(1, 10, filterParams)
        }
        adapter.setOnLoadMoreListener({
            if (hasNext) {
                presenter.loadPage(pageNum + 1, 10, filterParams)
            } else {
                adapter.setEnableLoadMore(false)
            }
        }, recycle_view)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.run {
                val bundle = Bundle()
                bundle.putLong("id", idEncode())
                bundle.putInt("support_type", if (isPanorama) 8 else 3)
                startActivityWithBundle(ServiceDetailsActivity::class.java, bundle)
            }
        }
    }

    /**
     * 重新加载
     */
    override fun onReload() {
        onRetry()
        presenter.loadPage(1, 10, filterParams)
    }

    override fun onRequestEnd() {
        // Uses a safe call because the synthetic view can be null here.
        refresh_layout?.isRefreshing = false
    }

    override fun onLoadListSuccess(response: SeProjectListEntity) {
        // A null or empty result becomes an empty list, so the adapter never receives null.
        val list: List<ServiceListItem> =
                if (CollectionUtils.isCollectionEmpty(response.resultData)) emptyList() else ArrayList(response.resultData)
        // A first page replaces the list and later pages append to it.
        if (response.isFirstPage) {
            adapter.setNewData(list)
            // No order found: the no-data prompt, as on the list's tabs.
            if (list.isEmpty()) showEmpty()
        } else {
            adapter.addData(list)
            adapter.loadMoreComplete()
        }
        if (response.isLastPage) {
            adapter.setEnableLoadMore(false)
        }
        // Example: a response for page 2 that is not the last sets pageNum to 2 and hasNext to
        // true, so the next load-more asks for page 3.
        hasNext = !response.isLastPage
        pageNum = response.pageNum
    }
}
