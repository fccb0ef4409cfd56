/*
 * Binds quoted material rows: name, quantity with unit, unit settlement price, total and an
 * optional memo. It then fills a nine-grid view with the material's quote attachments.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import android.view.View

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialEntity
import cn.lanvelin.vientiane.util.StringUtils
import cn.lanvelin.vientiane.widget.nineGridLayout.NineGridLayout
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 采购-已报价报价详情 适配器
 **/
class PurchaseSeeQuoteAdapter : BaseRecyclerViewAdapter<MaterialEntity, BaseViewHolder>(R.layout.item_purchase_see_quote) {

    override fun convert(holder: BaseViewHolder, item: MaterialEntity, position: Int) {
        // The memo view is hidden when StringUtils.isEmpty reports no memo, so a blank memo takes
        // no space.
        holder.setText(R.id.tv_material_desc, item.materialName)
                .setText(R.id.tv_material_mun, StringUtils.getString(mContext, R.string.material_mun, item.cnt.toString(), item.goodsUnit))
                .setText(R.id.tv_material_price, StringUtils.getString(mContext, R.string.purchase_materiel_price, item.settlementPrice, item.goodsUnit))
                .setText(R.id.tv_memo, item.memo)
                .setText(R.id.tv_total_price, item.settlementTotalPrice)
                .setVisible(R.id.tv_memo, !StringUtils.isEmpty(item.memo))

        setAttachList(item, holder)
    }

    /*设置附件变量*/
    private fun setAttachList(item: MaterialEntity, holder: BaseViewHolder) {
        // 获取报价物料附件对象集合
        val list = item.quickPurchaseQuoteMaterialAttachList

        val nineGridLayout = holder.getView(R.id.nine_grid) as NineGridLayout

        // With attachments, the grid gets a new NineGridAdapter for this list, and both add and
        // remove controls are turned off, making it view-only. With none, it is set to GONE, so a
        // reused row never shows another material's images.
        if (list.size > 0) {

            nineGridLayout.visibility = View.VISIBLE

            nineGridLayout.setAdapter(NineGridAdapter(list))
            nineGridLayout.setDisplayAddView(false)
            nineGridLayout.setDisplayRemoveView(false)

        } else {
            nineGridLayout.visibility = View.GONE
        }
    }
}
