/*
 * Shows a paged list of service projects filtered by a status and a service type taken from the
 * fragment arguments. initViews builds the shared filterParams object, lazyLoad merges in filters
 * from the host activity, and onFilterChanged merges in later filter changes. Each of these feeds
 * presenter.loadPage with pages of 10. onLoadListSuccess replaces or appends adapter data and
 * records pageNum and hasNext, which the load-more listener reads to decide whether to request
 * another page. onAttach requires the host to implement FilterParamsGetter.
 */
package cn.lanvelin.vientiane.modular.service.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpFragment
import cn.lanvelin.vientiane.modular.service.activity.ServiceDetailsActivity
import cn.lanvelin.vientiane.modular.service.activity.ServiceListActivity
import cn.lanvelin.vientiane.modular.service.adapter.ServiceListAdapter
import cn.lanvelin.vientiane.modular.service.contract.ServiceListFragmentContract
import cn.lanvelin.vientiane.modular.service.entity.SeProjectListEntity
import cn.lanvelin.vientiane.modular.service.helper.FilterParamsGetter
import cn.lanvelin.vientiane.modular.service.helper.ServiceListItem
import cn.lanvelin.vientiane.modular.service.helper.ServiceState
import cn.lanvelin.vientiane.modular.service.presenter.ServiceListFragmentPresenter
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.widget.DividerDecoration

import com.alibaba.fastjson.JSONObject

import kotlinx.android.synthetic.main.fragment_service_list.*

class ServiceListFragment : BaseMvpFragment<ServiceListFragmentContract.Presenter>(), ServiceListFragmentContract.View, ServiceListActivity.FragmentCommunication {

    companion object {
        /**
         * The state is stored by enum name so initViews can turn it back into a ServiceState with
         * valueOf.
         */
        fun newInstance(state: ServiceState, type: Int): ServiceListFragment {
            val fragment = ServiceListFragment()
            val bundle = Bundle()
            bundle.putString(STATE, state.name)
            bundle.putInt("support_type", type)
            fragment.arguments = bundle
            return fragment
        }

        const val STATE = "state"
    }

    private val adapter: ServiceListAdapter by lazy { ServiceListAdapter() }
    // Every loadPage call sends this object; putAll merges into it, so a key from an earlier
    // filter stays until a later filter overwrites it.
    private val filterParams = JSONObject()
    private var serviceType = 3
    // Holds the last page number the server reported; it stays 0 until the first response arrives,
    // so load-more requests pageNum + 1.
    private var pageNum = 0
    private var hasNext = true
    private var getter: FilterParamsGetter? = null


    override fun createPresenter(): ServiceListFragmentPresenter {
        return ServiceListFragmentPresenter(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_service_list
    }

    override fun initViews(rootView: View?) {
        // Falls back to WAITING_RECEIVING when no state argument exists; valueOf throws if the
        // stored name matches no constant.
        val listState: ServiceState = ServiceState.valueOf(arguments?.getString(STATE)
                ?: ServiceState.WAITING_RECEIVING.name)
        val statusList: MutableList<Int> = ArrayList()
        // closed and invalid projects are listed together
        if (listState == ServiceState.CLOSED || listState == ServiceState.INVALID) {
            // For example, an INVALID state produces the status list [CLOSED.code, INVALID.code].
            statusList.add(ServiceState.CLOSED.code)
            statusList.add(ServiceState.INVALID.code)
        } else {
            statusList.add(listState.code)
        }
        // Bundle.getInt returns 0 for a missing key, so the fallback of 3 applies only when
        // arguments is null.
        this.serviceType = arguments?.getInt("support_type") ?: 3
        filterParams["projectStatusList"] = statusList
        filterParams["serviceType"] = serviceType
        recycle_view.layoutManager = LinearLayoutManager(context)
        recycle_view.addItemDecoration(DividerDecoration.Builder()
                .setColorRes(R.color.default_line_color)
                .setSizeDp(10).build())
        recycle_view.adapter = adapter
    }

    override fun initListeners(rootView: View?) {
        refresh_layout.setOnRefreshListener {
            // Pull-to-refresh always restarts from page 1, and onRequestEnd stops the spinner.
            presenter.loadPage(1, 10, filterParams)
        }
        adapter.setOnLoadMoreListener({
            // Once the last page has loaded, this shows a message and turns load-more off instead
            // of making a request.
            if (hasNext) {
                presenter.loadPage(pageNum + 1, 10, filterParams)
            } else {
                showMessageRes(R.string.no_more_page)
                adapter.setEnableLoadMore(false)
            }
        }, recycle_view)

        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.run {
                val bundle = Bundle()
                bundle.putLong("id", idEncode())
                bundle.putInt("support_type", serviceType)
                startActivityWithBundle(ServiceDetailsActivity::class.java, bundle)
            }
        }

    }

    // Host filters are merged before the first request so that request already includes them;
    // presenter?. skips the load when no presenter exists.
    override fun lazyLoad() {
        getter?.run {
            getFilterParams()?.let { filterParams.putAll(it.toMap()) }
        }
        presenter?.loadPage(1, 10, filterParams)
    }

    override fun onRequestEnd() {
        refresh_layout?.isRefreshing = false
    }

    override fun onLoadListSuccess(response: SeProjectListEntity) {
        // A null or empty resultData becomes an empty list; otherwise the rows are copied into a
        // new ArrayList.
        val list: List<ServiceListItem> =
                if (CollectionUtils.isCollectionEmpty(response.resultData)) emptyList() else ArrayList(response.resultData)
        // The first page replaces the adapter data, and later pages are appended.
        if (response.isFirstPage()) {
            adapter.setNewData(list)
        } else {
            adapter.addData(list)
        }

        if (response.isLastPage()) {
            //加载更多结束
            adapter.setEnableLoadMore(false)
        } else {
            adapter.loadMoreComplete()
        }
        // For example, a response with pageNum 2 that is not the last page leaves hasNext true, so
        // the next load-more asks for page 3.
        hasNext = !response.isLastPage()
        pageNum = response.pageNum
    }

    // A filter change keeps earlier keys unless it overwrites them, then reloads from page 1.
    override fun onFilterChanged(filter: JSONObject) {
        filterParams.putAll(filter.toMap())
        presenter.loadPage(1, 10, filterParams)
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Attaching to a host that does not implement FilterParamsGetter throws a
        // RuntimeException.
        if (context is FilterParamsGetter) {
            getter = context
        } else {
            throw RuntimeException("$context must implement FilterParamsGetter")
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops lazyLoad from using a host that is no longer attached.
        getter = null
    }

    override fun showEmpty() {
        // The prompt is shown only when promptLayout is non-null, but onPromptShown runs either
        // way.
        promptLayout?.run {
            showPromptRes(R.mipmap.empty_image_data_null_orange, R.string.data_null)
        }
        onPromptShown()
    }

}
