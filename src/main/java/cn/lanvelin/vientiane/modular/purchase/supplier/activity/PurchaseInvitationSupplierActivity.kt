/*
 * Shows suppliers for a purchase request as a vertical list with thin divider lines. The view asks
 * its presenter to load the suppliers. The loaded list arrives through loaderSupplierSuccess,
 * which swaps it into the single adapter that afterViews attached to the RecyclerView.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseInvitationSupplierContract
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.PurchaseInvitationSupplierAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.SupplierInfoEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.presenter.PurchaseInvitationSupplierPresenter
import cn.lanvelin.vientiane.util.ColorUtil
import cn.lanvelin.vientiane.util.DensityUtil
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider

/**
 * 求购单选择供应商＝－列表
 */

class PurchaseInvitationSupplierActivity : BaseMvpActivity<PurchaseInvitationSupplierContract.Presenter>(), PurchaseInvitationSupplierContract.View2 {
    /**
     * Built lazily on first access, which is in afterViews, so the same instance is the one later
     * given data.
     */
    val mAdapter: PurchaseInvitationSupplierAdapter by lazy { PurchaseInvitationSupplierAdapter() }
    override fun getLayoutId(): Int = R.layout.activity_purchase_supplier

    override fun createPresenter(): PurchaseInvitationSupplierContract.Presenter {
        return PurchaseInvitationSupplierPresenter(this)
    }


    override fun afterViews() {
        super.afterViews()
        setMainTitle("供应商列表")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        val rv = findViewById<RecyclerView>(R.id.recycler)
        rv.adapter = mAdapter

        // Draws a 1dp line in the default line colour between rows, vertical to match the layout
        // manager below.
        rv.addItemDecoration(RecycleViewDivider(rv.context, LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(1), ColorUtil.getColor(rv.context, R.color.default_line_color)))
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Starts the supplier load; the result comes back through loaderSupplierSuccess.
     */
    override fun initData() {
        presenter.loaderSupplierList()
    }

    /**
     * setNewData replaces the whole list rather than appending, so each successful load redraws
     * every row.
     */
    override fun loaderSupplierSuccess(mutableListOf: MutableList<SupplierInfoEntity>) {
        mAdapter.setNewData(mutableListOf)
    }

}
