/*
 * Shows a small drop-down menu below an anchor view with two choices, each of which reports the
 * click to a listener, passing this window back. The menu is one third of the screen wide, takes
 * focus and has no background drawable. The constructor requires an Activity context, and clicks
 * do nothing until a listener is set.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.helper

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.util.DensityUtil

class AddGoodsPopupWindow(context: Context) : PopupWindow(context) {

    interface ItemClickListener {
        fun onCustomGoodsClick(window: AddGoodsPopupWindow)
        fun onGoodsClick(window: AddGoodsPopupWindow)
    }

    var onItemClickListener: ItemClickListener? = null

    init {
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(null)
        // The cast throws ClassCastException unless the context is an Activity; the content view
        // is only a parent for layout params, since inflate is told not to attach.
        val viewGroup = (context as Activity).window.findViewById<View>(android.R.id.content) as ViewGroup
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_add_goods, viewGroup, false)
        setContentView(contentView)
        // For example, a screen 1080 pixels wide gives a width of 360.
        width = (DensityUtil.getScreenWidth(context) / 3).toInt()
        contentView.findViewById<View>(R.id.just_add).setOnClickListener {
            // The window is not dismissed here; with no listener set, the click is ignored.
            onItemClickListener?.onCustomGoodsClick(this@AddGoodsPopupWindow)
        }
        contentView.findViewById<View>(R.id.add_num).setOnClickListener {
            onItemClickListener?.onGoodsClick(this@AddGoodsPopupWindow)
        }
    }

    fun show(anchor: View) {
        showAsDropDown(anchor)
    }
}
