/*
 * Shows a list of white-listed suppliers in a RecyclerView with divider lines. The list comes from
 * the activity's bundle under ParamKeys.DATA when that holds entries; otherwise the presenter is
 * asked to load it and hands the result back through onLoadWhiteListSuccess. Both paths feed the
 * same adapter.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.support.v7.widget.LinearLayoutManager
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.WhiteListAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.SupplierWhiteListActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.WhiteSupplierEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.SupplierWhiteListActivityPresenter
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.widget.DividerDecoration
import kotlinx.android.synthetic.main.activity_supplier_white_list_activity.*

class SupplierWhiteListActivity : BaseMvpActivity<SupplierWhiteListActivityContract.Presenter>(), SupplierWhiteListActivityContract.View {

    // Created on first use and shared by the bundle path and the load callback, so whichever
    // supplies data fills the list shown in recycler_view.
    private val adapter by lazy { WhiteListAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_supplier_white_list_activity

    override fun createPresenter(): SupplierWhiteListActivityContract.Presenter {
        return SupplierWhiteListActivityPresenter(this)
    }

    override fun afterViews() {
        setMainTitle("白名单")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(DividerDecoration.Builder().build())
        recycler_view.adapter = adapter
    }

    override fun initData() {
        // A missing, null or empty list in the bundle falls back to a presenter load; a non-empty
        // one is shown directly and no request is made.
        val data: ArrayList<WhiteSupplierEntity>? = activityBundle?.get(ParamKeys.DATA) as ArrayList<WhiteSupplierEntity>?
        if (CollectionUtils.isCollectionEmpty(data)) presenter.loadWhiteList() else adapter.setNewData(data)
    }

    override fun initListeners() {
        refresh_layout.setOnRefreshListener {}
    }

    // Replaces whatever the adapter currently holds with the loaded list rather than appending to
    // it.
    override fun onLoadWhiteListSuccess(response: ArrayList<WhiteSupplierEntity>) {
        adapter.setNewData(response)
    }
}
