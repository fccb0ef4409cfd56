/*
 * Lets a buyer order the materials of an earlier order again. afterViews asks the presenter to
 * load the materials for the orderId and quickPurchaseActivityId in the activity bundle, and
 * loaderSuccess puts them in the adapter. Every item or price change recomputes the total shown in
 * tv_total through checkedTotal. The confirm button hands the adapter's full data list, checked or
 * not, to the presenter.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerAnotherOrderAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerAnotherOrderContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerAnotherOrderPresenter
import cn.lanvelin.vientiane.widget.DividerDecoration

/**
 * 再次下单：一个历史订单的物料，勾选并填写数量后确认下单
 */
class BuyerAnotherOrderActivity : BaseMvpActivity<BuyerAnotherOrderContract.Presenter>(), BuyerAnotherOrderContract.View {

    /**
     * Created on first use in initData. The same instance backs the list, the total and the
     * confirm call.
     */
    private val adapter by lazy { BuyerAnotherOrderAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_buyer_quote_detail

    override fun createPresenter(): BuyerAnotherOrderContract.Presenter = BuyerAnotherOrderPresenter(this)

    override fun initData() {
        super.initData()
        setMainTitle("再次下单")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.addItemDecoration(DividerDecoration.create())
        recycler.adapter = adapter
        adapter.changeListener = object : BuyerAnotherOrderAdapter.ItemCheckChangeListener {
            override fun itemChange() {
                showTotal()
            }

            override fun priceChange() {
                showTotal()
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener { presenter.toConfirmOrder(adapter.data) }
    }

    override fun afterViews() {
        // A missing id is sent as an empty string, not as null.
        presenter.loaderOrderMaterials(activityBundle.getString("orderId") ?: "", activityBundle.getString("quickPurchaseActivityId") ?: "")
    }

    override fun loaderSuccess(mutableList: MutableList<QuickPurchaseQuoteMaterial>) {
        adapter.setNewData(mutableList)
        showTotal()
    }

    private fun showTotal() {
        // The total is always derived from the adapter's current data, so it is recomputed after
        // new data arrives and after every change callback.
        findViewById<TextView>(R.id.tv_total).text = checkedTotal(adapter.data)
    }
}
