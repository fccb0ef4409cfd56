/*
 * Lets the buyer pick which suppliers to invite to a quick purchase, using the shared
 * QuickPurchaseHelper entity as input and output. afterViews seeds the adapter's selection from
 * that entity and collects the distinct non-zero category ids of its materials. initData sends
 * those ids to the presenter, so categoryList must be filled before that call. onRequestSuccess
 * fills both the adapter and the local name search, and a search match scrolls the list to that
 * supplier. Done writes the adapter's selection back to the shared entity and closes with
 * RESULT_OK.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.InviteAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.SupplierInviteActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.InvitedSupplierEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.QuickPurchaseHelper
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.SupplierInviteActivityPresenter
import cn.lanvelin.vientiane.util.SearchTextUtils
import cn.lanvelin.vientiane.widget.CleanUpEditText

/**
 * 邀请供应商的页面
 *
 */
class SupplierInviteActivity : BaseMvpActivity<SupplierInviteActivityContract.Presenter>(), SupplierInviteActivityContract.View {

    // 邀请供应商列表的适配器
    private val adapter: InviteAdapter by lazy { InviteAdapter() }

    // 本地搜索的逻辑封装
    private val searchTextUtils = SearchTextUtils<InvitedSupplierEntity>().apply {
        // Search matches on supplierEntName. A null item yields an empty string.
        setTextExtractor(object : SearchTextUtils.TextExtractor<InvitedSupplierEntity> {
            override fun getText(data: InvitedSupplierEntity?, position: Int): String? {
                return if (data == null) "" else data.supplierEntName
            }
        })

        setItemPositionListener(object : SearchTextUtils.ItemPositionListener<InvitedSupplierEntity> {
            override fun onItemPosition(item: InvitedSupplierEntity, position: Int) {
                // indexOf relies on the entity's equals, and a result of -1 means the match is not
                // in the current data list, so nothing scrolls.
                val index = adapter.getDataList().indexOf(item)
                // The target row is offset by the selected-list size. For example, a match at
                // index 3 with 2 selected suppliers scrolls to row 5.
                if (index >= 0) {
                    // 定位到搜索的目标位置
                    findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(index + adapter.getSelectedList().size)
                }
            }
        })

        setDataLoadListener(object : SearchTextUtils.DataLoadListener<InvitedSupplierEntity> {
            override fun onDataLoaded(response: ArrayList<InvitedSupplierEntity>) {
                // Search results replace the adapter's data list, so the displayed rows follow the
                // latest search.
                adapter.setDataList(response)
            }
        })
    }

    // 获取搜索参数，向后台请求相关分类下的邀请列表
    private var categoryList = ArrayList<Long>()

    override fun createPresenter(): SupplierInviteActivityContract.Presenter {
        return SupplierInviteActivityPresenter(this)
    }

    /**
     * The selection is wrapped in a new ArrayList, so picks made here reach the shared entity only
     * when Done is pressed.
     */
    override fun afterViews() {
        // 已选中的邀请供应商列表
        adapter.setSelectedList(ArrayList(QuickPurchaseHelper.getEntity().quickPurchaseInvatedSupplierInfoList))

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // 构造参数
        val materialList = QuickPurchaseHelper.getEntity().quickPurchaseMaterialList
        if (materialList != null) {
            materialList.forEach {
                // A null category id becomes 0 and is then skipped along with duplicates. For
                // example, ids [5, null, 5, 7] give [5, 7].
                val categoryId = it.categoryId ?: 0L
                if (!categoryList.contains(categoryId) && categoryId != 0L) categoryList.add(categoryId)
            }
        }
    }

    override fun initListeners() {
        // 返回
        findViewById<ImageView>(R.id.back_btn).setOnClickListener { finish() }
        // 搜索
        findViewById<TextView>(R.id.search_button).setOnClickListener {
            searchTextUtils.search(findViewById<CleanUpEditText>(R.id.title_search).text.toString())
        }
        // 确定操作
        findViewById<TextView>(R.id.done_btn).setOnClickListener {
            // The result is set before finish so that the caller receives RESULT_OK. Leaving with
            // the back button sets no result and leaves the shared list unchanged.
            setResult(Activity.RESULT_OK)
            // 确认全局的已邀请的供应商
            QuickPurchaseHelper.getEntity().quickPurchaseInvatedSupplierInfoList = adapter.getSelectedList()
            // 结束页面
            finish()
        }
    }

    override fun initData() {
        // 请求邀请供应商列表
        presenter.loadInviteList(categoryList)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_supplier_invite
    }

    override fun showEmpty() {
        // The empty-state prompt is shown only when the exception layout exists.
        exceptionLayout?.showPromptRes(R.mipmap.empty_state, R.string.data_null)
        onErrorStateChanged()
    }

    override fun onRequestSuccess(response: ArrayList<InvitedSupplierEntity>) {
        // 覆盖本地搜索的数据源
        adapter.setDataList(response)
        // The search source is replaced as well, so later searches run over this response and not
        // over older data.
        searchTextUtils.setSourceList(response)
    }
}
