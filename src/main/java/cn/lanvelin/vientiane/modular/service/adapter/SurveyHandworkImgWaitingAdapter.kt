/*
 * Image area for an order that has not been received. It always has exactly one cell, showing a
 * camera icon and hint-coloured text, with no click handling, so nothing can be added here. Index
 * and position map one-to-one.
 */
package cn.lanvelin.vientiane.modular.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 功能： 调研对象资料信息 适配器（待接单），只有一个不可点击的添加占位，接单后才能上传
 */
class SurveyHandworkImgWaitingAdapter : SurveyHandworkImgAdapter() {

    override fun mapIndexToPosition(idx: Int): Int = idx

    /**
     * One cell whatever the items hold, because items are never shown in this state.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_survey_img_single, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.getView<ImageView>(R.id.img).setImageResource(R.mipmap.icon_camera_black)
        applyTextColor(holder.getView<TextView>(R.id.text), R.color.default_txt_hint_color)
    }
}
