/*
 * Shows a full-width delete confirmation at the bottom of the screen and dims the Activity window
 * while it is open. Both show overrides fade the window's alpha from 1 to 0.5 over 300 ms, and
 * dismiss fades it back. The cancel and delete buttons call the listener if one is set, and
 * otherwise just dismiss. The data field lets a caller attach an item for the listener to read,
 * and the context must be an Activity.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.helper

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import android.widget.TextView
import cn.lanvelin.vientiane.R

class DeleteMaterialPopupWindow(context: Context) : PopupWindow(context) {

    interface CustomClickListener {
        fun onDeleteClick(popupWindow: DeleteMaterialPopupWindow)
        fun onCancelClick(popupWindow: DeleteMaterialPopupWindow)
    }

    /**
     * The cast fails for a non-Activity context; this view only serves as the parent for
     * inflation.
     */
    private val viewGroup = (context as Activity).window.decorView.findViewById<ViewGroup>(android.R.id.content)
    /**
     * This field is never read in this class; it is only carried for callers.
     */
    var data: Any? = null

    private var customClickListener: CustomClickListener? = null

    fun setDeleteActionListener(listener: CustomClickListener) {
        customClickListener = listener
    }

    init {
        width = context.resources.displayMetrics.widthPixels
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_delete_materil, viewGroup, false)
        setContentView(contentView)
        animationStyle = R.style.anim_bottom_to_top
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        // The private helper reads contentView, so these lookups must come after setContentView.
        val cancelBtn = findViewById<TextView>(R.id.cancel_btn)
        val deleteBtn = findViewById<TextView>(R.id.delete_btn)
        val dim = findViewById<View>(R.id.dim_bg)
        cancelBtn.setOnClickListener {
            // When a listener is set, the popup stays open until the listener calls dismiss.
            if (customClickListener != null) {
                customClickListener?.onCancelClick(this@DeleteMaterialPopupWindow)
            } else {
                dismiss()
            }
        }
        deleteBtn.setOnClickListener {
            if (customClickListener != null) {
                customClickListener?.onDeleteClick(this@DeleteMaterialPopupWindow)
            } else {
                dismiss()
            }
        }
        dim.setOnClickListener { dismiss() }
    }

    override fun dismiss() {
        // Each dismissal starts this fade, including taps on the dim view, on the button fallbacks
        // and outside the popup.
        dimBackground(0.5f, 1f)
        super.dismiss()
    }

    fun show(v: View) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        dimBackground(1f, 0.5f)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        dimBackground(1f, 0.5f)
    }

    private fun dimBackground(from: Float, to: Float) {
        // The alpha is applied to the Activity's window, not the popup, so the fade continues
        // after the popup closes.
        val window = (contentView.context as Activity).window
        val valueAnimator = ValueAnimator.ofFloat(from, to)
        valueAnimator.duration = 300
        valueAnimator.addUpdateListener(WindowAlphaListener(window))
        valueAnimator.start()
    }

    private fun <T : View> findViewById(id: Int): T {
        return contentView.findViewById(id)
    }

    private class WindowAlphaListener internal constructor(private val window: Window) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val layoutParams = window.attributes
            // animatedValue is a Float because the animator was built with ofFloat.
            layoutParams.alpha = animation.animatedValue as Float
            window.attributes = layoutParams
        }
    }
}
