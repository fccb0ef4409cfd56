/*
 * Shows a material name and a chosen unit in a row inflated from its layout, and keeps the chosen
 * unit object alongside its text. A tap on the unit text goes to the registered listener with this
 * builder and the current unit, so the listener can pick another unit and hand it back through
 * setUnit.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.DicUnitEntity
import cn.lanvelin.vientiane.util.ViewBuilder

class CustomGoodsNameAndUnitBuilder constructor(viewGroup: ViewGroup) : ViewBuilder(viewGroup) {

    private val title by lazy { findView<TextView>(R.id.title) }

    private val unitName by lazy { findView<TextView>(R.id.unit_name) }

    private var customClickListener: CustomClickListener? = null

    fun setCustomClickListener(listener: CustomClickListener) {
        customClickListener = listener
    }

    private var unit: DicUnitEntity? = null

    fun getUnit(): DicUnitEntity? = unit

    fun setUnit(value: DicUnitEntity?) {
        unit = value
        // A null unit shows empty text rather than the previous name.
        this.unitName.text = value?.unitName ?: ""
    }

    init {
        this.unitName.setOnClickListener {
            // Taps made before a listener is set are ignored.
            this.customClickListener?.onUnitNameClick(this, unit)
        }
    }

    fun setMaterialName(text: String?) {
        this.title.text = text
    }

    interface CustomClickListener {
        fun onUnitNameClick(builder: CustomGoodsNameAndUnitBuilder, unit: DicUnitEntity?)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.layout_buyer_add_custom_goods_name_and_unit, parent, false)
    }

}
