/*
 * Shows one service order's details in two tabs, a basic-info fragment and a survey fragment,
 * which share one container and are swapped by showing one and hiding the other. initData reads
 * the service type from the activity bundle and sets the tab titles; afterViews asks the presenter
 * to load the order by id and adds both fragments, tagged with those titles, so initData must run
 * first. A successful load hands the same entity to both fragments, the header status area and the
 * bottom-button helper. The bottom-button helper sends accept actions to the presenter and save or
 * submit actions to the survey fragment. The back key and the title back button both go through a
 * check that asks before discarding changed survey input.
 */
package cn.lanvelin.vientiane.modular.service.activity

import android.content.Intent
import android.support.v4.app.Fragment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog
import cn.lanvelin.vientiane.modular.service.contract.ServiceDetailsActivityContract
import cn.lanvelin.vientiane.modular.service.entity.SeProjectInfoDetailEntity
import cn.lanvelin.vientiane.modular.service.fragment.ServiceDetailBasicFragment
import cn.lanvelin.vientiane.modular.service.fragment.ServiceDetailSurveyFragment
import cn.lanvelin.vientiane.modular.service.helper.DetailData
import cn.lanvelin.vientiane.modular.service.helper.DetailsBottomBtnHelper
import cn.lanvelin.vientiane.modular.service.helper.FragmentTab
import cn.lanvelin.vientiane.modular.service.helper.ServiceState
import cn.lanvelin.vientiane.modular.service.helper.SurveyEnum
import cn.lanvelin.vientiane.modular.service.presenter.ServiceDetailsActivityPresenter
import cn.lanvelin.vientiane.util.CenteredImageSpan
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.util.DensityUtil

