/*
 * Lets the user edit a material's attribute rows and hands the edited values back to the screen
 * that opened it. afterViews reads materialDesc, materialName and supplierCompletionValue from the
 * launch bundle, puts the name in the list header and asks the presenter to load the attribute
 * rows. The presenter returns them through loaderMaterialAttrSuccess, which replaces the adapter
 * data. Tapping the right title text checks the rows and, if they pass, returns three strings that
 * the presenter builds from the rows as RESULT_OK extras.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.PurchaseUpdateMaterialAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseUpdateMaterialContract
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialAttrEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.presenter.PurchaseUpdateMaterialPresenter
import cn.lanvelin.vientiane.util.AndroidUiUtil
import cn.lanvelin.vientiane.util.StringUtils

/**
 *@功能描述: 编辑物料
 */
class PurchaseUpdateMaterialActivity : BaseMvpActivity<PurchaseUpdateMaterialContract.Presenter>(),
    PurchaseUpdateMaterialContract.View {

    /**
     * Assigned in initData from the header view; the safe call in afterViews means a missing
     * header skips the name without failing.
     */
    var mTvMaterialName: TextView? = null

    val mAdapter by lazy {
        PurchaseUpdateMaterialAdapter()
    }

    override fun createPresenter(): PurchaseUpdateMaterialContract.Presenter {
        return PurchaseUpdateMaterialPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_purchase_update_material

    }

    override fun initData() {
        super.initData()
        setMainTitle("编辑物料")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setTitleRightText("完成")

        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = mAdapter
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)


        // The header is inflated against the recycler for its layout params but not attached
        // (attachToRoot false), because the adapter adds it as a header view.
        val headView = layoutInflater.inflate(
            R.layout.layout_update_material_header,
            findViewById<RecyclerView>(R.id.recycler),
            false
        )
        mAdapter.addHeaderView(headView)

        mTvMaterialName = headView.findViewById(R.id.tv_material_name)

    }

    override fun afterViews() {
        // With no bundle, nothing is loaded and the list stays empty.
        getActivityBundle()?.let {
            val materialDesc = it.getString("materialDesc")
            val materialName = it.getString("materialName")
            val supplierCompletionValue = it.getString("supplierCompletionValue")

            mTvMaterialName?.text = materialName

            presenter.loadMaterialAttr(materialDesc, supplierCompletionValue)
        }
    }

    override fun onTitleRightClick(v: View) {
        AndroidUiUtil.hideKeyboard(this)
        // A row fails only when it is editable (hashEditor) and its value is empty; read-only rows
        // always pass. For example, rows [editable/"", readOnly/""] fail, while [editable/"3",
        // readOnly/""] pass. An empty list passes, because all() is true on no elements.
        val verify = mAdapter.data.all { !(it.hashEditor && StringUtils.isEmpty(it.value)) }
        if (verify) {
            val intent = Intent()
            val list = mAdapter.data
            intent.putExtra("materialDesc", presenter.getMaterialDesc(list))
            intent.putExtra("materialName", presenter.getMaterialName(list))
            intent.putExtra("supplierCompletionValue", presenter.getSupplierCompletionValue(list))
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            showMessage("请检查页面输入")
        }
    }

    /**
     * Replaces any earlier rows with the presenter's result.
     */
    override fun loaderMaterialAttrSuccess(mutableListOf: MutableList<MaterialAttrEntity>) {
        mAdapter.setNewData(mutableListOf)
    }


}
