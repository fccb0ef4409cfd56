/*
 * Shows one supplier's quote and lets the buyer check materials to order, with a running total of
 * what is checked. afterViews sends the ids from the activity bundle to the presenter, and
 * loaderPageDataSuccess fills the adapter. Every price or check change the adapter reports
 * recomputes the total from checkedTotal, which the buy-again screen shares. Confirming hands the
 * order to the presenter.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerQuoteDetailAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerQuoteDetailContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuoteDetailEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerQuoteDetailPresenter
import cn.lanvelin.vientiane.widget.DividerDecoration
import java.math.BigDecimal

/**
 * 买家查看一个供应商的报价：勾选物料后确认下单
 */
class BuyerQuoteDetailActivity : BaseMvpActivity<BuyerQuoteDetailContract.Presenter>(), BuyerQuoteDetailContract.View {

    private val adapter by lazy { BuyerQuoteDetailAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_buyer_quote_detail

    override fun createPresenter(): BuyerQuoteDetailContract.Presenter = BuyerQuoteDetailPresenter(this)

    override fun initData() {
        super.initData()
        setMainTitle("报价详情")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.addItemDecoration(DividerDecoration.create())
        recycler.adapter = adapter
        // Both callbacks recompute the whole total from the adapter's data instead of adjusting
        // it, so the total cannot drift from the rows.
        adapter.changeListener = object : BuyerQuoteDetailAdapter.ItemCheckChangeListener {
            override fun priceChange() {
                showTotal()
            }

            override fun itemChange() {
                showTotal()
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener { presenter.toConfirmOrder() }
    }

    override fun afterViews() {
        // A missing id is sent to the presenter as an empty string.
        presenter.findQuoteDetail(activityBundle.getString("bidQuoteId") ?: "", activityBundle.getString("quickPurchaseActivityId") ?: "")
    }

    override fun loaderPageDataSuccess(entity: QuoteDetailEntity) {
        adapter.setNewData(entity.quickPurchaseQuoteMaterialVOList)
        // Recomputed after the rows are replaced, so the total matches the new list.
        showTotal()
    }

    private fun showTotal() {
        // Only checked lines count, and a missing or unparsable settlement total adds zero. For
        // example, checked lines of "12.5", "3.333" and null sum to 15.833, which is shown as
        // "15.83" after half-up rounding to two places.
        findViewById<TextView>(R.id.tv_total).text = checkedTotal(adapter.data)
    }
}

/** The total of the checked materials (at the counts entered), as this screen and the buy-again screen show it. */
internal fun checkedTotal(materials: List<QuickPurchaseQuoteMaterial>): String =
        materials.filter { it.isCheck }
                .fold(BigDecimal.ZERO) { sum, m -> sum.add(m.settlementTotalPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO) }
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString()
