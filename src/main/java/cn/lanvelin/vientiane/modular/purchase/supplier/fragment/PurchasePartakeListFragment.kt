/*
 * Lists the suppliers taking part in one purchase activity, loaded by SupplierPartakeListPresenter
 * for the "activityId" argument. Results come back through loaderSupplierListSuccess, showEmpty or
 * setLoaderComplete, and each of these sets isDataLoaded. Pull-to-refresh reruns lazyLoad, and
 * hideLoading clears the spinner.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpFragment
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.SupplierPartakeListContract
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.PartakeSupplierListAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PartakeSuppliersEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.presenter.SupplierPartakeListPresenter
import kotlinx.android.synthetic.main.fragment_supplier_partake_list.*

/**
 * 描述：参与供应商
 *
 */
class PurchasePartakeListFragment : BaseMvpFragment<SupplierPartakeListContract.Presenter>(), SupplierPartakeListContract.View2 {

    override fun setLoaderComplete() {
        // Marks loading as finished without touching the adapter, so the list keeps whatever data
        // it last had.
        isDataLoaded = true
    }

    override fun createContentView(): View {
        return recycler
    }

    override fun initViews(v: View) {
        recycler.setLayoutManager(LinearLayoutManager(context, LinearLayout.VERTICAL, false))
        recycler.adapter = inquiriesPartakeSupplierListAdapter
    }

    override fun initListeners(v: View) {
        swipeRefreshLayout?.setOnRefreshListener { lazyLoad() }
    }

    override fun lazyLoad() {
        val bundle = arguments
        // A missing bundle skips the request entirely. A bundle without "activityId" still calls
        // the presenter, because getString then returns null.
        if (bundle != null) {
            val activityId = bundle.getString("activityId")
            presenter.loaderBidSupplierList(activityId)
        }
    }

    override fun createPresenter(): SupplierPartakeListContract.Presenter {
        return SupplierPartakeListPresenter(this)
    }


    override fun hideLoading() {
        super.hideLoading()
        // Clears the pull-to-refresh spinner once loading ends, whichever way it ended.
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun showEmpty() {
        super.showEmpty()
        promptLayout.showPromptRes(R.mipmap.empty_state, R.string.quote_data_null)
        isDataLoaded = true
    }

    override fun loaderSupplierListSuccess(partakeSupplierEntityList: MutableList<PartakeSuppliersEntity>) {

        // Hands the list to the adapter already attached in initViews. The by lazy delegate makes
        // both calls refer to one instance.
        inquiriesPartakeSupplierListAdapter.setNewData(partakeSupplierEntityList)
        isDataLoaded = true
    }

    private val inquiriesPartakeSupplierListAdapter by lazy { PartakeSupplierListAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_supplier_partake_list
    }
}
