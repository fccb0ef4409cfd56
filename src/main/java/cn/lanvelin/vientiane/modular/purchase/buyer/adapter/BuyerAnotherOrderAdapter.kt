/*
 * Binds quick-purchase quote materials into rows, each with a check box, a count stepper and a
 * line total. Editing a row's count writes it back into the item's cnt and recomputes
 * settlementTotalPrice as dealPrice times count, rounded to two decimals. Check toggles, and count
 * changes on checked items, are reported through changeListener so the host can redo its sums. The
 * count field's input filter is applied when the unit's decimal digits arrive through a callback,
 * and filters are cached per digit count. The stepper buttons never go below 1 and rewrite the
 * field's text, which runs the same recomputation.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial
import cn.lanvelin.vientiane.util.DecimalDigitsInputFilter
import cn.lanvelin.vientiane.util.StringUtils
import cn.lanvelin.vientiane.util.UnitQuery
import cn.lanvelin.vientiane.widget.WatcherEditText
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder
import java.math.BigDecimal

class BuyerAnotherOrderAdapter : BaseRecyclerViewAdapter<QuickPurchaseQuoteMaterial, BaseViewHolder>(R.layout.item_buyer_another_order) {
    /**
     * 按小数位数缓存的输入过滤器
     */
    private val decimalFilter by lazy { ArrayMap<Int, InputFilter>() }

    /**
     * Set by the host; while it is null, check and count changes still update the items but
     * nothing is notified.
     */
    var changeListener: ItemCheckChangeListener? = null
    override fun convert(holder: BaseViewHolder, item: QuickPurchaseQuoteMaterial, position: Int) {
        // The holder still carries the count watcher of the item it showed before; it comes off
        // before this item's count goes in, or that count would be written into the other item.
        holder.getView<WatcherEditText>(R.id.goods_count).setTextChangedListener(null)
        //设置各种字段的值
        holder.setText(R.id.tv_material_name, item.materialName)
                .setText(R.id.tv_material_attr, item.materialDesc)
                .setText(R.id.tv_material_code, StringUtils.format(mContext, R.string.material_code_format, item.materialCode))
                .setText(R.id.tv_memo, StringUtils.format(mContext, R.string.format_goods_remark, item.memo))
                .setText(R.id.tv_price_total,"￥"+item.settlementTotalPrice)
                .setText(R.id.goods_count, item.cnt)

        //设置check是否被选中
        val check: CheckBox = holder.getView(R.id.check_item)
        check.isChecked = item.isCheck
        // Reads the box state after the click has toggled it, reports both a price and an item
        // change, then rebinds every row.
        holder.setOnClickListener(R.id.check_item, View.OnClickListener {
            item.isCheck = check.isChecked
            changeListener?.priceChange()
            changeListener?.itemChange()
            notifyDataSetChanged()
        })

        //设置件数步进器
        val addCount: View = holder.getView(R.id.count_plus)
        val goodsCount: WatcherEditText = holder.getView(R.id.goods_count)
        val minClick: View = holder.getView(R.id.goods_minus)
        // The digit count arrives through a callback, and the filter is applied to this row's
        // field only when that callback fires.
        UnitQuery()
                .setTag(goodsCount)
                .setUnitId(item.goodsUnitId.toLong())
                .fetchDecimalDigits(object : UnitQuery.DecimalDigitsCallback {
                    override fun onDecimalDigits(decimalDigits: Int) {
                        goodsCount.filters = getInputFilters(decimalDigits)
                    }
                })
        // Runs before the watcher is attached below, so binding the count neither recomputes the
        // total nor notifies the listener.
        goodsCount.setText(item.cnt)
        minClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Steps from the text the field currently shows, not from item.cnt; unparseable
                // text counts as 0, so minus gives -1, which changeGoodsCount raises to 1.
                val count = toInt(goodsCount.text.toString()) - 1
                changeGoodsCount(count, goodsCount)
            }
        })
        addCount.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val count = toInt(goodsCount.text.toString()) + 1
                changeGoodsCount(count, goodsCount)
            }
        })

        goodsCount.setTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                //改变了件数,就要改变价格
                item.cnt = if (TextUtils.isEmpty(s)) "0" else s.toString()

                // Both factors are rounded to two places before multiplying. Example: dealPrice
                // "12.5" and count "3" give 12.50 × 3.00 = 37.5000, stored as "37.50"; an empty
                // dealPrice or a count that is not a number counts as zero.
                var newTotal = (if (StringUtils.isEmpty(item.dealPrice)) BigDecimal(0) else BigDecimal(item.dealPrice))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).multiply((item.cnt.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                item.settlementTotalPrice =  newTotal
                val totalPrice = holder.getView<TextView>(R.id.tv_price_total)
                totalPrice.text = "￥" + item.settlementTotalPrice
                // Only a checked row reports its change, and only through itemChange, not
                // priceChange.
                if (item.isCheck) {
                    changeListener?.itemChange()
                }
            }
        })
    }

    interface ItemCheckChangeListener {
        fun itemChange()
        fun priceChange()
    }

    /**
     * Returns the text parsed as a Double; empty or unparseable text gives 0.0.
     */
    private fun toInt(s: String): Double {
        var amount = 0.0
        try {
            amount = if (TextUtils.isEmpty(s)) 0.0 else java.lang.Double.parseDouble(s)
        } catch (e: NumberFormatException) {
            // ignore
        }
        return amount
    }

    /**
     * Anything below 1, such as 0.5 or -1, becomes 1.0. The setText fires the row's watcher, which
     * updates cnt and the total, and the cursor is then moved to the end.
     */
    private fun changeGoodsCount(curr: Double, v: EditText) {
        var amount1 = curr
        // 不能小于1
        if (amount1 < 1) amount1 = 1.0

        v.setText(mContext.resources.getString(R.string.number_format, StringUtils.formatNumber(mContext, amount1)))
        v.setSelection(v.text.length)
    }

    /**
     * A null digit count is treated as 0. The returned array holds exactly one filter, and
     * assigning it replaces any filters the field had.
     */
    private fun getInputFilters(decimalDigits: Int?): Array<InputFilter?> {
        val decimalDigits1 = decimalDigits ?: 0
        if (decimalFilter[decimalDigits1] == null) {
            decimalFilter.put(decimalDigits1, DecimalDigitsInputFilter(decimalDigits1))
        }
        return arrayOf(decimalFilter[decimalDigits1])
    }
}
