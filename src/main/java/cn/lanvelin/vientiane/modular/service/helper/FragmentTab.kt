package cn.lanvelin.vientiane.modular.service.helper

import android.view.View
import android.widget.TextView
import cn.lanvelin.vientiane.R

class FragmentTab(root: View) {
    private val tabText: TextView = root.findViewById(R.id.tab_text)
    private val tabBorder: View = root.findViewById(R.id.tab_border)

    var text: CharSequence
        get() = tabText.text
        set(text) {
            tabText.text = text
        }

    /**
     * Text and border are toggled together so both selected states stay in step. Only the text
     * view's state is read back; this assumes the border was last set through this property.
     */
    var isSelected: Boolean
        get() = tabText.isSelected
        set(select) {
            tabText.isSelected = select
            tabBorder.isSelected = select
        }
}
