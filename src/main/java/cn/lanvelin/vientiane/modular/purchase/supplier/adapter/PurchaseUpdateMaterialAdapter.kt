/*
 * Binds one row per material attribute: the name as a label and the value in a text field. The
 * field is enabled only when hashEditor is true, and edits are written straight back into the
 * item.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialAttrEntity
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 编辑物料：属性名和值，可补全的属性可输入
 */
class PurchaseUpdateMaterialAdapter : BaseRecyclerViewAdapter<MaterialAttrEntity, BaseViewHolder>(R.layout.item_purchase_update_material) {

    override fun convert(holder: BaseViewHolder, item: MaterialAttrEntity, position: Int) {
        holder.setText(R.id.tv_attr_name, item.name)
        val value = holder.getView<EditText>(R.id.edit_attr_value)
        (value.tag as? TextWatcher)?.let { value.removeTextChangedListener(it) }
        // The old watcher is already removed here, so refilling a recycled row neither fires it
        // nor writes this text into the item the row showed before.
        value.setText(item.value)
        value.isEnabled = item.hashEditor
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                item.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        value.addTextChangedListener(watcher)
        value.tag = watcher
    }
}
