/*
 * Merges two supplier quote lists into one flat list and shows it in a RecyclerView with two view
 * types: section headers and supplier rows. Assigning either dataQuote or dataDeal rebuilds the
 * flat list through refreshData and redraws every row. Headers are plain QuotedSupplierEntity
 * objects that carry only a title. getItemViewType tells the two row kinds apart by whether
 * bidQuoteId is null. Clicks on a supplier name are passed to the registered CustomClickListener.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuotedSupplierEntity
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 供应商报价列表适配器
 */
class BuyerQuoteSellerAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        /**
         * View type for section header rows, returned when a row's bidQuoteId is null.
         */
        internal const val GROUP = 2
        internal const val ITEM = 3
    }

    private var customClickListener: CustomClickListener? = null

    fun setCustomClickListener(listener: CustomClickListener) {
        customClickListener = listener
    }
    /**
     * Flat list that backs every adapter callback, with headers mixed in; refreshData rebuilds it
     * from the two source lists.
     */
    var data: ArrayList<QuotedSupplierEntity> = ArrayList()

    // 未设置时读取为空列表
    var dataDeal: List<QuotedSupplierEntity>? = null
        get() = field ?: ArrayList()
        set(value) {
            field = value
            // Rebuild before notifying, so the redraw reads the new flat list.
            refreshData()
            notifyDataSetChanged()
        }

    // 未设置时读取为空列表
    var dataQuote: List<QuotedSupplierEntity>? = null
        get() = field ?: ArrayList()
        set(value) {
            field = value
            refreshData()
            notifyDataSetChanged()
        }

    /**
     * The quoting section always comes before the deal section, and an empty or null list adds no
     * header. For example, two quoting items and one deal give five rows: header, q1, q2, header,
     * d1.
     */
    private fun refreshData() {
        data.clear()

        if (!CollectionUtils.isCollectionEmpty(dataQuote)) {
            data.add(QuotedSupplierEntity().apply {
                supplierEntName = "报价中"
                // 标记为组
            })
            // The getter never returns null, so `!!` cannot throw here.
            data.addAll(dataQuote!!)
        }

        if (!CollectionUtils.isCollectionEmpty(dataDeal)) {
            data.add(QuotedSupplierEntity().apply {
                supplierEntName = "已成交"
                // 标记为组
            })
            data.addAll(dataDeal!!)
        }
    }


    /**
     * Any row with a null bidQuoteId is drawn as a header, including a supplier row whose
     * bidQuoteId is null.
     */
    override fun getItemViewType(position: Int): Int = if (data[position].bidQuoteId == null) GROUP else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutId = if (viewType == GROUP) {
            R.layout.item_buyer_quote_seller_group
        } else {
            R.layout.item_buyer_quote_seller
        }

        return BaseViewHolder(LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Shadows the `data` property with the single row entity.
        val data = data[position]
        if (getItemViewType(position) == GROUP) {
            holder.setText(R.id.group_titile, data.supplierEntName)
        } else {
            holder.setText(R.id.supplier_ent_name, data.supplierEntName)
                    .setOnClickListener(R.id.supplier_ent_name, object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // position is the index in the flat list, counting headers, so d1 in
                            // the example is reported as 4.
                            customClickListener?.onItemClick(position, data)
                        }

                    })
        }
    }

    interface CustomClickListener {
        fun onItemClick(position: Int, item: QuotedSupplierEntity)
    }
}
