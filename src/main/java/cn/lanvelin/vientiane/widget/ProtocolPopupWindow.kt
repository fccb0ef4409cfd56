/*
 * A full-screen popup shows a title, scrollable protocol text, an optional check box and agree and
 * close controls. Builder stores the texts, the check-box flag and two listeners. build() then
 * creates the window, whose init inflates the layout and finds the views, and fills those views in
 * and wires the clicks. Callers show it centred over a view and can read the check-box state
 * through isCheckDefaultAgree.
 */
package cn.lanvelin.vientiane.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView

import cn.lanvelin.vientiane.R

/**
 * Full-screen protocol popup with a title, scrollable content, an optional
 * "agree" check box, an agree button and a close button. Built via [Builder].
 */
class ProtocolPopupWindow(context: Context) : PopupWindow(context) {

    private var protocolTitle: TextView
    private var protocolContent: TextView
    private var defaultAgree: CheckBox
    private var agreeProtocol: Button
    private var close: View

    init {
        // contentView must be set before the findViewById calls below, because the private helper
        // searches it.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_protocol, null)
        val displayMetrics = context.resources.displayMetrics
        // The popup takes the display size in pixels, so it covers the screen: a 1080x2340 display
        // gives a 1080x2340 popup.
        width = displayMetrics.widthPixels
        height = displayMetrics.heightPixels
        setBackgroundDrawable(ColorDrawable(0x00000000))
        isFocusable = true
        isOutsideTouchable = true
        protocolTitle = findViewById(R.id.protocol_title)
        protocolContent = findViewById(R.id.protocol_content)
        defaultAgree = findViewById(R.id.default_agree)
        agreeProtocol = findViewById(R.id.agree_protocol)
        close = findViewById(R.id.close_btn)
        // The content TextView scrolls its own text, so long protocol text needs no surrounding
        // ScrollView.
        protocolContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * A hidden box counts as not agreed even if its checked state is true.
     */
    fun isCheckDefaultAgree() = defaultAgree.visibility == View.VISIBLE && defaultAgree.isChecked

    fun show(v: View) {
        showAtLocation(v, Gravity.CENTER, 0, 0)
    }

    class Builder {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var defaultAgree: CharSequence? = null
        /**
         * A null value, meaning never set, is treated like false in build, so the box is hidden by
         * default.
         */
        private var showDefaultAgree: Boolean? = null
        private var agreeProtocol: CharSequence? = null
        private var agreeProtocolClickListener: OnProtocolClickListener? = null
        private var closeProtocolClickListener: OnProtocolClickListener? = null

        fun setTitle(title: CharSequence) = apply { this.title = title }

        fun setContent(content: CharSequence) = apply { this.content = content }

        fun setDefaultAgree(defaultAgree: CharSequence) = apply { this.defaultAgree = defaultAgree }

        fun setShowDefaultAgree(showDefaultAgree: Boolean) = apply { this.showDefaultAgree = showDefaultAgree }

        fun setAgreeProtocol(agreeProtocol: CharSequence) = apply { this.agreeProtocol = agreeProtocol }

        /**
         * 同意点击
         */
        fun setAgreeProtocolClickListener(listener: OnProtocolClickListener) = apply {
            agreeProtocolClickListener = listener
        }

        /**
         * 关闭点击事件
         */
        fun setCloseProtocolClickListener(listener: OnProtocolClickListener) = apply {
            closeProtocolClickListener = listener
        }

        fun build(context: Context): ProtocolPopupWindow {
            val window = ProtocolPopupWindow(context)
            // A title or content that was never set stays null, and the TextView then shows empty
            // text.
            window.protocolTitle.text = title
            window.protocolContent.text = content
            window.defaultAgree.text = defaultAgree
            window.defaultAgree.visibility = if (showDefaultAgree == true) View.VISIBLE else View.GONE
            window.agreeProtocol.text = agreeProtocol
            window.agreeProtocol.setOnClickListener {
                // The agree button has no default action: with no listener, clicking it leaves the
                // popup open.
                agreeProtocolClickListener?.onClick(window, it)
            }
            // Without a close listener the popup simply dismisses itself
            window.close.setOnClickListener {
                // onClick returns Unit, which is non-null, so dismiss runs only when the listener
                // itself is null.
                closeProtocolClickListener?.onClick(window, it)
                        ?: window.dismiss()
            }
            return window
        }
    }

    interface OnProtocolClickListener {
        /**
         * The listener gets the popup, so it can dismiss it or call isCheckDefaultAgree.
         */
        fun onClick(dialog: ProtocolPopupWindow, v: View)
    }

    /**
     * T is inferred from the field being assigned, so the init lines need no casts.
     */
    private fun <T : View> findViewById(id: Int): T {
        return contentView.findViewById(id)
    }

}
