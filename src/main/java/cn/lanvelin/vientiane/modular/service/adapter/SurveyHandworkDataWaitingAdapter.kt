/*
 * Survey data list for an order that has not been received. It uses the same row layout as the
 * read-only list, but the value view is always left blank, so only names and units appear.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * Survey data list of an order not yet received: names and units only, values are filled in
 * after receiving.
 */
class SurveyHandworkDataWaitingAdapter : SurveyHandworkDataAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_service_survey_handwork_data, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.get(position)?.apply {
            // The value is set to empty on every bind, so a recycled row never shows a value left
            // over from an earlier item.
            holder.setText(R.id.data_name, dataNameEncode())
                    .setText(R.id.data_unit, dataUnitEncode())
                    .setText(R.id.data_text, "")
        }
    }
}
