/*
 * Shows the saved search history as tags and sends any chosen keyword to the presenter. The
 * keyword can come from a tapped tag or from the search key on the keyboard. The delete button
 * opens a confirm dialog and only asks the presenter to clear history after the user confirms.
 * initData asks the presenter to load history. The presenter answers through loaderSuccess, which
 * shows the tag area, or showEmpty, which shows the prompt instead. It ends the screen through
 * close.
 */
package cn.lanvelin.vientiane.modular.home.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog
import cn.lanvelin.vientiane.modular.home.adapter.SearchHistoryAdapter
import cn.lanvelin.vientiane.modular.home.authority.SearchPresenter
import cn.lanvelin.vientiane.modular.home.contract.SearchContract
import cn.lanvelin.vientiane.util.AndroidUiUtil
import cn.lanvelin.vientiane.widget.flowlayout.FlowLayout
import cn.lanvelin.vientiane.widget.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseMvpActivity<SearchContract.Presenter>() , SearchContract.View {

    // Created lazily on first use. The same instance backs the tag layout and is read by position
    // in the tag click handler, so both always see the same data.
    private val mAdapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter(context2)
    }

    override fun createPresenter(): SearchContract.Presenter? {
        return SearchPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun afterViews() {
        super.afterViews()
        tag_history.setTagAdapter(mAdapter)
    }

    override fun initListeners() {
        super.initListeners()
        tag_history.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener{
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // Sends the tapped history entry through the same save path as a typed keyword.
                // Returning true marks the click as consumed.
                val item = mAdapter.getItem(position)
                presenter.saveSearchHistory(item)
                return true
            }
        })
        edit_search.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is handled. Other actions return false, so the editor
                // keeps its default behaviour.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    val keyStr = edit_search.text.toString()
                    // Trimming means "  tea " is saved as "tea", and input of only spaces counts
                    // as empty and shows a message instead.
                    val key = keyStr.trim()
                    if(!TextUtils.isEmpty(key)){
                        presenter.saveSearchHistory(key)
                        AndroidUiUtil.hideKeyboard(this@SearchActivity)
                    }else{
                        showMessage("请输入搜索内容")
                    }
                    // The search action is consumed in both branches, even when the input was
                    // empty.
                    return true
                }
                return false
            }
        })
        btn_delete.setOnClickListener(View.OnClickListener {
            // History is cleared only from the confirm callback, so cancelling the dialog leaves
            // it untouched.
            var dialog : ConfirmDialog = ConfirmDialog.builder()
                    .setTitle("提示")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setContext(this@SearchActivity)
                    .setMessage("确认要删除全部历史记录？")
                    .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                    .setListener(object : ConfirmDialog.ConfirmDialogListener(){
                        override fun onConfirm(dialog: ConfirmDialog?): Boolean {
                            // Clears first, then passes the default confirm result back to the
                            // dialog.
                            presenter.clearHistory()
                            return super.onConfirm(dialog)
                        }
                    })
                    .build()
            dialog?.show()
        })
        btn_cancel.setOnClickListener(View.OnClickListener {
            finish()
            // No enter animation (0), only a mask-out exit animation.
            overridePendingTransition(0, R.anim.dd_mask_out)
        })
    }

    override fun initData() {
        // Results come back asynchronously through loaderSuccess or showEmpty.
        presenter.loaderHistory()
    }

    // The list may be null and is passed to the adapter as is.
    override fun loaderSuccess(list: List<String>?) {
        val layout = layout_history
        layout.visibility = View.VISIBLE
        val view = layout_prompt
        view.visibility = View.GONE
        mAdapter.setData(list)
    }

    // Only swaps visibility and leaves the adapter's old data in place.
    override fun showEmpty() {
        val layout = layout_history
        layout.visibility = View.GONE
        val view = layout_prompt
        view.visibility = View.VISIBLE
    }

    // Unlike the cancel button, this uses a right-in enter animation when finishing.
    override fun close() {
        finish()
        overridePendingTransition(R.anim.anim_right_in, R.anim.dd_mask_out)
    }
}
