/*
 * Shows the suppliers who quoted on one quick purchase, in a pull-to-refresh list. The purchase id
 * comes from the fragment arguments and is passed to the presenter's loadData on first load and on
 * every refresh. The presenter reports back through two success callbacks, which fill the
 * adapter's deal list and quote list separately, and through onRequestEnd, which stops the refresh
 * spinner. Tapping a row opens the quote detail screen for that supplier's quote.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpFragment
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerQuoteSellerFragmentContract
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerQuoteSellerFragmentPresenter
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.BuyerQuoteDetailActivity
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerQuoteSellerAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuotedSupplierEntity
import cn.lanvelin.vientiane.widget.DividerDecoration
import kotlinx.android.synthetic.main.fragment_buyer_quote_seller.*

class BuyerQuoteSellerFragment : BaseMvpFragment<BuyerQuoteSellerFragmentContract.Presenter>(),
        BuyerQuoteSellerFragmentContract.View {

    companion object {
        @JvmStatic
        fun newInstance(quickPurchaseId: Long): BuyerQuoteSellerFragment {
            return BuyerQuoteSellerFragment().apply {
                // The id is stored under the "id" key, which quickPurchaseActivityId reads back,
                // so both places must use the same key.
                arguments = Bundle().apply { putLong("id", quickPurchaseId) }
            }
        }
    }

    override fun createPresenter(): BuyerQuoteSellerFragmentContract.Presenter {
        return BuyerQuoteSellerFragmentPresenter(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_buyer_quote_seller
    }

    // Without arguments or the "id" key this falls back to 0L, and that 0 is then sent to loadData
    // and to the detail screen.
    private val quickPurchaseActivityId: Long by lazy { this.arguments?.getLong("id", 0L) ?: 0L }
    private val adapter: BuyerQuoteSellerAdapter by lazy { BuyerQuoteSellerAdapter() }


    override fun initViews(v: View?) {
        recycler_view.layoutManager = LinearLayoutManager(this.context)
        recycler_view.addItemDecoration(DividerDecoration.create())
        recycler_view.adapter = this.adapter
    }

    override fun initListeners(v: View?) {
        refresh_layout.setOnRefreshListener {
            // Pull-to-refresh reuses the first-load path, and onRequestEnd clears the spinner
            // afterwards.
            this.lazyLoad()
        }
        this.adapter.setCustomClickListener(object : BuyerQuoteSellerAdapter.CustomClickListener {
            override fun onItemClick(position: Int, item: QuotedSupplierEntity) {
                val bundle = Bundle()
                // Both ids are passed as strings, not longs, so the detail activity has to read
                // them with getString.
                bundle.putString("bidQuoteId", item.bidQuoteId.toString())
                bundle.putString("quickPurchaseActivityId", this@BuyerQuoteSellerFragment.quickPurchaseActivityId.toString())
                this@BuyerQuoteSellerFragment.startActivityWithBundle(BuyerQuoteDetailActivity::class.java, bundle)
            }
        })
    }

    override fun lazyLoad() {
        (this.presenter as BuyerQuoteSellerFragmentContract.Presenter).loadData(this.quickPurchaseActivityId)
    }

    override fun onRequestEnd() {
        refresh_layout.isRefreshing = false
    }

    override fun onDealRequestSuccess(response: ArrayList<QuotedSupplierEntity>) {
        // Deal results and quote results arrive in separate callbacks, and each one replaces only
        // its own list in the adapter.
        this.adapter.dataDeal = response
    }

    override fun onQuoteRequestSuccess(response: ArrayList<QuotedSupplierEntity>) {
        this.adapter.dataQuote = response
    }
}
