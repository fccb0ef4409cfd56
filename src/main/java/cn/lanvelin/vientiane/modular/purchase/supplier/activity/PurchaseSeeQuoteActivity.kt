/*
 * Displays one submitted quotation: a header block of quote details sits above a vertical list of
 * quoted materials, with a total price and a material count outside the list. initData builds the
 * list, inflates the header into the adapter and keeps references to its text views. afterViews
 * reads two ids from the activity bundle and hands them to the presenter, which reports back
 * through loaderSuccess. The header fields are lateinit and assigned only in initData, so
 * loaderSuccess must not run before initData.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.activity

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseSeeQuoteContract
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.PurchaseSeeQuoteAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.BackQuotationEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.presenter.PurchaseSeeQuotePresenter
import cn.lanvelin.vientiane.util.ColorUtil
import cn.lanvelin.vientiane.util.DensityUtil
import cn.lanvelin.vientiane.util.StringUtils
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.RecycleViewDivider

/**
 * 说明：查看报价
 */
class PurchaseSeeQuoteActivity : BaseMvpActivity<PurchaseSeeQuoteContract.Presenter>(), PurchaseSeeQuoteContract.View2 {
    /**
     * Created lazily on first use; the same adapter instance receives the header view and later
     * each loaded material list.
     */
    val mAdapter4 by lazy { PurchaseSeeQuoteAdapter() }
    lateinit var tv_buyer_name: TextView
    lateinit var tv_no: TextView
    lateinit var tv_quote_date: TextView
    lateinit var tv_deadline: TextView
    lateinit var tv_contact: TextView
    override fun createPresenter(): PurchaseSeeQuoteContract.Presenter {
        return PurchaseSeeQuotePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_purchase_see_quote
    }

    override fun initData() {
        super.initData()
        setMainTitle("查看报价")
        setTitleLeftImageRes(R.mipmap.btn_back_white)

        val recycler = findViewById(R.id.recycler) as RecyclerView
        // The divider gets a thickness of 15dp converted to pixels and the shared line colour.
        val dividerItemDecoration = RecycleViewDivider(context2, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(15), ColorUtil.getColor(context2, R.color.default_line_color))
        recycler.layoutManager = LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false)
        recycler.addItemDecoration(dividerItemDecoration)
        recycler.adapter = mAdapter4

        // Inflated with the recycler as parent so its layout params fit the list, but not attached
        // to it; the adapter places it as a header above the material rows.
        val headerView = layoutInflater.inflate(R.layout.layout_see_quote_header, findViewById(R.id.recycler) as RecyclerView, false)
        mAdapter4.addHeaderView(headerView)
        tv_buyer_name = headerView.findViewById(R.id.tv_buyer_name) as TextView
        tv_no = headerView.findViewById(R.id.tv_no) as TextView
        tv_quote_date = headerView.findViewById(R.id.tv_quote_date) as TextView
        tv_deadline = headerView.findViewById(R.id.tv_deadline) as TextView
        tv_contact = headerView.findViewById(R.id.tv_contact) as TextView
    }

    override fun afterViews() {
        // Bundle.getString returns null for a missing key, and any such null is passed to the
        // presenter unchanged.
        val quickPurchaseActivityId = activityBundle.getString("quickPurchaseActivityId")
        val bidQuoteId = activityBundle.getString("bidQuoteId")
        presenter.loaderPagerData(bidQuoteId, quickPurchaseActivityId)
    }

    @SuppressLint("SetTextI18n")
    override fun loaderSuccess(projectInfoEntity: BackQuotationEntity) {
        tv_buyer_name.text = projectInfoEntity.activityTitle
        tv_no.text = projectInfoEntity.activityCode
        tv_quote_date.text = projectInfoEntity.operTime
        tv_deadline.text = projectInfoEntity.bidEffectiveTime
        tv_contact.text = projectInfoEntity.contact + " " + projectInfoEntity.contactTel
        // setNewData replaces any earlier rows. The material count shown below comes from the size
        // of this same list, so a list of three items displays a count of 3 through the
        // material_mun_count string.
        mAdapter4.setNewData(projectInfoEntity.quickPurchaseQuoteMaterialVOList)

        //总价
        (findViewById(R.id.tv_price_count) as TextView).text = projectInfoEntity.materialTotalPrice

        (findViewById(R.id.tv_material_num) as TextView).text = StringUtils.getString(context2, R.string.material_mun_count, projectInfoEntity.quickPurchaseQuoteMaterialVOList.size)
    }
}
