/*
 * Drives the two bottom buttons from a DetailData's service state and a local edit flag, and
 * forwards each tap to a Listener. bindData stores the data, tells the listener whether survey
 * data is required, and redraws. changeEditMode sets the flag, notifies the listener and redraws.
 * refresh chooses texts and actions for the current state, and show applies them.
 */
package cn.lanvelin.vientiane.modular.service.helper

import android.view.View
import android.widget.TextView

/**
 * 服务详情底部按钮：按服务状态和编辑模式决定两个按钮（白色、橙色）的文字、显隐和动作
 */
class DetailsBottomBtnHelper(private val whiteBtn: TextView, private val orangeBtn: TextView) {

    interface Listener {
        /**
         * 进入或退出编辑模式
         */
        fun onEditChanged(editMode: Boolean)

        /**
         * 是否需要填写勘测数据（已接单后）
         */
        fun onRequiredChanged(required: Boolean)

        fun onAccept(data: DetailData)

        /**
         * 首次保存草稿
         */
        fun onSave(data: DetailData)

        /**
         * 修改已保存的草稿
         */
        fun onSaveConfirm(data: DetailData)

        fun onSubmit(data: DetailData)

        /**
         * 修改已提交的数据
         */
        fun onSubmitConfirm(data: DetailData)
    }

    /**
     * Optional. With no listener the buttons still appear, but taps do nothing.
     */
    private var listener: Listener? = null
    private var data: DetailData? = null
    /**
     * Only WAITING_SUBMIT, WAITING_ACCEPT and REJECT look at this flag when drawing; other states
     * ignore it.
     */
    private var editMode = false

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * New data always leaves edit mode.
     */
    fun bindData(data: DetailData) {
        this.data = data
        // True for every state other than WAITING_RECEIVING, closed and invalid ones included. For
        // example, RECEIVING gives true and WAITING_RECEIVING gives false.
        listener?.onRequiredChanged(data.stateEnum() != ServiceState.WAITING_RECEIVING)
        // Leaving edit mode through changeEditMode also tells the listener and redraws, so refresh
        // is called directly only when there is no mode change to announce.
        if (editMode) {
            changeEditMode(false)
        } else {
            refresh()
        }
    }

    private fun changeEditMode(editMode: Boolean) {
        this.editMode = editMode
        // The listener hears about the change before the buttons redraw.
        listener?.onEditChanged(editMode)
        refresh()
    }

    private fun refresh() {
        // Nothing is drawn until bindData has run at least once.
        val data = data ?: return
        // Each action lambda captures the data bound at the time of this refresh.
        when (data.stateEnum()) {
            ServiceState.WAITING_RECEIVING ->
                show(null, null, "接单") { listener?.onAccept(data) }
            ServiceState.RECEIVING ->
                show("保存", { listener?.onSave(data) }, "提交") { listener?.onSubmit(data) }
            // The first tap on 修改 enters edit mode. From then on, saving goes through
            // onSaveConfirm instead of onSave, and submit stays available in both modes.
            ServiceState.WAITING_SUBMIT ->
                if (editMode)
                    show("保存", { listener?.onSaveConfirm(data) }, "提交") { listener?.onSubmit(data) }
                else
                    show("修改", { changeEditMode(true) }, "提交") { listener?.onSubmit(data) }
            // Data waiting to be accepted, or rejected data, can only be edited and resubmitted.
            // 取消 leaves edit mode without calling the listener's save or submit.
            ServiceState.WAITING_ACCEPT, ServiceState.REJECT ->
                if (editMode)
                    show("取消", { changeEditMode(false) }, "提交修改") { listener?.onSubmitConfirm(data) }
                else
                    show(null, null, "修改") { changeEditMode(true) }
            else -> show(null, null, null, null)
        }
    }

    /**
     * A null text hides its button.
     */
    private fun show(whiteText: String?, whiteAction: (() -> Unit)?, orangeText: String?, orangeAction: (() -> Unit)?) {
        whiteBtn.visibility = if (whiteText == null) View.GONE else View.VISIBLE
        whiteBtn.text = whiteText
        // Click handlers are replaced on every call, so an action from an earlier state never
        // survives a redraw. A hidden button gets a handler that may do nothing.
        whiteBtn.setOnClickListener { whiteAction?.invoke() }
        orangeBtn.visibility = if (orangeText == null) View.GONE else View.VISIBLE
        orangeBtn.text = orangeText
        orangeBtn.setOnClickListener { orangeAction?.invoke() }
    }
}
