/*
 * Shows the quote-success page. One button opens the submitted quote with the same bundle this
 * page received; the other just closes the page.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.activity

import android.view.View
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseActivity

/**
 * 报价成功：可查看刚提交的报价，或返回
 */
class PurchaseQuoteSuccessActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_purchase_quote_success

    override fun afterViews() {
        super.afterViews()
        setMainTitle("报价成功")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
    }

    override fun initListeners() {
        super.initListeners()
        // The bundle from the quote page (bidQuoteId, quickPurchaseActivityId) is what the quote
        // view reads.
        findViewById<View>(R.id.btn_see_quote).setOnClickListener {
            startActivityWithBundle(PurchaseSeeQuoteActivity::class.java, activityBundle)
            // Closing here keeps the success page off the back stack, so backing out of the quote
            // view does not return to it.
            finish()
        }
        findViewById<View>(R.id.btn_finish).setOnClickListener { finish() }
    }
}
