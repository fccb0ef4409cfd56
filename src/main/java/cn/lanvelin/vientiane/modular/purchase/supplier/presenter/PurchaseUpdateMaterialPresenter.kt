/*
 * Turns a material's attribute text into rows for editing, and joins rows back into text. The rows
 * come from materialDesc; supplierCompletionValue marks which rows the supplier filled in and
 * supplies their values.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.presenter

import android.app.Activity
import cn.lanvelin.vientiane.basic.BaseActivity
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseUpdateMaterialContract
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialAttrEntity

/**
 * 编辑物料：把物料属性文字拆成可填写的行，再拼回去
 */
class PurchaseUpdateMaterialPresenter(view: PurchaseUpdateMaterialContract.View) :
        BasePresenterImpl<PurchaseUpdateMaterialContract.View>(view), PurchaseUpdateMaterialContract.Presenter {

    override fun loadMaterialAttr(materialDesc: String?, supplierCompletionValue: String?) {
        val completed = parse(supplierCompletionValue).associate { it.name to it.value }
        val rows = parse(materialDesc).onEach {
            // Example: desc 颜色:红;尺寸: with completion 尺寸:L gives 颜色 fixed at 红 and 尺寸 editable,
            // holding L. A name listed in the completion stays editable even when desc gives it a
            // value, and the completion value wins. When the completion repeats a name, the last
            // value is used.
            it.hashEditor = it.value.isEmpty() || completed.containsKey(it.name)
            if (it.hashEditor) it.value = completed[it.name] ?: ""
        }
        view.loaderMaterialAttrSuccess(rows.toMutableList())
    }

    override fun getMaterialDesc(list: List<MaterialAttrEntity>): String = join(list)

    /** The name is not edited here: the one the screen was opened with. */
    override fun getMaterialName(list: List<MaterialAttrEntity>): String? =
            (view.context2 as? Activity)?.intent?.getBundleExtra(BaseActivity.BUNDLE_EXTRA)?.getString("materialName")

    override fun getSupplierCompletionValue(list: List<MaterialAttrEntity>): String = join(list.filter { it.hashEditor })

    /**
     * Blank pieces are dropped, and a piece without a colon becomes a name with an empty value.
     * Only the first colon splits a piece, so a:b:c gives name a and value b:c. Names and values
     * are trimmed.
     */
    private fun parse(text: String?): List<MaterialAttrEntity> = text.orEmpty().split(";").filter { it.isNotBlank() }.map {
        MaterialAttrEntity(it.substringBefore(":").trim(), it.substringAfter(":", "").trim())
    }

    private fun join(list: List<MaterialAttrEntity>): String = list.joinToString(";") { it.name + ":" + it.value }
}
