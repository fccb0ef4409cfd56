/*
 * Shows each quoted material of a buyer's quote with its price, memo, total, a check box, an
 * editable quantity with minus and plus buttons, and an attachment grid. Every quantity edit,
 * whether typed or made through the buttons, passes through one text watcher. That watcher writes
 * the count back into the item, recomputes its settlement total and, if the item is checked,
 * notifies changeListener. Toggling the check box reports both a price change and an item change,
 * and a rebind with payloads only refreshes the check state. Input filters that limit decimal
 * places follow the unit's decimal digits and are cached in decimalFilter.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial
import cn.lanvelin.vientiane.util.DecimalDigitsInputFilter
import cn.lanvelin.vientiane.util.StringUtils
import cn.lanvelin.vientiane.util.UnitQuery
import cn.lanvelin.vientiane.widget.WatcherEditText
import cn.lanvelin.vientiane.widget.nineGridLayout.NineGridLayout
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder
import java.math.BigDecimal

class BuyerQuoteDetailAdapter : BaseRecyclerViewAdapter<QuickPurchaseQuoteMaterial, BaseViewHolder>(R.layout.item_buyer_quote_material) {

    /**
     * Set by the owner to learn when the check state or a checked item's total changes; while it
     * is null, no notifications are sent.
     */
    var changeListener: ItemCheckChangeListener? = null

    private val decimalFilter: ArrayMap<Int, InputFilter> by lazy {
        ArrayMap<Int, InputFilter>()
    }

    /**
     * A rebind with payloads only refreshes the check box, so the text, watchers and click
     * listeners set by the full bind stay in place.
     */
    override fun convert(holder: BaseViewHolder, item: QuickPurchaseQuoteMaterial, position: Int, payloads: MutableList<Any>) {
        holder.setChecked(R.id.check_material, item.isCheck)
    }

    override fun convert(holder: BaseViewHolder, item: QuickPurchaseQuoteMaterial, position: Int) {
        holder.setText(R.id.tv_material_desc, item.materialName)
                .setText(R.id.tv_price, StringUtils.formatResource(mContext, R.string.purchase_materiel_price, item.dealPrice, item.goodsUnit))
                .setText(R.id.tv_memo, item.memo)
                .setText(R.id.tv_total_price, item.settlementTotalPrice)
                .setVisible(R.id.tv_memo, !StringUtils.isEmpty(item.memo))
                .setVisible(R.id.tv_memo_hint, !StringUtils.isEmpty(item.memo))
        val c = holder.getView(R.id.check_material) as CheckedTextView
        c.isChecked = item.isCheck
        holder.setOnClickListener(R.id.check_material, object : View.OnClickListener {
            override fun onClick(view: View) {
                // The item takes the inverse of the box's current state and the listener is
                // notified; only after that is the box redrawn to match.
                item.isCheck = !c.isChecked
                changeListener?.priceChange()
                changeListener?.itemChange()
                c.isChecked = item.isCheck
            }
        })
        val plus = holder.getView<View>(R.id.count_plus)
        val goodsCount = holder.getView(R.id.goods_count) as WatcherEditText
        val minus = holder.getView<View>(R.id.goods_minus)
        bindCountControls(goodsCount, item, minus, plus, holder)
        bindAttachments(item, holder)
    }

    private fun bindCountControls(goodsCount: WatcherEditText, item: QuickPurchaseQuoteMaterial, minus: View, plus: View, holder: BaseViewHolder) {
        // The filters are applied once the callback delivers the unit's decimal digits, so the
        // digits that can be typed follow the unit's precision.
        UnitQuery().setTag(goodsCount).setUnitId(item.goodsUnitId.toLong()).fetchDecimalDigits(object : UnitQuery.DecimalDigitsCallback {
            override fun onDecimalDigits(digits: Int) {
                goodsCount.filters = getInputFilters(digits)
            }
        })
        // The watcher of the item this view showed before comes off first, so that setting the text
        // neither writes this count into that item nor recomputes totals or notifies the listener.
        goodsCount.setTextChangedListener(null)
        goodsCount.setText(item.cnt)
        minus.setOnClickListener {
            // The field is parsed as a double, with empty or unparsable text counted as 0. For
            // example, "2.5" becomes 1.5 here, which showQuantity then raises to 1.
            val d = parseQuantity(goodsCount.text.toString()) - 1
            // Setting the text fires the watcher installed below, which stores the new count and
            // recomputes the total.
            showQuantity(d, goodsCount)
        }
        plus.setOnClickListener {
            val d = parseQuantity(goodsCount.text.toString()) + 1
            showQuantity(d, goodsCount)
        }
        goodsCount.setTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An emptied field is stored as "0", so the count parsed below is not an empty
                // string.
                item.cnt = (if (TextUtils.isEmpty(s)) "0" else s.toString())
                item.cnt = (if (TextUtils.isEmpty(s)) "0" else s.toString())
                // Price and count are each rounded half up to two places, multiplied, then rounded
                // again. For example, price "12.345" and count "3" give 12.35 × 3.00 = 37.05.
                val decimal = (if (!StringUtils.isEmpty(item.dealPrice)) BigDecimal(item.dealPrice) else BigDecimal.ZERO)
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .multiply((item.cnt.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP))
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                item.settlementTotalPrice = (decimal).toString()
                holder.getView<TextView>(R.id.tv_total_price).text = item.settlementTotalPrice
                // An unchecked item still gets its count and total updated, but the listener is
                // not told.
                if (item.isCheck) {
                    changeListener?.itemChange()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun bindAttachments(item: QuickPurchaseQuoteMaterial, holder: BaseViewHolder) {
        val quickPurchaseQuoteMaterialAttachList = item.quickPurchaseQuoteMaterialAttachList
        val gridLayout = holder.getView(R.id.nine_grid) as NineGridLayout
        // An empty attachment list hides the grid; otherwise the grid is shown read-only, without
        // add or remove views.
        if (quickPurchaseQuoteMaterialAttachList.size > 0) {
            gridLayout.setVisibility(View.VISIBLE)
            gridLayout.setAdapter(MaterialAttachAdapter(quickPurchaseQuoteMaterialAttachList))
            gridLayout.setDisplayAddView(false)
            gridLayout.setDisplayRemoveView(false)
        } else {
            gridLayout.setVisibility(View.GONE)
        }
    }

    private fun parseQuantity(s: String): Double {
        return if (TextUtils.isEmpty(s)) {
            0.0
        } else {
            try {
                java.lang.Double.parseDouble(s)
            } catch (e: NumberFormatException) {
                0.0
            }
        }
    }

    private fun showQuantity(d: Double, text: EditText) {
        var d = d
        // The buttons never take the quantity below 1; the formatted value is written back and the
        // cursor is moved to the end.
        if (d < 1) {
            d = 1.0
        }
        (text).setText(mContext.resources
                .getString(R.string.number_format, StringUtils.formatNumber(mContext, d)))
        text.setSelection(text.text.length)
    }

    // Filters are cached per number of decimal digits
    private fun getInputFilters(decimalDigits: Int?): Array<InputFilter?> {
        // Null digits fall back to 0.
        val digits = decimalDigits ?: 0
        if (decimalFilter[digits] == null) {
            decimalFilter.put(digits, DecimalDigitsInputFilter(digits))
        }
        return arrayOf(decimalFilter[digits])
    }

    /**
     * priceChange fires only on a check toggle; itemChange fires on a toggle and on count edits of
     * a checked item.
     */
    interface ItemCheckChangeListener {
        fun priceChange()
        fun itemChange()
    }
}
