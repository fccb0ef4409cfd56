/*
 * Searches categories by keyword through the presenter and pages through the results in a
 * highlighting list. initData starts with an empty search. The presenter answers through
 * onSearchRequestSuccess and onRequestEnd, and the page and lastPage values from each response
 * drive pull-to-refresh and load-more. Tapping a row opens BuyerAddCustomGoodsActivity for a
 * result. Any OK result from that screen is passed back to this screen's caller, and this screen
 * then closes.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerCategorySearchAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerCategorySearchActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.BuyerPurchaseLastCategoryEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerCategorySearchActivityPresenter
import cn.lanvelin.vientiane.util.HighlightBuilder
import cn.lanvelin.vientiane.widget.DividerDecoration
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_buyer_category_search.*

/**
 * 采购发单种类搜索界面
 */
class BuyerCategorySearchActivity : BaseMvpActivity<BuyerCategorySearchActivityContract.Presenter>(),
        BuyerCategorySearchActivityContract.View {

    override fun createPresenter(): BuyerCategorySearchActivityContract.Presenter? {
        return BuyerCategorySearchActivityPresenter(this)
    }

    private val adapter: BuyerCategorySearchAdapter by lazy { BuyerCategorySearchAdapter() }
    /**
     * 从启动参数中读取，作为跳转添加自定义商品页面的请求码
     */
    private var type: Int = 0
    // Page number taken from the latest response; load-more asks for page + 1.
    private var page = 1
    // Starts true, so load-more does nothing until a response reports that more pages exist.
    private var lastPage = true
    // Set only when the title's right button is clicked; the adapter uses it as the highlight when
    // a first page arrives.
    private var keyWord = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_category_search
    }

    override fun afterViews() {
        // Bundle.getInt returns 0 when the key is missing, so type then stays 0.
        type = activityBundle.getInt(ParamKeys.RESOURCE_TYPE)

        showSearchBar()
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setTitleRightText("搜索")
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(
                DividerDecoration.Builder()
                        .build())

        // Resources.getColor with a Theme argument exists only from API 23, so older versions use
        // the one-argument form.
        val hightLightColor = if (Build.VERSION.SDK_INT >= 23) {
            resources.getColor(R.color.default_main_color, theme)
        } else {
            resources.getColor(R.color.default_main_color)
        }
        adapter.characterStyleBuilder = HighlightBuilder()
                .setColor(hightLightColor)
        recycler_view.adapter = adapter
    }

    override fun initData() {
        presenter.search("")
    }

    override fun initListeners() {
        // A refresh always asks for page 1; onRequestEnd clears the spinner.
        refresh_layout.setOnRefreshListener { presenter.pageData(1) }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // The empty layout shows only when there are no items and the search box has text,
                // so the initial empty-keyword load never shows it.
                if (adapter.itemCount == 0 && !TextUtils.isEmpty(searchEdit.text)) {
                    empty_layout.visibility = View.VISIBLE
                } else {
                    empty_layout.visibility = View.GONE
                }
            }
        })
        adapter.setOnLoadMoreListener({
            // While lastPage is true, load-more is switched off instead of sending a request.
            if (!lastPage)
                presenter.pageData(page + 1)
            else
                adapter.setEnableLoadMore(false)
        }, recycler_view)
        adapter.onItemClickListener = BaseRecyclerViewAdapter.OnItemClickListener { _, _, position ->
            val categoryEntity = adapter.getItem(position)
            val bundle = Bundle()
            // If the item or its fields are missing, the values fall back to 0 and an empty name.
            bundle.putLong("id", categoryEntity?.categoryId?: 0)
            bundle.putString("categoryName", categoryEntity?.categoryName?: "")
            // type is passed as the request code.
            startActivityForResultWithBundle(this@BuyerCategorySearchActivity, BuyerAddCustomGoodsActivity::class.java, type, bundle)
        }
    }

    override fun onTitleRightClick(v: View?) {
        keyWord = searchEdit.text.toString()
        presenter.search(keyWord)
    }

    override fun onRequestEnd() {
        refresh_layout.isRefreshing = false
    }

    override fun onSearchRequestSuccess(response: BuyerPurchaseLastCategoryEntity) {
        // Taking the server's page number keeps the next load-more correct; for example, pageNum 2
        // makes the next request page 3.
        page = response.pageNum
        lastPage = response.isLastPage
        // A first page replaces the list and refreshes the highlight keyword, and later pages are
        // appended.
        if (response.isFirstPage) {
            adapter.characterStyleBuilder?.setKeyword(keyWord)
            adapter.setNewData(response.resultData)
        } else {
            adapter.addData(response.resultData)
        }
        // loadMoreEnd marks that no more data is coming; loadMoreComplete lets load-more fire
        // again.
        if (response.isLastPage)
            adapter.loadMoreEnd()
        else
            adapter.loadMoreComplete()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is forwarded with its data, whatever the requestCode, and this screen then
        // finishes.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            this.finish()
        }
    }
}
