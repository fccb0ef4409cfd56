/*
 * Shows one purchase activity's order information as a vertical list, with
 * PurchaseOrderInfoPresenter fetching the data for the "activityId" argument. The presenter
 * reports back through loaderProjectInfoSuccess, which fills the adapter, or through showEmpty,
 * which shows the empty-state prompt. Pull-to-refresh reruns the same load, and hideLoading stops
 * the refresh spinner.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpFragment
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseOrderInfoContract
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.PurchaseOrderListAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.OrderInfoEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.presenter.PurchaseOrderInfoPresenter
import cn.lanvelin.vientiane.util.DensityUtil
import cn.lanvelin.vientiane.util.ColorUtil
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider
import kotlinx.android.synthetic.main.fragment_purchase_order_info.*

class PurchaseOrderInfoFragment : BaseMvpFragment<PurchaseOrderInfoContract.Presenter>(), PurchaseOrderInfoContract.View2 {

    override fun createPresenter(): PurchaseOrderInfoContract.Presenter {
        return PurchaseOrderInfoPresenter(this)
    }

    override fun createContentView(): View {
        return recycler
    }
    override fun lazyLoad() {
        // When arguments are absent or lack "activityId", null is passed straight to the
        // presenter. Pull-to-refresh also calls this method.
        presenter.loaderOrderInfo(arguments?.getString("activityId"))
    }

    override fun initViews(view: View?) {
        // The lazy delegate creates mAdapter on first access. The list is attached to the same
        // instance that later receives data in loaderProjectInfoSuccess.
        recycler.adapter = mAdapter
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayout.VERTICAL, false)
        recycler.addItemDecoration(RecycleViewDivider(recycler.context,
                LinearLayout.VERTICAL, DensityUtil.dp2px(15), ColorUtil.getColor(recycler.context, R.color.default_line_color)))
    }

    override fun initListeners(view: View?) {
        // The ?. call skips registering the listener when swipeRefreshLayout resolves to null.
        swipeRefreshLayout?.setOnRefreshListener { lazyLoad() }
    }

    override fun showEmpty() {
        super.showEmpty()
        promptLayout.showPromptRes(R.mipmap.empty_state, R.string.order_data_null)
        // The flag is set on the empty path as well as on success, so either outcome marks loading
        // as done.
        isDataLoaded = true
    }

    override fun loaderProjectInfoSuccess(infoList: List<OrderInfoEntity>) {
        mAdapter.setNewData(infoList)
        isDataLoaded = true
    }

    override fun hideLoading() {
        super.hideLoading()
        // Ends the spinner started by a pull-to-refresh. The step is skipped when the view
        // resolves to null.
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_purchase_order_info
    }

    private val mAdapter by lazy{ PurchaseOrderListAdapter() }
}
