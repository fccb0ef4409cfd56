/*
 * Shows a full-width bottom sheet that lists text items in a RecyclerView, with a cancel button
 * and a dismiss area, and dims the host Activity window while it is open. The constructor inflates
 * the content view first, then wires the list, the cancel button and the dismiss area into it.
 * Item count and text come from an ItemGetter that the caller supplies through setItemGetter or
 * setItemData. Item clicks go to an OnItemClickListener along with the popup and the position.
 * Showing fades the Activity window alpha from 1 to 0.5, and dismiss fades it back to 1.
 */
package cn.lanvelin.vientiane.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import cn.lanvelin.vientiane.R

/**
 * 列表操作类的弹窗
 */
class ListOperationPopupWindow(private var context: Context) : PopupWindow(context) {

    /**
     * Content root of the host Activity, used only as the parent for inflation; the inflated view
     * is not attached to it because attachToRoot is false.
     */
    private val viewGroup: ViewGroup
    /**
     * Nothing in this class reads this value; it is held for callers.
     */
    var tag: Any? = null

    private fun <T : View> findViewById(id: Int): T = contentView.findViewById(id)

    private val adapter: ListOperationPopupWindow.MyAdapter by lazy { MyAdapter() }

    var onCancelClickListener: OnCancelClickListener? = null

    init {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        viewGroup = (context as Activity).window.decorView.findViewById(android.R.id.content) as ViewGroup
        // Must run before the findViewById calls below, because it inflates the content view that
        // they search.
        resetWindowHeight()
        this.animationStyle = R.style.anim_bottom_to_top
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.isFocusable = true
        this.isOutsideTouchable = true
        findViewById<RecyclerView>(R.id.operation_recycler_view).apply {
            addItemDecoration(DividerDecoration.create())
            adapter = this@ListOperationPopupWindow.adapter
        }
        findViewById<TextView>(R.id.cancel_btn).apply {
            setOnClickListener {
                // A set listener takes over closing the popup; without one, the button dismisses
                // it directly.
                if (onCancelClickListener != null) {
                    this@ListOperationPopupWindow.onCancelClickListener?.onCancelClick(this@ListOperationPopupWindow)
                } else {
                    dismiss()
                }
            }
        }

        findViewById<View>(R.id.dismiss_view).setOnClickListener { _ -> dismiss() }

        val view = contentView ?: LayoutInflater.from(context).inflate(R.layout.popup_list_operation, viewGroup, false)

        contentView = view
    }

    override fun dismiss() {
        // Fades the host window back from 0.5 to full opacity.
        dimBackground(0.5f, 1f)
        super.dismiss()
    }

    fun show(v: View) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Dims the host window after showing; showAsDropDown does the same, so both paths fade
        // from 1 to 0.5.
        dimBackground(1f, 0.5f)

    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        dimBackground(1f, 0.5f)
    }

    /**
     * 3.设置执行动画
     */
    private fun dimBackground(from: Float, to: Float) {

        // This is the context the content view was inflated with, the Activity, so the dim applies
        // to the Activity window and not to the popup.
        val context = contentView.context
        // 1.获取windows对象
        val window = (context as Activity).window
        // Over 300 ms the value moves from `from` to `to`, for example 1 to 0.5 on show, and each
        // frame writes it as the window alpha.
        val colorAnim = ValueAnimator.ofFloat(from, to)
        colorAnim.duration = 300
        // 2.设置监听
        colorAnim.addUpdateListener { valueAnimator ->
            // 3.1 获取当前的值
            val animatedValue = valueAnimator.animatedValue as Float


            val attributes = window.attributes
            // 3.2 设置透明度
            attributes.alpha = animatedValue
            // 3.3 赋值给当前的窗口
            window.attributes = attributes
        }
        // 3.开启执行
        colorAnim.start()
    }

    fun setItemGetter(itemGetter: ItemGetter) {
        // Must be set before the list is laid out, since getItemCount reads the lateinit
        // itemGetter.
        adapter.itemGetter = itemGetter
        resetWindowHeight()
    }

    fun setItemData(data: List<String>) {
        // Wraps the plain list in an ItemGetter, so the adapter takes its count and text from the
        // list.
        adapter.itemGetter = object : ItemGetter {
            override fun getItemCount(): Int {
                return data.size
            }

            override fun getItemText(position: Int): CharSequence {
                return data[position]
            }
        }
        resetWindowHeight()
    }

    private fun resetWindowHeight() {
        // Full screen width in pixels and a height that wraps the list, so the sheet spans the
        // bottom edge.
        width = context.resources.displayMetrics.widthPixels
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Inflates only on the first call; later calls keep the existing view.
        contentView = contentView ?: LayoutInflater.from(context).inflate(R.layout.popup_list_operation, viewGroup, false)
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        adapter.onItemClickListener = onItemClickListener
    }

    inner class MyAdapter : RecyclerView.Adapter<ViewHolder>() {
        lateinit var itemGetter: ItemGetter
        var onItemClickListener: OnItemClickListener? = null

        override fun getItemCount(): Int = itemGetter.getItemCount()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_popup_list_operation, parent, false)
            val viewHolder = ViewHolder(view)
            viewHolder.textView = viewHolder.itemView.findViewById(R.id.item_text)
            return viewHolder
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.textView.text = itemGetter.getItemText(position)
            // The position is captured at bind time and passed to the listener together with the
            // popup.
            holder.textView.setOnClickListener {

                onItemClickListener?.onItemClick(this@ListOperationPopupWindow, position)
            }
        }
    }


    interface ItemGetter {
        fun getItemCount(): Int
        fun getItemText(position: Int): CharSequence
    }

    /**
     * textView is assigned in onCreateViewHolder right after construction.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var textView: TextView

    }

    interface OnItemClickListener {
        fun onItemClick(popup: ListOperationPopupWindow, position: Int)
    }

    interface OnCancelClickListener {
        fun onCancelClick(popup: ListOperationPopupWindow)
    }

}
