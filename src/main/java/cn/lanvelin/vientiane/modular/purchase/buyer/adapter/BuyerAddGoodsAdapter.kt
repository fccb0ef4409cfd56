/*
 * Lists the materials being requested and lets the buyer type a quantity for each. The typed text
 * is written straight into each item's purchaseCount, so the list's data always holds the current
 * quantities. The watcher is swapped on each bind so recycled rows never write into another item.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseMaterialResponseEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 求购物资列表：每行一个物资，填写求购数量
 */
class BuyerAddGoodsAdapter : BaseRecyclerViewAdapter<QuickPurchaseMaterialResponseEntity, BaseViewHolder>(R.layout.item_buyer_add_goods) {

    fun addItem(item: QuickPurchaseMaterialResponseEntity) {
        addData(item)
    }

    fun removeItem(position: Int) {
        remove(position)
    }

    override fun convert(holder: BaseViewHolder, item: QuickPurchaseMaterialResponseEntity, position: Int) {
        holder.setText(R.id.goods_name, item.materialName)
                .setText(R.id.goods_attr, item.materialDesc)
                .setText(R.id.goods_unit, item.goodsUnit)
        val count = holder.getView<EditText>(R.id.goods_count)
        (count.tag as? TextWatcher)?.let { count.removeTextChangedListener(it) }
        count.setText(item.purchaseCount)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The text is stored exactly as typed, with no parsing, so it may be empty or not
                // a number.
                item.purchaseCount = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        count.addTextChangedListener(watcher)
        count.tag = watcher
    }
}
