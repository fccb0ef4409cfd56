/*
 * Shows one purchase project as a header above a list of materials, lets the supplier pick
 * materials to quote on, and hands selection and quote submission to the presenter. initViews
 * attaches the adapter and inflates the header, binding its text views. lazyLoad, which
 * pull-to-refresh also calls, asks the presenter to load the project named by the "activityId"
 * argument. The presenter answers through loaderInfoSuccess, which fills the header, replaces the
 * list and picks which buttons show. Selection lives in each MaterialEntity's isCheck flag inside
 * the adapter data, and both the select-all box and item clicks change it.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpFragment
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseSeeQuoteActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.PurchaseInfoMaterialAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseProjectInfoContract
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.ActivityInfoEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.presenter.PurchaseProjectInfoPresenter
import cn.lanvelin.vientiane.util.DateUtils
import cn.lanvelin.vientiane.util.StringUtils
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout
import kotlinx.android.synthetic.main.fragment_purchase_detail.*

/**
 * 可否报价
 * project info
 */
class PurchaseProjectInfoFragment : BaseMvpFragment<PurchaseProjectInfoContract.Presenter>(), PurchaseProjectInfoContract.View {

    // Stays null until setCallback is called. loaderInfoSuccess only calls it when a quote exists
    // and the status is 1.
    private var callback: RightButtonOperationCallback? = null

    // Created on first access, then the same instance is shared by initViews, the listeners and
    // loaderInfoSuccess.
    private val mAdapter: PurchaseInfoMaterialAdapter by lazy {
        PurchaseInfoMaterialAdapter()
    }
    /**
     * 顶部视图区域
     */
    private lateinit var tvProjectName: TextView
    private lateinit var tvProjectStatus: TextView
    private lateinit var tvPurchaseCode: TextView     /*采购编号*/
    private lateinit var tvReleaseDate: TextView      /*发布时间*/
    private lateinit var tvQuotationDeadline: TextView/*报价截止*/
    private lateinit var tvSupplierDemand: TextView /*供应商家数*/
    private lateinit var tvQuotationRequirements: TextView/*报价时要求*/
    private lateinit var tvBuyerName: TextView   /*买家名称*/
    private lateinit var tvReceivingCycle: TextView /*期望收货周期*/
    private lateinit var tvAddressDetail: TextView   /*联系人，联系电话，收货地址*/
    // Shown or hidden together with tvAddressDetail, depending on activitySource.
    private lateinit var tvAddressHint: TextView   /*联系人，联系电话，收货地址*/
    private lateinit var tvSupplier: TextView    /*供应商范围*/
    // Its text, visibility and click action are all set by getSupplierScopeStr on each load.
    private lateinit var tvSupplierCount: TextView    /*供应商数量*/
    private lateinit var tvRemarks: TextView   /*备注*/
    private lateinit var tvChannelName: TextView     /*采购渠道*/

    override fun createPresenter(): PurchaseProjectInfoContract.Presenter {
        return PurchaseProjectInfoPresenter(this)
    }

    override fun createContentView(): View {

        return recycler_materiel

    }



