/*
 * Shows one quick purchase project: a header with the project details and a list of requested
 * materials, both loaded by a presenter for the ID passed to newInstance. lazyLoad and
 * pull-to-refresh ask the presenter for data. The presenter answers through
 * onProjectDetailsSuccess, onProjectGoodsListSuccess, onCloseMaterialSuccess and onRequestEnd,
 * which fill the header, the list and the bottom buttons. The last loaded project and material
 * list are kept in fields so the republish dialog can pass them on before it opens the input
 * screen. The host activity must implement CustomListener.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpFragment
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.dialog.ui.DefaultPromptDialog
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.BuyerInviteListActivity
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.BuyerProjectInputActivity
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.SupplierWhiteListActivity
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerProjectDetailsListAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerProjectDetailsFragmentContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.EchoQuickPurchaseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseMaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseProjectResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.ProjectDetailsHeaderBuilder
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.QuickPurchaseHelper
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerProjectDetailsFragmentPresenter
import cn.lanvelin.vientiane.widget.DividerDecoration
import kotlinx.android.synthetic.main.fragment_buyer_project_details.*

/**
 * 项目主页
 */
class BuyerProjectDetailsFragment : BaseMvpFragment<BuyerProjectDetailsFragmentContract.Presenter>(), BuyerProjectDetailsFragmentContract.View {


    companion object {

        @JvmStatic
        fun newInstance(quickPurchaseId: Long) = BuyerProjectDetailsFragment().apply {
            arguments = Bundle().apply {
                // This key, trailing space included, must match the one read in lazyLoad exactly,
                // or the ID read back falls to 0.
                putLong("activityId ", quickPurchaseId)
            }
        }
    }


    //头部
    private val header by lazy {
        // Created lazily on first access, so it needs the fragment's view to exist already;
        // initViews is its first use.
        ProjectDetailsHeaderBuilder(findView<View>(R.id.layout_root) as ViewGroup)

    }

    //适配器
    private val adapter by lazy {

        BuyerProjectDetailsListAdapter()
    }

    //重新发起报价对讲框
    private val republishDialog by lazy {

        // Built once and reused for every tap on the republish button.
        DefaultPromptDialog.Builder()
                .setContext(context2)
                .setContent("重新发起报价所有报价将失效，是否重新发起？")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setPositiveColor(resources.getColor(R.color.default_main_color))
                .setButtonListener(object : DefaultPromptDialog.DialogListener {
                    override fun clickPositiveButton(dialog: DefaultPromptDialog?): Boolean {
                        // Packs the last loaded project and material list into one entity for the
                        // input screen; if a load has not finished yet, that field is still null
                        // and is passed as null.
                        QuickPurchaseHelper.createEntity(EchoQuickPurchaseEntity().apply {
                            project = projectResponse
                            material = materialResponse
                        })
                        startActivity2(BuyerProjectInputActivity::class.java)
                        return true
                    }

                    override fun onNegativeClick(dialog: DefaultPromptDialog?) = true

                    override fun onCancel(dialog: DefaultPromptDialog?) = true
                })
                .build()
    }


    //关闭求购物资对话框
    private val closeMaterialDialog by lazy {

        // One dialog is shared by all rows; the row click handler sets the position and item tags
        // just before each show, so the positive button always acts on the row tapped last.
        DefaultPromptDialog.Builder()
                .setContext(context2)
                .setContent("确定要关闭求购物资？")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setPositiveColor(resources.getColor(R.color.default_main_color))
                .setButtonListener(object : DefaultPromptDialog.DialogListener {
                    // The casts assume both tags were set by the row click handler; showing this
                    // dialog without them would fail at the cast.
                    override fun clickPositiveButton(dialog: DefaultPromptDialog): Boolean {
                        (presenter as BuyerProjectDetailsFragmentContract.Presenter).closeMaterial(dialog.getTag(R.id.position) as Int, dialog.getTag(R.id.data) as QuickPurchaseMaterialResponseEntity)
                        return true
                    }

                    override fun onNegativeClick(dialog: DefaultPromptDialog?) = true

                    override fun onCancel(dialog: DefaultPromptDialog?) = true
                })
                .build()
    }
    //监听器
    private var customListener: CustomListener? = null

    //ProjectEntity
    private var projectResponse: QuickPurchaseProjectResponseEntity? = null

    //物资集合数据
    private var materialResponse: ArrayList<QuickPurchaseMaterialResponseEntity>? = null


    override fun getLayoutId() = R.layout.fragment_buyer_project_details

    override fun createPresenter(): BuyerProjectDetailsFragmentContract.Presenter = BuyerProjectDetailsFragmentPresenter(this)

