/*
 * Shows a centered, cancelable agreement dialog with a checkbox and an agree button, and reports
 * presses to a callback the caller supplies. Callers build it with newInstance, then pass a
 * FragmentManager through setFragmentTransaction before calling show, because show does nothing
 * without one. On each agree press, confirmAgreement fires first, only when the box is checked,
 * then agreeButtonOperation fires either way.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import cn.lanvelin.vientiane.R

class UserAgreementDialogFragment : DialogFragment() {

    /**
     * Holds the manager that show uses; it stays null until setFragmentTransaction is called.
     */
    private var fragmentTransaction: FragmentManager? = null

    private var buttonOperationCallback: ButtonOperationCallback? = null

    companion object {
        fun newInstance(): UserAgreementDialogFragment {
            val dialogFragment = UserAgreementDialogFragment()
            dialogFragment.setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
            dialogFragment.isCancelable = true
            return dialogFragment
        }
    }

    fun setFragmentTransaction(fragmentTransaction: FragmentManager) {
        this.fragmentTransaction = fragmentTransaction
    }

    fun setButtonOperationCallback(buttonOperationCallback: ButtonOperationCallback) {
        this.buttonOperationCallback = buttonOperationCallback
    }

    override fun onStart() {
        super.onStart()
        // Size the dialog relative to the screen and center it
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val p = dialog!!.window!!.attributes
        // Integer math truncates: a 1080x1920 screen gives a dialog 864 wide and 1280 tall.
        p.width = dm.widthPixels * 4 / 5
        p.height = dm.heightPixels * 2 / 3
        p.gravity = Gravity.CENTER
        dialog!!.window?.attributes = p
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_purchase_user_agreement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.agree_btn).setOnClickListener {
            // The checkbox is read at click time, so it reflects its current state.
            val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
            if (checkBox.isChecked) {
                buttonOperationCallback?.confirmAgreement()
            }
            buttonOperationCallback?.agreeButtonOperation()
        }
    }

    fun show() {
        // Skips the call while the dialog is already added, visible or being removed, so repeated
        // calls never add it twice.
        if (!isAdded && !isVisible && !isRemoving) {
            fragmentTransaction?.let { show(it, "userAgreement") }
        }
    }

    interface ButtonOperationCallback {
        fun agreeButtonOperation()
        fun confirmAgreement()
    }
}
