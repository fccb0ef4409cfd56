package cn.lanvelin.vientiane.modular.service.helper

import android.view.View
import android.widget.TextView
import cn.lanvelin.vientiane.R

class FragmentTab(root: View) {
    private val tabText: TextView = root.findViewById(R.id.tab_text)
    private val tabBorder: View = root.findViewById(R.id.tab_border)

    fun setText(text: CharSequence) {
        tabText.text = text
    }

    fun getText(): CharSequence {
        return tabText.text
    }

    /**
     * Text and border are toggled together so both selected states stay in step.
     */
    fun setSelected(select: Boolean) {
        tabText.isSelected = select
        tabBorder.isSelected = select
    }

    /**
     * Only the text view's state is read; this assumes the border was last set through
     * setSelected.
     */
    fun getSelected(): Boolean {
        return tabText.isSelected
    }
}
