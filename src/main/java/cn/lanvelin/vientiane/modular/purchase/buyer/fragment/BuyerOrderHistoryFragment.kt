/*
 * Shows a buyer's past flash-purchase orders for one activity as a list, loaded through the
 * presenter. The activity id is stored in the arguments bundle by newInstance and read back in
 * onCreate. Both lazyLoad and pull-to-refresh ask the presenter for data with that id. The
 * presenter answers through onLoadDataSuccess, which fills the adapter, and onRequestEnd, which
 * stops the refresh spinner. Tapping a row's buy-again view opens BuyerAnotherOrderActivity with
 * that row's ids.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpFragment
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.BuyerAnotherOrderActivity
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerOrderHistoryAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerOrderHistoryFragmentContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuichPurchassOrderEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerOrderHistoryFragmentPresenter
import cn.lanvelin.vientiane.widget.DividerDecoration
import kotlinx.android.synthetic.main.fragment_buyer_order_history.*

/**
 * Description: 闪购-买家方-历史购买记录
 */
class BuyerOrderHistoryFragment : BaseMvpFragment<BuyerOrderHistoryFragmentContract.Presenter>(),
    BuyerOrderHistoryFragmentContract.View {

    // Created on first use and kept for the fragment's life, so the view setup, the click listener
    // and the data callback all share one adapter.
    private val adapter by lazy { BuyerOrderHistoryAdapter() }

    private var activityId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the fragment has no arguments, and that 0 is then sent with every
        // load.
        activityId = arguments?.getLong("id", 0L) ?: 0L
    }

    override fun createPresenter(): BuyerOrderHistoryFragmentContract.Presenter =
        BuyerOrderHistoryFragmentPresenter(this)

    override fun initViews(view: View?) {
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.addItemDecoration(DividerDecoration.create())
        recycler_view.adapter = adapter
    }

    override fun initListeners(view: View?) {
        refresh_layout.setOnRefreshListener {
            presenter.loadPageData(activityId)
        }
        adapter.setOnItemChildClickListener { _, clickedView, position ->
            // Only the "buy again" button opens a new order
            if (clickedView.id == R.id.buy_again) {
                // If the adapter has no item at the position, nothing is started.
                adapter.getItem(position)?.let {
                    startActivityWithBundle(
                        BuyerAnotherOrderActivity::class.java, Bundle().apply {
                            // Both ids are passed as strings, so the opened activity must read
                            // them with getString rather than getLong.
                            putString("orderId", it.orderId.toString())
                            putString("quickPurchaseActivityId", it.quickPurchaseActivityId.toString())
                        }
                    )
                }
            }
        }
    }

    override fun lazyLoad() {
        presenter.loadPageData(activityId)
    }

    override fun onRequestEnd() {
        // Clears the spinner that a pull-to-refresh turned on.
        refresh_layout.isRefreshing = false
    }

    override fun onLoadDataSuccess(response: ArrayList<QuichPurchassOrderEntity>) {
        // setNewData replaces the list rather than appending, so each refresh shows only the
        // latest response.
        adapter.setNewData(response)
    }

    override fun getLayoutId() = R.layout.fragment_buyer_order_history

    companion object {
        @JvmStatic
        fun newInstance(id: Long) = BuyerOrderHistoryFragment().apply {
            arguments = Bundle().also {
                it.putLong("id", id)
            }
        }
    }
}
