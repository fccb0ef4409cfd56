/*
 * Lists panorama serial numbers with their upload state. A row that is not uploaded shows the
 * not_upload marker and, unless the order state forbids it, a delete button. An uploaded row shows
 * preview when a preview exists, or the uploaded marker otherwise. Taps on delete and preview are
 * registered as child clicks for the owner to handle.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.service.helper.DetailSurveyData
import cn.lanvelin.vientiane.modular.service.helper.ServiceState
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 工单详情 => 全景图编号列表适配器
 */
class PanoramaSerialNumberAdapter : BaseRecyclerViewAdapter<DetailSurveyData.PanoramaSerialNumber, BaseViewHolder>(
        R.layout.item_panorama_serial_number) {

    /**
     * Stays null until setServiceState is called; null passes all three checks in showDelBtn, so
     * delete is shown.
     */
    private var stateEnum: ServiceState? = null

    override fun convert(holder: BaseViewHolder, item: DetailSurveyData.PanoramaSerialNumber, position: Int) {
        val isUploaded = item.isUploadedEncode()
        val hasPreview = item.previewEncode() != null

        // Example: an uploaded item with a preview shows only preview; an item not uploaded under
        // CLOSED shows only not_upload.
        holder.setText(R.id.serial_number, item.projectCodeEncode())
                .setVisible(R.id.not_upload, !isUploaded)
                .setVisible(R.id.delete, !isUploaded && showDelBtn())
                .setVisible(R.id.uploaded, isUploaded && !hasPreview)
                .setVisible(R.id.preview, isUploaded && hasPreview)
                .addOnClickListener(R.id.delete)
                .addOnClickListener(R.id.preview)
    }


    /**
     * 工单取消, 已关闭, 审核拒绝时不显示删除按钮
     */
    private fun showDelBtn(): Boolean {
        return stateEnum != ServiceState.REJECT
                && stateEnum != ServiceState.CLOSED
                && stateEnum != ServiceState.INVALID;
    }

    /**
     * 设置状态, 用于控制删除按钮的显隐状态
     */
    fun setServiceState(stateEnum: ServiceState) {
        this.stateEnum = stateEnum
        // Visibility is computed only in convert, so every row must be rebound for the new state
        // to show.
        notifyDataSetChanged()
    }

}
