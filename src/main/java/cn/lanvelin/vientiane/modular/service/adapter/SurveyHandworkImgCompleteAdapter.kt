/*
 * Read-only grid of site photos. Each cell hides its delete button and upload state, loads the
 * item's image path as a small thumbnail, and reports a tap to the inherited listener with the
 * cell position. Positions map one-to-one to item indexes because this grid has no add cell.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.util.GlideUtil
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 功能： 调研对象资料信息 适配器（只读），只显示图片，点击查看大图
 */
class SurveyHandworkImgCompleteAdapter : SurveyHandworkImgAdapter() {

    override fun mapIndexToPosition(idx: Int): Int = idx

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_survey_img_display, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Both overlays are hidden on every bind, because this grid never deletes or uploads
        // anything.
        holder.getView<View>(R.id.delete_btn).visibility = View.GONE
        holder.getView<View>(R.id.upload_state).visibility = View.GONE
        val imageView = holder.getView<ImageView>(R.id.img)
        // A missing item leaves the cell with no image and no click handler.
        val item = items?.get(position) ?: return
        GlideUtil.loadImage(imageView.context, item.imagePathEncode(), imageView, GlideUtil.ImageSize.SMALL_IMAGE)
        imageView.setOnClickListener {
            listener?.onTabSelected(position)
        }
    }
}
