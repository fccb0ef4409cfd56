/*
 * Binds each search result to a list row. Name, code, company and preview image are set first.
 * Then one of three price branches runs: agreement price, preferred price with the unit price
 * struck through, or plain unit price. The quality-trace prompts, location label and advert tag
 * are set afterwards from string flags on the entity, each compared against fixed codes such as
 * "1".
 */
package cn.lanvelin.vientiane.modular.home.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.modular.home.entity.SearchResultEntity
import cn.lanvelin.vientiane.util.ColorUtil
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder

/**
 * 搜索结果适配器
 *
 */
class SearchResultAdapter : BaseRecyclerViewAdapter<SearchResultEntity, BaseViewHolder>(R.layout.item_search_result) {

    override fun convert(holder: BaseViewHolder, item: SearchResultEntity, position: Int) {
        holder.setText(R.id.tv_goods_name, item.materialName)
                .setText(R.id.tv_material_code, item.materialCode)
                .setText(R.id.tv_company_name, item.companyName)
                .setImageUrl(R.id.img_preview, item.mainPhoto)
        // Both prompt views are fetched once because several branches below set their visibility.
        val promptPreference = holder.getView(R.id.prompt_preference) as TextView
        val promptCode = holder.getView(R.id.prompt_code) as TextView
        // Agreement price takes precedence: when agreementPriceFlag is "1", highQualityFlag is
        // never checked, even if it is also "1".
        if (item.agreementPriceFlag == "1") {//协议价
            holder.setText(R.id.tv_goods_price, item.agreementLowPrice)
                    .setVisible(R.id.tv_agreement_price, true)
                    .setText(R.id.tv_agreement_price, mContext.getString(R.string.home_agreement_price))
                    .setBackgroundRes(R.id.tv_agreement_price, R.drawable.bg_rect_light_orange)
                    .setTextColor(R.id.tv_agreement_price, ColorUtil.getColor(mContext, R.color.default_light_orange))
            (holder.getView(R.id.tv_agreement_price) as TextView).paintFlags = 0
            // GONE removes the preference prompt's space when trace type is "1"; INVISIBLE
            // otherwise keeps its space in the layout.
            if (item.qualityTraceType == "1") {
                promptPreference.visibility = View.GONE
            } else {
                promptPreference.visibility = View.INVISIBLE
            }
        } else if (item.highQualityFlag == "1") {//优选
            holder.setText(R.id.tv_goods_price, item.highQualityPrice)
                    .setVisible(R.id.tv_agreement_price, true)
                    .setBackgroundRes(R.id.tv_agreement_price, R.color.color_transparent)
                    .setText(R.id.tv_agreement_price, item.unitPrice)
                    .setTextColor(R.id.tv_agreement_price, ColorUtil.getColor(mContext, R.color.default_txt_hint_color))
            (holder.getView(R.id.tv_agreement_price) as TextView).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            promptPreference.visibility = View.VISIBLE
        }else{//原价
            holder.setText(R.id.tv_goods_price, item.unitPrice)
            holder.setVisible(R.id.tv_agreement_price, false)
            if (item.qualityTraceType == "1") {
                promptPreference.visibility = View.GONE
            } else {
                promptPreference.visibility = View.INVISIBLE
            }
        }
        // This runs after whichever price branch was taken. For example, an agreement item with
        // qualityTraceType "1" ends with the preference prompt GONE and the code prompt VISIBLE.
        if (item.qualityTraceType == "1") {
            promptCode.visibility = View.VISIBLE
        } else {
            promptCode.visibility = View.INVISIBLE
        }
        // Only sourceType "2" or "3" shows the market name; any other value, including null, falls
        // back to the enterprise area name.
        if (item.sourceType=="2" || item.sourceType=="3"){//市场
            holder.setText(R.id.tv_attr, item.marketName)
        }else{//企业
            holder.setText(R.id.tv_attr, item.entAreaName)
        }
        // The advert tag is visible only when payStatus equals exactly "1".
        if (item.payStatus == "1") {
            holder.setVisible(R.id.tv_advert, true)
        } else {
            holder.setVisible(R.id.tv_advert, false)
        }
    }
}