    override fun initViews(v: View) {

        // (1)
        recycler_materiel.adapter = mAdapter
        val recyclerView = recycler_materiel
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,LinearLayoutManager.VERTICAL, false)
        val animator = recyclerView.itemAnimator
        // A zero change duration makes notifyItemChanged redraw a toggled row at once, without the
        // default change animation.
        animator?.changeDuration = 0
        // (2)
        val headerView = layoutInflater?.inflate(R.layout.layout_purchase_project_detail_header, recycler_materiel, false)
        // The header takes adapter positions before the data rows, so data index and adapter
        // position differ by headerLayoutCount.
        mAdapter.addHeaderView(headerView)
        // Header views are looked up once here and reused by loaderInfoSuccess,
        // getSupplierScopeStr and setProjectStatus.
        if (headerView != null) {
            tvProjectName = headerView.findViewById(R.id.tv_project_name)
            tvProjectStatus = headerView.findViewById(R.id.tv_project_status)
            tvPurchaseCode= headerView.findViewById(R.id.tv_purchase_code)
            tvReleaseDate= headerView.findViewById(R.id.tv_release_date)
            tvQuotationDeadline= headerView.findViewById(R.id.tv_quotation_deadline)
            tvSupplierDemand= headerView.findViewById(R.id.tv_supplier_demand)
            tvQuotationRequirements= headerView.findViewById(R.id.tv_quotation_requirements)
            tvBuyerName= headerView.findViewById(R.id.tv_buyer_name)
            tvReceivingCycle= headerView.findViewById(R.id.tv_receiving_cycle)
            tvAddressDetail = headerView.findViewById(R.id.tv_address_detail)
            tvAddressHint = headerView.findViewById(R.id.tv_address_hint)
            tvSupplier = headerView.findViewById(R.id.tv_supplier)
            tvSupplierCount = headerView.findViewById(R.id.tv_supplier_count)
            tvChannelName = headerView.findViewById(R.id.tv_channel_name)
            tvRemarks= headerView.findViewById(R.id.tv_remarks)
        }

    }

    override fun initListeners(v: View) {
        // When checked, each unchecked item that has auth and status 1 becomes checked, and state
        // records whether at least one such item ends up checked. If none qualify (for example,
        // three items with no auth), the box is unchecked again. Unchecking clears isCheck on
        // every item, selectable or not.
        check_all.setOnClickListener {
            var state = false
            if (check_all.isChecked) {
                for (g in mAdapter.data) {
                    if (!g.isCheck && g.isHaveAuth && g.materialStatus === 1) {
                        g.isCheck = true
                        state = true
                        // An item that was just checked already counts, so the second test is
                        // skipped.
                        continue
                    }
                    if (g.isHaveAuth && g.isCheck && g.materialStatus === 1) {
                        state = true
                    }
                }
                if (!state) {
                    check_all.isChecked = false
                }
            } else {
                for (g in mAdapter.data) {
                    if (g.isCheck) {
                        g.isCheck = false
                    }
                }
            }

            // Every row is redrawn, then the presenter receives the whole list, not only the
            // checked items.
            mAdapter.notifyDataSetChanged()
            presenter.updateSelectedMaterials(mAdapter.data)
        }
        btn_offer.setOnClickListener {
            // The presenter receives the full list and reads the selection from each item's
            // isCheck.
            presenter.submitQuote(mAdapter.data)
        }
        val refreshLayout:AutoSwipeRefreshLayout ?= swipeRefreshLayout
        refreshLayout?.setOnRefreshListener {
            // Refreshing reruns the same load; hideLoading stops the spinner.
            lazyLoad()

        }
        // position is a data index here, because getItem is used. Items whose status is not 1 are
        // ignored, and then the presenter is not updated.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val g = adapter.getItem(position) as MaterialEntity
            if (g.materialStatus !== 1) {
                return@setOnItemClickListener
            }
            if (g.isHaveAuth) {
                (g).isCheck = !(g).isCheck
                // For example, data index 0 with one header is adapter position 1.
                mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
                val group = mAdapter.data
                var isSelectAll = true
                // The box ends up checked only if no item with auth and status 1 is left
                // unchecked. Example: two such items, one checked; clicking the other checks the
                // box.
                for (anAll in group) {
                    if (anAll.isHaveAuth && !anAll.isCheck && anAll.materialStatus == 1) {
                        isSelectAll = false
                    }
                }
                check_all.isChecked = isSelectAll
            } else {
                // Items without auth are never toggled; a dialog asks the user to pass that
                // category's certification first.
                ConfirmDialog.builder().setConfirmText("确定")
                        .setContext(context)
                        .setMessage("您未通过" + g.materialName + "类目认证，请通过该类目认证后再参与报价")
                        .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                        .setListener(ConfirmDialog.ConfirmDialogListener())
                        .build()
                        .show()
            }
            // This runs after both the toggle and the dialog branch.
            presenter.updateSelectedMaterials(mAdapter.data)
        }
    }

    override fun lazyLoad() {
        // prepareLoad is called before the request; activityId is null if the argument is missing.
        presenter.prepareLoad()
        presenter.loadActivityInfo(arguments?.getString("activityId"))
    }

    override fun getViewFragmentManager(): FragmentManager {
        return childFragmentManager
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Only request code 36 with that result is forwarded to the host
        // activity, which then finishes; other results are ignored.
        when (requestCode) {
            36 -> if (resultCode == -1) {
                activity?.setResult(resultCode, data)
                activity?.finish()
            }
        }
    }

    // size is only used as the invited-supplier count; quotedPrice chooses the button layout
    // below.
    override fun loaderInfoSuccess(info: ActivityInfoEntity, materialList: List<MaterialEntity>?, size: Int,quotedPrice: Boolean) {
        //采购项目名称
        tvProjectName.text = info.activityTitle
        //采购编号
        tvPurchaseCode.text = info.activityCode
        //发布时间
        tvReleaseDate.text = info.publishTime
        //报价截止
        tvQuotationDeadline.text = info.bidEndTime
        //供应商家数 供应商家数(活动信息)
        tvSupplierDemand.text = info.quoteSupplierMinCnt.toString() + "家"
        //报价时要求 报价含税;报价含运费;允许对部分物资报价
        tvQuotationRequirements.text = "报价含税;报价含运费;允许对部分物资报价"
        //买家名称
        tvBuyerName.text = info.publishMemberName
        //期望收货周期
        tvReceivingCycle.text = info.expectReceiveCycle.toString() + "天"
        //收货地址需要换行显示，所以联系人，联系电话，以及收货地址置于一起
        tvAddressDetail.text = info.contact + info.contactTel + "\r\n" + info.receiveMessage
        //供应商范围
        tvSupplier.text = getSupplierScopeStr(info.supplierScope, size)
        //备注
        tvRemarks.text = info.memo
        //采购渠道
        tvChannelName.text = info.channelName

        //设置商品数据
        mAdapter.setNewData(materialList)
        //计算剩余天数（标题）
        val remaining = DateUtils.getRemainingDays(DateUtils.parseDate(info.bidEndTime, "yyyy-MM-dd"))
        // Remaining days come from bidEndTime parsed as yyyy-MM-dd and are formatted through
        // R.string.remaining_date.
        tv_remaining_date.text = StringUtils.getFormattedString(context, R.string.remaining_date, remaining)

        setProjectStatus(info.activityStatus)

        // If a quote exists, the see-quote button always shows and opens PurchaseSeeQuoteActivity
        // with the two ids. The offer button becomes "modify quote" only while the status is 1.
        // Otherwise the offer button, select-all box and remaining date are hidden.
        if(quotedPrice){
            layout_button.visibility=View.VISIBLE
            if(info.activityStatus==1){
                btn_offer.visibility=View.VISIBLE
                btn_offer.text="修改报价"
                // Passes bidQuoteId to the host's callback.
                callback?.giveUpQuotation(info.bidQuoteId)
            }else{
                btn_offer.visibility=View.GONE
                check_all.visibility=View.GONE
                tv_remaining_date.visibility=View.GONE
            }
            btn_see_quote.visibility=View.VISIBLE
            btn_see_quote.setOnClickListener {
                var bundle= Bundle()
                bundle.putString("quickPurchaseActivityId",info.quickPurchaseActivityId)
                bundle.putString("bidQuoteId",info.bidQuoteId)
                startActivityWithBundle(PurchaseSeeQuoteActivity::class.java,bundle)

            }
        }else{
            // Without a quote, status 1 labels the offer button and clears the see-quote click
            // action. This branch leaves layout_button's visibility as an earlier call set it.
            if(info.activityStatus==1){
                btn_offer.text="我要报价"
                btn_see_quote.visibility=View.GONE
                btn_see_quote.setOnClickListener(null)
            }else{
                layout_button.visibility=View.GONE
            }
        }
        // Contact and address lines show only when activitySource is 1.
        if (info.activitySource == 1) {
            tvAddressDetail.visibility = View.VISIBLE
            tvAddressHint.visibility = View.VISIBLE
        } else {
            tvAddressDetail.visibility = View.GONE
            tvAddressHint.visibility = View.GONE
        }
        setDataLoaded(true)
    }

    // Lets the presenter relabel the offer button, replacing the label set in loaderInfoSuccess.
    override fun setOperationBtnStr(str: String) {
        btn_offer.text = str
    }

    /***
     * 返回供应商范围文字，并更新供应商数量视图
     */
    private fun getSupplierScopeStr(supplierScope: Int, supplierSize: Int): String {
        // Scope 1 shows the count as size plus "家", and tapping it asks the presenter for list 1.
        // Scope 2 shows an empty, inert count. Any other value hides the count with INVISIBLE,
        // which keeps its space. The click action is replaced each time, so an earlier load's
        // action does not linger.
        var str = ""
        when (supplierScope) {
            1 -> {
                str = "邀请供应商"
                tvSupplierCount.text = supplierSize.toString() + "家"
                tvSupplierCount.visibility = View.VISIBLE
                tvSupplierCount.setOnClickListener {
                     presenter.showSupplierList(1)
                }

            }
            2 -> {
                str = "仅限白名单供应商"
                tvSupplierCount.text =""
                tvSupplierCount.visibility=View.VISIBLE
                tvSupplierCount.setOnClickListener { }
            }
            else -> {
                str = "全部供应商"
                tvSupplierCount.visibility = View.INVISIBLE
                tvSupplierCount.setOnClickListener { }
            }
        }
        return str

    }

    /***
     * 更改项目状态
     */
    private fun setProjectStatus(status: Int) {
        // Unknown status values keep the default "已结束" title with a gray dot. Example: status 4
        // gives "全部成交" with the orange dot.
        var title = "已结束"
        var drawable = R.drawable.shape_oval_dot
        when (status) {
            1 -> {
                title = "报价中"
                drawable = R.drawable.ic_green_dot
            }
            2 -> {
                title = "待成交"
                drawable = R.drawable.shape_oval_dot
            }
            3 -> {
                title = "部分成交"
                drawable = R.drawable.shape_oval_dot
            }
            4 -> {
                title = "全部成交"
                drawable = R.drawable.ic_orange_dot
            }
            5 -> {
                title = "已失效"
                drawable = R.drawable.ic_gray_dot
            }
            6 -> {
                title = "已关闭"
                // A resource id of 0 means no left drawable.
                drawable = 0
            }
            else -> {
                drawable = R.drawable.ic_gray_dot
            }
        }
        tvProjectStatus.text = title
        tvProjectStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
    }

    override fun onPromptShown() {
        // While a prompt shows, the button row is hidden; onPromptHidden restores it.
        layout_button.visibility = View.GONE
        setDataLoaded(true)
    }

    override fun onPromptHidden() {
        layout_button.visibility = View.VISIBLE
        setDataLoaded(true)
    }

    override fun hideLoading() {
        super.hideLoading()
        // The layout is read as nullable, so a missing refresh view is skipped instead of failing.
        val refreshLayout:AutoSwipeRefreshLayout ?= swipeRefreshLayout
        refreshLayout?.isRefreshing = false

    }

    // Must be set before data loads, or the giveUpQuotation call in loaderInfoSuccess is skipped.
    fun setCallback(callback:RightButtonOperationCallback){
        this.callback =callback
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_purchase_detail
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Implemented by the host; the only call passes bidQuoteId.
    interface RightButtonOperationCallback{
        fun giveUpQuotation(activityId:String)
    }


}
