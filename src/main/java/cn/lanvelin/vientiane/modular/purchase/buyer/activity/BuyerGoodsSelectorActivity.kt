/*
 * Shows a paged, checkable list of materials for a purchase id taken from the launching bundle,
 * and returns the checked items to the caller. initData asks the presenter for the first page.
 * onLoadSuccess then either replaces or appends the adapter data and records lastPage, so
 * scroll-triggered load-more calls reach the presenter only while pages remain. Pull-to-refresh
 * reruns initData, and onRequestEnd stops the spinner. The confirm button shows the checked count;
 * pressing it returns the checked items as a parcelable list under ParamKeys.DATA with RESULT_OK,
 * or shows a prompt when nothing is checked.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerGoodsSelectAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerGoodsSelectActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerGoodsSelectActivityPresenter
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout
import cn.lanvelin.vientiane.widget.DividerDecoration
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter

/**
 * 要货 可选的物料列表
 */
class BuyerGoodsSelectorActivity : BaseMvpActivity<BuyerGoodsSelectActivityContract.Presenter>(), BuyerGoodsSelectActivityContract.View {

    private val adapter: BuyerGoodsSelectAdapter by lazy { BuyerGoodsSelectAdapter() }
    /**
     * Starts true, so a load-more request that arrives before any page has loaded turns load-more
     * off instead of calling loadMorePage.
     */
    private var lastPage: Boolean = true;
    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_goods_selector
    }

    override fun createPresenter(): BuyerGoodsSelectActivityContract.Presenter {
        return BuyerGoodsSelectActivityPresenter(this)
    }

    override fun afterViews() {
        setMainTitle("物料添加")
        // The label starts at zero, and the item-checked listener rewrites it from
        // adapter.getCheckedCount() on every change.
        findViewById<TextView>(R.id.confirm).text = getString(R.string.confirm_with_count, 0)
        setTitleLeftImageRes(R.mipmap.btn_back_white)

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerDecoration.Builder().build())
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun initData() {
        // Without a bundle nothing is requested; a bundle lacking "id" sends 0 to the presenter.
        if (activityBundle != null){
            val quickPurchaseId = activityBundle!!.getLong("id" ,0)
            val p = presenter as BuyerGoodsSelectActivityContract.Presenter
            p.loadMaterialList(quickPurchaseId)
        }
    }

    override fun showEmpty() {
        exceptionLayout?.showPromptRes(R.mipmap.empty_state, R.string.data_null)
        onErrorStateChanged()
    }

    override fun initListeners() {
        super.initListeners()
        adapter.setOnItemCheckedChangedListener(object :BuyerGoodsSelectAdapter.OnItemCheckedChangedListener{
            override fun onItemCheckedChanged(checked: Boolean, position: Int) {
                findViewById<TextView>(R.id.confirm).text = getString(R.string.confirm_with_count, adapter.getCheckedCount())
            }

        })
        findViewById<CheckBox>(R.id.select_all).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Applies the header checkbox state to every row through the adapter.
                adapter.setAllChecked(isChecked)
            }
        })
        findViewById<TextView>(R.id.confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Refuses to finish with an empty selection, so the caller never receives an empty
                // list from this screen.
                if (adapter.getCheckedCount() != 0){
                    val intent = Intent()
                    intent.putParcelableArrayListExtra(ParamKeys.DATA ,adapter.getCheckedItems())
                    setResult(Activity.RESULT_OK ,intent)
                    finish()
                }else{
                    showMessage("请选择物料!")
                }
            }
        })
        findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refresh restarts from the first page; the resulting first-page response replaces
                // the list rather than appending to it.
                initData()
            }
        })
        adapter.setOnLoadMoreListener(object :BaseRecyclerViewAdapter.OnLoadMoreListener{
            override fun onLoadMoreRequested() {
                // Subsequent pages go through loadMorePage with no id, so the presenter must
                // keep the purchase id passed to loadMaterialList.
                if (!lastPage){
                    val p = presenter as BuyerGoodsSelectActivityContract.Presenter
                    p.loadMorePage()
                }else{
                    // Once the last page is known, load-more is switched off, so scrolling to the
                    // bottom requests nothing further.
                    adapter.setEnableLoadMore(false)
                }
            }
        }, findViewById<RecyclerView>(R.id.recycler_view))
    }

    override fun onRequestEnd() {
        findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun onLoadSuccess(response: MaterialResponseEntity) {
        // Stored before the adapter update so the next load-more callback sees whether this page
        // was the last one.
        lastPage = response.isLastPage
        if (response.isFirstPage){
            adapter.setNewData(response.resultData)
        }else{
            adapter.addData(response.resultData)
        }
        // loadMoreEnd marks the list as finished, while loadMoreComplete re-arms the adapter to
        // request the next page.
        if (lastPage){
            adapter.loadMoreEnd()
        }else{
            adapter.loadMoreComplete()
        }
    }
}
