/*
 * Binds quote lines: each material shows its name, description, quantity, unit-price field and
 * line total. Typing a price recomputes that line's total and reports only the change to the
 * callback, which keeps the running sum. Check boxes, the edit button and the photo grid also
 * report through the callback. setEditable switches manage mode, which shows the check boxes and
 * hides the photo add and remove controls.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialEntity
import cn.lanvelin.vientiane.util.StringUtils
import cn.lanvelin.vientiane.widget.nineGridLayout.NineGridLayout
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder
import java.math.BigDecimal

/**
 * 报价提交：每行一个物料，填单价得小计；管理模式下可勾选删除。Positions handed to the callback are
 * adapter positions (header included).
 */
class PurchaseQuoteAdapter(private val callback: ComputeOperationCallback) :
        BaseRecyclerViewAdapter<MaterialEntity, BaseViewHolder>(R.layout.item_purchase_quote) {

    /**
     * Manage mode. A row picks up the change only when it is next bound.
     */
    private var editable = false

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    override fun convert(holder: BaseViewHolder, item: MaterialEntity, position: Int) {
        holder.setText(R.id.tv_material_name, item.materialName)
                .setText(R.id.tv_material_desc, item.materialDesc)
                .setText(R.id.tv_material_num, StringUtils.getString(mContext, R.string.material_mun, item.cnt.toString(), item.goodsUnit))
                .setText(R.id.tv_total_price, item.settlementTotalPrice)
                .setVisible(R.id.check_box, editable)
                .setVisible(R.id.btn_edit_material, item.isComplete == 0 && item.materialType == 2)
                .setOnClickListener(R.id.btn_edit_material) { callback.editMaterial(position) }

        val checkBox = holder.getView<CheckBox>(R.id.check_box)
        checkBox.isChecked = item.isCheck
        // The check state is written into the item itself, so it survives row recycling and can be
        // read back from the data.
        checkBox.setOnClickListener {
            item.isCheck = checkBox.isChecked
            callback.itemCheckChange()
        }

        val price = holder.getView<EditText>(R.id.edit_price)
        (price.tag as? TextWatcher)?.let { price.removeTextChangedListener(it) }
        // The previous bind's watcher is removed first, and the text is set before the new watcher
        // is added. Filling the field therefore neither writes into another item nor reports a
        // false change.
        price.setText(item.settlementPrice)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // old is read before the item changes, so only the difference is reported. A price
                // of 12.5 at cnt 3 turns a 30.00 total into 37.50 and sends 7.50; clearing the
                // field then gives an empty total and sends -37.50.
                val old = total(item.settlementTotalPrice)
                item.settlementPrice = s.toString()
                val unit = s.toString().toBigDecimalOrNull()
                // Text that is not a number, including an empty field, leaves the line total
                // empty, which total() counts as zero.
                item.settlementTotalPrice = unit?.multiply(BigDecimal.valueOf(item.cnt))?.setScale(2, BigDecimal.ROUND_HALF_UP)?.toString() ?: ""
                holder.setText(R.id.tv_total_price, item.settlementTotalPrice)
                callback.compute(total(item.settlementTotalPrice).subtract(old))
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        price.addTextChangedListener(watcher)
        // The watcher is kept in the tag so that the next bind of this view can remove it.
        price.tag = watcher

        val nineGrid = holder.getView<NineGridLayout>(R.id.nine_grid)
        nineGrid.setAdapter(NineGridAdapter(item.quickPurchaseQuoteMaterialAttachList))
        nineGrid.setDisplayRemoveView(!editable)
        nineGrid.setDisplayAddView(!editable)
        nineGrid.setOnAddClickListener { callback.addPhotoClick(position) }
    }

    private fun total(text: String): BigDecimal = text.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /**
     * The quote screen: keeps the total, opens the material editor and the photo picker, and follows
     * the manage-mode check boxes.
     */
    interface ComputeOperationCallback {
        /** Adds the change of one line total to the shown total. */
        fun compute(decimal: BigDecimal?)

        fun editMaterial(position: Int)

        fun addPhotoClick(position: Int)

        fun itemCheckChange()
    }
}
