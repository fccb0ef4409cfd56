/*
 * Nine-grid adapter that shows each attachment as one image cell, loaded from the attachment's
 * fileUrl.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialAttachEntity
import cn.lanvelin.vientiane.util.GlideUtil
import cn.lanvelin.vientiane.widget.nineGridLayout.NineBaseAdapter

class MaterialAttachAdapter(list: MutableList<MaterialAttachEntity>) : NineBaseAdapter<MaterialAttachEntity>(list) {

    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        // Reuses the incoming view only when it is an ImageView. Otherwise it builds one that
        // fills the cell, has a transparent background and stretches the image with FIT_XY.
        val imageView = if (view != null && view is ImageView) {
            view
        } else {
            ImageView(parent.context).apply {
                this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                this.setBackgroundColor(parent.context.resources.getColor(android.R.color.transparent))
                this.scaleType = ImageView.ScaleType.FIT_XY
            }
        }
        // Loads on every call, so a reused view replaces whatever image it showed before.
        GlideUtil.loadImage(parent.context, dataList[i].fileUrl, imageView, GlideUtil.ImageSize.RADIUS_IMAGE)

        return imageView
    }
}
