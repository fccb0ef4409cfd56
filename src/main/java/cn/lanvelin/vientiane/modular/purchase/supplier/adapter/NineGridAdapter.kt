/*
 * Builds one ImageView per attachment for a nine-grid layout, reusing the passed-in view when it
 * is already an ImageView, and loads the attachment's fileUrl into it through GlideUtil.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialAttachEntity
import cn.lanvelin.vientiane.util.GlideUtil
import cn.lanvelin.vientiane.widget.nineGridLayout.NineBaseAdapter

class NineGridAdapter(list: List<MaterialAttachEntity>) : NineBaseAdapter<MaterialAttachEntity>(list) {
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var imageView: ImageView
        if (view != null && view is ImageView) {
            imageView = view
        } else {
            imageView = ImageView(parent.context)
            // -1 is MATCH_PARENT, so the image fills its grid cell, and FIT_XY stretches it
            // without keeping its aspect ratio.
            imageView.layoutParams = ViewGroup.LayoutParams(-1, -1)
            imageView.setBackgroundColor(parent.context.resources.getColor(android.R.color.transparent))
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        }
        // The image loads on every call, so a reused view gets the URL for its new position.
        GlideUtil.loadImage(parent.context, dataList[position].fileUrl, imageView, GlideUtil.ImageSize.RADIUS_IMAGE)
        return imageView
    }
}
