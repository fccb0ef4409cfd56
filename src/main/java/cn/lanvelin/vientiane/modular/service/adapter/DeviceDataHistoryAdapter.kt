/*
 * Shows SurveyDeviceDataLog entries in a RecyclerView, one row per entry, with the entry's
 * operEncode() text in the oper_content view. setItems replaces the whole list and redraws every
 * row, and a null list shows no rows.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.service.helper.SurveyDeviceDataLog
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 功能： 3D设备数据操作记录 适配器
 */
class DeviceDataHistoryAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: List<SurveyDeviceDataLog>? = null

    fun setItems(items: List<SurveyDeviceDataLog>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_service_device_data_history, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // When items is null the row gets empty text, so a recycled row does not keep an older
        // entry's text.
        holder.setText(R.id.oper_content, items?.get(position)?.operEncode() ?: "")
    }
}
