/*
 * Edit-mode variant of the survey handwork data list. Each row inflates an input layout, shows the
 * item's name, unit and value, and writes every edit back through dataValueDecode. A single
 * dataChanged flag is shared by all rows, and hasDataChanged reports it.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.widget.WatcherEditText
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

class SurveyHandworkDataDoingAdapter : SurveyHandworkDataAdapter() {

    /**
     * Shared by all rows, so the latest edit in any row decides its value.
     */
    var dataChanged: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_service_survey_handwork_data_input, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data?.get(position)
        item?.apply {
            // Clearing the recycled view's old listener first keeps the setText below from being
            // reported as an edit to the item it showed before.
            holder.getView<WatcherEditText>(R.id.data_text).setTextChangedListener(null)
            holder.setText(R.id.data_name, dataNameEncode())
                    .setText(R.id.data_unit, dataUnitEncode())
                    .setText(R.id.data_text, dataValueEncode())
            holder.getView<WatcherEditText>(R.id.data_text).setTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // This comparison runs before decoding, so it sees the stored value; typing
                    // and then restoring the original text sets the flag back to false.
                    dataChanged = ! TextUtils.equals(dataValueEncode(), s)
                    dataValueDecode(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
        }

    }

    override fun hasDataChanged(): Boolean {
        return dataChanged
    }
}
