/*
 * Shows survey image items in a list with an optional leading add cell, all driven by the base
 * class's items, pageSize and listener. Item count, view type and the index shift are all worked
 * out from items size against pageSize, where a negative pageSize means no limit. The add cell
 * shows only while the list is below the limit. Binding shifts each position back by one when the
 * add cell exists, then sends clicks to the listener: add cell to onItemClick, delete to
 * onItemLongClick, image to onTabSelected, and a failed upload label to onItemChildClick.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.service.helper.HandworkImgItem
import cn.lanvelin.vientiane.util.GlideUtil
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 功能： 调研对象资料信息 适配器（正在调研）
 */
class SurveyHandworkImgDoingAdapter : SurveyHandworkImgAdapter() {

    companion object {
        private const val SINGLE = 1
        private const val DEFAULT = 2

        private const val IMG = 3
    }

    /**
     * Maps an item index to its adapter position, adding one when the add cell is present; for
     * example pageSize 9 with 3 items puts index 0 at position 1, while 9 items keep index 0 at
     * position 0.
     */
    override fun mapIndexToPosition(position: Int): Int = if (pageSize < 0 || items.size < pageSize) position + 1 else position

    /**
     * 用于 [onBindViewHolder] 点击事件回调 ，采用position-1（多了一个添加按钮）
     */
    private fun getRealPosition(position: Int): Int =
            if (getItemViewType(0).let { it == SINGLE || it == DEFAULT }) position - 1 else position

    /**
     * Count is items plus the add cell, capped at pageSize; pageSize 9 gives 5 cells for 4 items
     * but 9 cells for 9 items.
     */
    override fun getItemCount(): Int {
        return if (pageSize < 0) {
            (items?.size ?: 0) + 1
        } else {
            val size: Int = items?.size ?: 0
            if (size < pageSize)
                size + 1
            else
                pageSize
        }
    }

    /**
     * Only position 0 can be an add cell: SINGLE when there are no items, DEFAULT when below the
     * limit.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            val size = items?.size ?: 0
            if (size == 0) {
                SINGLE
            } else {
                // A full page has no add cell, so position 0 shows an image.
                if (pageSize < 0 || size < pageSize) DEFAULT else IMG
            }
        } else IMG
    }

    /**
     * IMG and any unknown type use the display layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            when (viewType) {
                SINGLE -> BaseViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_survey_img_single, parent, false))
                DEFAULT -> BaseViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_survey_img_default, parent, false))
                else -> BaseViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_survey_img_display, parent, false))
            }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // For an add cell this gives -1, so onItemClick receives -1 from both add layouts.
        val holderPosition = getRealPosition(position)
        when (getItemViewType(position)) {
            SINGLE -> {
                // 添加一张（图片资料）
                (holder.getView<View>(R.id.img) as ImageView).setImageResource(R.mipmap
                    .icon_camera_black)
                applyTextColor(holder.getView<TextView>(R.id.text), R.color.default_txt_title_color)
                holder.getView<View>(R.id.default_img_layout).setOnClickListener {
                    listener?.onItemClick(holder, holderPosition)
                }
            }
            DEFAULT -> {
                // 添加图片资料
                holder.getView<View>(R.id.default_img_layout).setOnClickListener {
                    listener?.onItemClick(holder,
                                          holderPosition)
                }
            }
            IMG -> {
                (holder.getView<View>(R.id.delete_btn)).visibility = View.VISIBLE
                val imageView = holder.getView<ImageView>(R.id.img)
                // Deleting is reported through onItemLongClick with the shifted item index.
                holder.getView<View>(R.id.delete_btn).setOnClickListener {// 删除按钮
                    listener?.onItemLongClick(holder, holderPosition)
                }

                // Skips binding when the shifted index is negative.
                if (holderPosition > -1) {
                    val item: HandworkImgItem? = items?.get(holderPosition)
                    if (item != null) {
                        GlideUtil.loadImage(imageView.context, item.imagePathEncode(), imageView, GlideUtil
                                .ImageSize.SMALL_IMAGE)

                        val stateView = holder.getView<TextView>(R.id.upload_state)
                        // 图片
                        imageView.setOnClickListener {
                            listener?.onTabSelected(holderPosition)
                        }
                        // 上传状态 点击重传
                        stateView.setOnClickListener {
                            // Retry works only when there is no online URL and the upload state
                            // code is 2.
                            if (TextUtils.isEmpty(item.imageOnlineUrlEncode)) {
                                if (item.uploadStateCode == 2) {// 上传失败 重传
                                    listener?.onItemChildClick(holder, holderPosition)
                                }
                            }
                        }
                        // An online URL hides the label whatever uploadStateCode says.
                        if (!TextUtils.isEmpty(item.imageOnlineUrlEncode)) {// if 已有在线图
                            stateView?.visibility = View.GONE
                        } else {
                            // Code 1 shows the uploading text and code 2 shows the failed text;
                            // every other code hides the label.
                            when (item.uploadStateCode) {// 上传状态显示
                                1 -> {
                                    stateView?.visibility = View.VISIBLE
                                    stateView.text = "上传中..."
                                }
                                2 -> {
                                    stateView?.visibility = View.VISIBLE
                                    stateView.text = "上传失败"
                                }
                                3 -> stateView?.visibility = View.GONE
                                else -> stateView?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
