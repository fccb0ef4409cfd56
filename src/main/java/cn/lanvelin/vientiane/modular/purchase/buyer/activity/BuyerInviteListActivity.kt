/*
 * Lists the strings passed under ParamKeys.DATA in the launching bundle, one row each with
 * dividers, under the invite-suppliers title; the screen has no listeners or loading of its own.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerInviteListAdapter
import cn.lanvelin.vientiane.widget.DividerDecoration

/**
 * 邀请供应商列表
 */
class BuyerInviteListActivity : BaseActivity() {
    val adapter : BuyerInviteListAdapter by lazy { BuyerInviteListAdapter() }
    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_invite_list
    }

    override fun afterViews() {
        setMainTitle("邀请供应商")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        // The !! throws if the activity starts without a bundle; the list is given to the adapter
        // before the RecyclerView is attached.
        val datas = activityBundle!!.getStringArrayList(ParamKeys.DATA)
        adapter.setNewData(datas)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerDecoration.create())
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }
}