class ServiceDetailsActivity : BaseMvpActivity<ServiceDetailsActivityContract.Presenter>(), ServiceDetailsActivityContract.View,
        ServiceDetailSurveyFragment.OnFragmentInteractionListener {

    /**
     * Each fragment is created once; afterViews adds these same instances and createFragmentByTag
     * returns them again, so no second copy is built when a tag lookup fails.
     */
    private val basicFragment by lazy { ServiceDetailBasicFragment.newInstance() }
    private val surveyFragment by lazy { ServiceDetailSurveyFragment.newInstance() }

    /**
     * Built on first use, which is bindData in onLoadSuccess, so the two action views are looked
     * up only after the layout exists and data has arrived.
     */
    private val bottomBtnHelper: DetailsBottomBtnHelper by lazy {
        DetailsBottomBtnHelper(findViewById(R.id.action_white), findViewById(R.id.action_orange))
                .apply {
                    setListener(object : DetailsBottomBtnHelper.Listener {
                        // The survey tab is brought to the front before its items change edit
                        // state, so the user sees the fields being enabled or disabled.
                        override fun onEditChanged(editMode: Boolean) {
                            showFragment(tabSurvey.text)
                            surveyFragment.makeItemEditEnable(editMode)
                        }

                        override fun onRequiredChanged(required: Boolean) {
                            surveyFragment.makeDeviceDataEnable(required)
                        }

                        override fun onAccept(data: DetailData) {
                            // The second argument is always null from this button.
                            presenter?.acceptOrder(data.projectIdEncode(), null)
                        }

                        override fun onSave(data: DetailData) {
                            // onSave and onSaveConfirm differ only in which survey-fragment method
                            // gets the encoded project id; both pass the same confirmation text,
                            // as do onSubmit and onSubmitConfirm.
                            surveyFragment.onSaveSurveyDataAsDraftClicked(data.projectIdEncode(), "确定保存！")
                        }

                        override fun onSaveConfirm(data: DetailData) {
                            surveyFragment.onModifySurveyDataAsDraftClicked(data.projectIdEncode(), "确定保存！")
                        }

                        override fun onSubmit(data: DetailData) {
                            surveyFragment.onSubmitSurveyDataClicked(data.projectIdEncode(), "确定提交！")
                        }

                        override fun onSubmitConfirm(data: DetailData) {
                            surveyFragment.onModifySurveyDataClicked(data.projectIdEncode(), "确定提交！")
                        }

                    })
                }
    }


    override fun createPresenter(): ServiceDetailsActivityPresenter {
        return ServiceDetailsActivityPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_service_details
    }

    /**
     * Defaults to 3, which gives the survey tab the "勘测信息" title; any other value gives "拍摄信息".
     */
    private var serviceType = 3
    private var state: ServiceState? = null

    private lateinit var tabBasic: FragmentTab
    private lateinit var tabSurvey: FragmentTab

    override fun initData() {
        // With no bundle the default 3 stays; with a bundle that lacks the key, Bundle.getInt
        // returns 0, so the other tab title is used.
        serviceType = activityBundle?.getInt("support_type") ?: serviceType

        tabBasic = FragmentTab(findViewById(R.id.tab_basic)).apply { text = "基本信息" }

        val tabSurveyName = if (serviceType == 3) "勘测信息" else "拍摄信息"
        tabSurvey = FragmentTab(findViewById(R.id.tab_survey)).apply { text = tabSurveyName }

        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setMainTitleRes(R.string.activity_title_service_detail)
    }

    override fun afterViews() {
        // A missing bundle or key yields id 0, which is still passed to loadData.
        val id = activityBundle?.getLong("id", 0L) ?: 0L
        presenter.loadData(id)

        // Fragments are tagged with their tab titles
        supportFragmentManager.beginTransaction().run {
            // Both adds go into one transaction, and commitNow runs it at once, so the
            // findFragmentByTag call in showFragment right after finds both by their titles.
            add(R.id.for_fragment, surveyFragment, tabSurvey.text.toString())
            add(R.id.for_fragment, basicFragment, tabBasic.text.toString())
            commitNow()
        }


        showFragment(tabBasic.text)
    }

    override fun onTitleLeftClick(v: View?) {
        interceptBackEvents()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // The back key is always consumed here; only interceptBackEvents decides whether the
            // activity finishes.
            KeyEvent.KEYCODE_BACK -> {
                interceptBackEvents()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<View>(R.id.tab_basic).setOnClickListener { showFragment(tabBasic.text) }
        findViewById<View>(R.id.tab_survey).setOnClickListener { showFragment(tabSurvey.text) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentManager = supportFragmentManager
        // Every attached fragment gets every result, so each must filter by requestCode itself.
        if (!CollectionUtils.isCollectionEmpty(fragmentManager.fragments)) {
            for (fragment in fragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }


    }

    /**
     * Set only in onLoadSuccess; showConfirmAcceptDialog and onStateChanged read it, so calling
     * them before a successful load throws UninitializedPropertyAccessException.
     */
    private lateinit var data: SeProjectInfoDetailEntity

    override fun onLoadSuccess(response: SeProjectInfoDetailEntity) {
        // Removes the overlay that onLoadError shows, so a later successful reload clears an
        // earlier error state.
        findViewById<View>(R.id.foreground).visibility = View.GONE
        this@ServiceDetailsActivity.data = response
        basicFragment.notifyDataSetChanged(response)
        surveyFragment.notifyDataSetChanged(response)
        changeProjectMsg(response)
        bottomBtnHelper.bindData(data)
    }

    override fun onLoadError() {
        findViewById<View>(R.id.foreground).visibility = View.VISIBLE
    }


    override fun showConfirmAcceptDialog(msg: String) {
        // The order is reloaded before either branch runs, so the status shown behind the dialog
        // is refreshed. The non-handwork branch shows a fixed timeout text and ignores msg.
        data.projectId?.let { presenter.loadData(it) }

        if (data.surveyEnum() == SurveyEnum.HANDWORK) {
            showMessage(msg)
        } else {
            ConfirmDialog.builder()
                    .setContext(this)
                    .setMessage("包含设备勘测的订单需要在项目截止日期前两天完成数据提交，该订单已超时，无法接单。")
                    .setCancelText("知道了")
                    .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                    .setListener(ConfirmDialog.ConfirmDialogListener())
                    .build()
                    .show()
        }
    }

    override fun showInterceptDialog(msg: String) {
        ConfirmDialog.builder()
                .setContext(this)
                .setMessage(msg)
                .setCancelText("知道了")
                .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                .setListener(ConfirmDialog.ConfirmDialogListener())
                .build()
                .show()
    }

    override fun onStateChanged() {
        // Same reload as after accepting, but this call tolerates a null presenter.
        data.projectId?.let { presenter?.loadData(it) }
    }

    private fun changeProjectMsg(data: DetailData) {
        state = data.stateEnum()
        // The alert line is hidden when the state description is empty, yet the span below is
        // still built and set.
        findViewById<TextView>(R.id.alert_text).visibility =
                if (TextUtils.isEmpty(data.projectStateDescEncode())) View.GONE else View.VISIBLE

        // Warning icon sized to the text height, placed before the state description
        val waringSpan = SpannableStringBuilder()
        val drawable = resources.getDrawable(R.mipmap.icon_order_waiting_alert, theme)
        // textSize is in pixels; adding 0.5 before truncating rounds it, e.g. 41.6 becomes 42, so
        // the icon is a square matching the text height.
        val size = (findViewById<TextView>(R.id.alert_text).textSize + 0.5f).toInt()
        drawable.setBounds(0, 0, size, size)
        val center = CenteredImageSpan(drawable, 3, 0, DensityUtil.dip2px(2))
        // The bracketed placeholder text is drawn as the image; EXCLUSIVE_EXCLUSIVE keeps the
        // appended description outside the span.
        waringSpan.append("[警告]", center, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(data.projectStateDescEncode())
        findViewById<TextView>(R.id.alert_text).text = waringSpan

        findViewById<TextView>(R.id.order_state).text = data.stateEnum().displayName
        findViewById<TextView>(R.id.state_time).text = data.stateTimeEncode()
    }

    private fun showFragment(tag: CharSequence) {
        // Only an exact match with the basic title selects the basic tab; any other tag selects
        // the survey tab.
        val isBasicInfo = TextUtils.equals(tag, tabBasic.text)

        tabBasic.isSelected = isBasicInfo
        tabSurvey.isSelected = !isBasicInfo

        val fragmentManager = supportFragmentManager
        val newFragment = fragmentManager.findFragmentByTag(tag.toString())


        val transaction = fragmentManager.beginTransaction()

        // When the tagged fragment exists, it is shown and every other fragment in the manager is
        // hidden; when it is missing, it is added without hiding the rest.
        if (newFragment != null) {
            for (fragment in fragmentManager.fragments) {
                if (fragment == newFragment) {
                    transaction.show(fragment)
                } else {
                    transaction.hide(fragment)
                }
            }
        } else {
            transaction.add(R.id.for_fragment, createFragmentByTag(tag), tag.toString())
        }
        transaction.commitNow()
    }

    private fun createFragmentByTag(tag: CharSequence): Fragment {
        // Compares with the same literal that initData gives tabBasic; any other tag maps to the
        // survey fragment.
        return if (TextUtils.equals(tag, "基本信息")) basicFragment else surveyFragment
    }

    private fun interceptBackEvents() {

        // Unsaved survey input: ask before leaving
        if (surveyFragment.hasDataChanged()) {
            ConfirmDialog.builder()
                    .setContext(this)
                    .setTitle("提示")
                    .setMessage("返回即退出，您填写或上传的数据将不会被保存。")
                    .setCancelText("再想想")
                    .setConfirmText("确定")
                    .setButtonStyle(ConfirmDialog.ButtonStyle.BUTTON_HORIZONTAL)
                    .setListener(object : ConfirmDialog.ConfirmDialogListener() {
                        override fun onConfirm(dialog: ConfirmDialog?): Boolean {
                            finish()
                            return true
                        }
                    })
                    .build()
                    .show()
        } else {
            finish()
        }


    }


}