    override fun initViews(v: View?) {

        recycler_view.layoutManager = LinearLayoutManager(context)

        val decoration = DividerDecoration.Builder()
                .setPaddingDp(20)
                .build()

        recycler_view.addItemDecoration(decoration)

        // The header is added as the adapter's header row, so it scrolls together with the
        // materials.
        adapter.addHeaderView(header.getView())

        recycler_view.adapter = adapter
    }

    override fun initListeners(v: View?) {

        to_join_seller.setOnClickListener {
            customListener?.onToJoinSellerClick()
        }

        republish.setOnClickListener {
            republishDialog.show()
        }

        // Refreshing reloads through the same path as the first load; onRequestEnd stops the
        // spinner when the request finishes.
        refresh_layout.setOnRefreshListener {
            lazyLoad()
        }

        //头部邀请卖家点击
        header.setCustomClickListener(object : ProjectDetailsHeaderBuilder.CustomClickListener {

            override fun onJoinSellerClick(builder: ProjectDetailsHeaderBuilder, response: QuickPurchaseProjectResponseEntity) {

                // Only scopes 1 and 2 do anything; any other value ignores the tap.
                when (response.supplierScope) {

                    1 -> {

                        val bundle: Bundle

                        // The bundle is built on the first tap and cached on the builder, so later
                        // taps reuse it without reading the supplier list again.
                        if (builder.bundle != null) {

                            bundle = builder.bundle as Bundle
                        } else {

                            val companyList = response.invatedSupplierInfoList

                            val list = ArrayList<String>()

                            bundle = Bundle().apply {
                                builder.bundle = this
                            }


                            // Suppliers with a null name are skipped, so three suppliers with one
                            // unnamed give a list of two names; if the supplier list itself is
                            // null, the bundle has no DATA entry.
                            if (companyList != null) {

                                companyList.forEach {

                                    it.supplierEntName?.let {
                                        list.add(it)
                                    }
                                }

                                bundle.putStringArrayList(ParamKeys.DATA, list)
                            }
                        }

                        startActivityWithBundle(BuyerInviteListActivity::class.java, bundle)
                    }

                    2 -> {

                        startActivity2(SupplierWhiteListActivity::class.java)
                    }
                }

            }
        })


        adapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {

                R.id.close_btn -> {

                    // Qualified with the fragment because the lambda's own adapter parameter
                    // shadows the field.
                    val data = this@BuyerProjectDetailsFragment.adapter.getItem(position) as QuickPurchaseMaterialResponseEntity

                    closeMaterialDialog.apply {
                        setTag(R.id.position, position)
                        setTag(R.id.data, data)
                    }.show()
                }
            }
        }
    }

    // Called after a request ends, so the refresh spinner stops on success or failure alike.
    override fun onRequestEnd() {

        refresh_layout.isRefreshing = false

    }

    // With no arguments the ID falls back to 0.
    override fun lazyLoad() {
        (presenter as BuyerProjectDetailsFragmentContract.Presenter)
                .loadProjectData(arguments?.getLong("activityId ", 0) ?: 0)
    }

    override fun onProjectDetailsSuccess(response: QuickPurchaseProjectResponseEntity) {

        projectResponse = response

        header.setData(response)

        // Status 1, 5 or 6 shows only republish; 2 shows both buttons; 3, 4 or 7 shows only the
        // join seller button; any other value hides both.
        when (response.activityStatus) {

            1, 5, 6 -> {
                republish.visibility = View.VISIBLE
                to_join_seller.visibility = View.GONE
            }

            2 -> {
                republish.visibility = View.VISIBLE
                to_join_seller.visibility = View.VISIBLE
            }

            3,4,7 -> {
                republish.visibility = View.GONE
                to_join_seller.visibility = View.VISIBLE
            }


            else -> {
                republish.visibility = View.GONE
                to_join_seller.visibility = View.GONE
            }
        }
    }

    override fun onProjectGoodsListSuccess(response: ArrayList<QuickPurchaseMaterialResponseEntity>) {

        materialResponse = response
        // Replaces every row; the same list is kept for the republish dialog.
        adapter.setNewData(response)
    }

    override fun onCloseMaterialSuccess(deletePosition: Int) {

        // Marks the row as status 5 in place instead of reloading the list; if no item is at that
        // position nothing is set, but the list still redraws.
        adapter.getItem(deletePosition)?.materialStatus =5

        adapter.notifyDataSetChanged()

        showMessage("关闭成功")

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Fails with a cast error unless the host activity implements CustomListener.
        customListener = context as CustomListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a click after detach does nothing through the safe call.
        customListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // Implemented by the host activity; only the bottom join seller button goes through it, while
    // the header's join seller tap is handled inside this fragment.
    interface CustomListener {
        /**
         * 授权卖家，邀请卖家按钮点击
         */
        fun onToJoinSellerClick()
    }

}
