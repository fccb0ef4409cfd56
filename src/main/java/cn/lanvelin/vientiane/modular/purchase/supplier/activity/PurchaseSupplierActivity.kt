/*
 * Shows a supplier list that arrives ready-made in the activity bundle, with no loading of its
 * own. initData wires the recycler to the adapter, initListeners makes the to_top image jump the
 * list back to its first row, and afterViews fills the adapter.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.PurchaseSupplierAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.SupplierInfoEntity

/**
 * 说明：供应商列表
 */
class PurchaseSupplierActivity : BaseActivity() {
    val filterParams by lazy { PurchaseSupplierAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_purchase_supplier

    override fun initData() {
        super.initData()
        setMainTitle("供应商列表")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        (findViewById(R.id.recycler) as RecyclerView).let { view ->
            view.adapter = filterParams
            view.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        }
    }

    override fun initListeners() {
        super.initListeners()
        (findViewById(R.id.to_top) as ImageView).setOnClickListener {
            (findViewById(R.id.recycler) as RecyclerView).scrollToPosition(0)
        }
    }

    override fun afterViews() {
        super.afterViews()
        // The bundle must carry a serializable ArrayList under supplierList; if the entry is
        // missing, the cast of null to a non-null type throws.
        val list = activityBundle.getSerializable("supplierList") as ArrayList<SupplierInfoEntity>
        filterParams.setNewData(list)
    }
}
