/*
 * Lets a buyer build a custom material for one category. It loads the category's public attributes
 * through the presenter and shows them as editable rows, with a name-and-unit header above them
 * and a footer that adds rows. initData reads the category from the launch bundle and requests the
 * attributes, and onPublicAttrRequestSuccess then attaches the header and footer and fills the
 * adapter. Results from the attribute editor and the unit picker arrive in onActivityResult, and
 * each change recomputes whether confirm is enabled, which is tracked through its selected state.
 * On successful creation, the first returned entity and the isComplete flag go back to the caller
 * and the screen finishes.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.ListSelectPageActivity
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerAddCustomGoodsAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerAddCustomGoodsActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.CreateMaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.DicUnitEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialPublicAttrEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.CustomGoodsNameAndUnitBuilder
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.MaterialAttr
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerAddCustomGoodsActivityPresenter
import cn.lanvelin.vientiane.util.CenteredImageSpan
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.util.DensityUtil
import cn.lanvelin.vientiane.util.UnitQuery
import cn.lanvelin.vientiane.widget.DividerDecoration
import kotlinx.android.synthetic.main.activity_buyer_add_custom_goods.*

class BuyerAddCustomGoodsActivity : BaseMvpActivity<BuyerAddCustomGoodsActivityContract.Presenter>(), BuyerAddCustomGoodsActivityContract.View {

    // Request codes that tell apart the three result kinds handled in onActivityResult.
    companion object {
        const val REQUEST_CODE_ADD_ATTR = 5
        const val REQUEST_CODE_EDIT_ATTR = 6
        const val REQUEST_UNIT_SELECT = 7

        // shared across instances; filled once from the first loaded unit list
        val selectItemModelCache: ArrayList<SelectItemModel> by lazy { ArrayList<SelectItemModel>() }
    }

    // Holds the MaterialAttr rows. Its data list is indexed without the header view, so click
    // positions are shifted by one before indexing.
    private val adapter by lazy {
        BuyerAddCustomGoodsAdapter()
    }

    // Wraps rootView and owns the material name and the chosen unit; canCommitCustom and confirm
    // read the unit back from it.
    private val header by lazy {
        CustomGoodsNameAndUnitBuilder(rootView)
    }

    // Inflated against rootView only for layout params (attach is false); it is attached as the
    // adapter footer once attributes load.
    private val footer by lazy {
        LayoutInflater.from(this@BuyerAddCustomGoodsActivity).inflate(R.layout.item_buyer_add_custom_goods_bottom, rootView, false)
    }

    // Assigned only in initData when a bundle is present, and it must be set before the confirm
    // click or the attribute response reads it.
    private lateinit var categoryName: String
    private var categoryId: Long = 0
    // Last unit list fetched for the picker; the REQUEST_UNIT_SELECT result is an index into it.
    private var unitList: List<DicUnitEntity>? = null
    // Starts at 1 and becomes 0 when a confirm click finds a row with an empty value; it is sent
    // back with the created material.
    private var isComplete = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_add_custom_goods
    }

    override fun createPresenter(): BuyerAddCustomGoodsActivityContract.Presenter {
        return BuyerAddCustomGoodsActivityPresenter(this@BuyerAddCustomGoodsActivity)
    }

    override fun afterViews() {
        setMainTitle("自定义物料")
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        setAlertText("计量单位为必填项，自定义属性项不能为空，且至少填写一个属性值。")
        recycler_view.layoutManager = LinearLayoutManager(this@BuyerAddCustomGoodsActivity)
        val itemDecoration = DividerDecoration.Builder().setPadding(DensityUtil.dp2px(20)).build()
        recycler_view.addItemDecoration(itemDecoration)
        recycler_view.adapter = adapter
    }

    override fun initData() {
        val bundle = activityBundle
        if (bundle != null) {
            categoryId = bundle.getLong("id", 0)
            // The category id defaults to 0 when absent, and that id is what the attribute request
            // uses.
            categoryName = bundle.getString("categoryName")
            presenter.loadMaterialAttr(categoryId)
        }
    }

    override fun initListeners() {
        // Acts only while confirm is selected, a state set solely from canCommitCustom after data,
        // unit or row changes.
        confirm.setOnClickListener {
            val pageDateEntity = MaterialResponseEntity.PageDateEntity()
            pageDateEntity.categoryName = categoryName
            pageDateEntity.categoryId = categoryId
            if (it.isSelected) {
                val unit = header.getUnit()
                if (null != unit) {
                    pageDateEntity.unitId = unit.unitId
                    pageDateEntity.unitName = unit.unitName
                }
                // Stops at the first row without a value; a single empty value is enough to mark
                // the result incomplete.
                for (attr in adapter.data) {
                    if (TextUtils.isEmpty(attr.attrValue)) {
                        isComplete = 0
                        break
                    }
                }
                val list = adapter.data
                presenter.addCustomMaterial(pageDateEntity, list)
            }
        }
        adapter.setActionListener(object : BuyerAddCustomGoodsAdapter.ActionListener {
            override fun onDataChanged() {
                confirm.isSelected = canCommitCustom()
            }

            override fun onItemDelete(position: Int) {
                adapter.remove(position)
            }

            override fun onItemClick(position: Int) {
                // adapter positions include the header view
                val i = position - 1
                // Sends both the row and its data index so the editor can return them under the
                // same keys for REQUEST_CODE_EDIT_ATTR.
                val bundle = Bundle()
                bundle.putParcelable(ParamKeys.DATA, adapter.data[i])
                bundle.putInt(ParamKeys.POSITION, i)
                startActivityForResultWithBundle(this@BuyerAddCustomGoodsActivity, BuyerGoodsAttrsSearchActivity::class.java, REQUEST_CODE_EDIT_ATTR, bundle)
            }
        })
        footer.setOnClickListener {
            adapter.addData(MaterialAttr())
        }
        header.setCustomClickListener(object : CustomGoodsNameAndUnitBuilder.CustomClickListener {
            override fun onUnitNameClick(builder: CustomGoodsNameAndUnitBuilder, unit: DicUnitEntity?) {
                // Units are fetched on every tap; the callback stores them so the picker's
                // returned index can be mapped back to a DicUnitEntity.
                UnitQuery().fetchUnits(UnitQuery.UnitListCallback { result ->
                    unitList = result
                    ListSelectPageActivity.startWithMore(this@BuyerAddCustomGoodsActivity, false, toSelectItemModel(result), REQUEST_UNIT_SELECT)
                })
            }
        })
    }

    override fun showEmpty() {
        exceptionLayout?.showPromptRes(R.mipmap.empty_state, R.string.data_null)
        onErrorStateChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && null != data) {
            when (requestCode) {
                REQUEST_CODE_ADD_ATTR -> {
                    val addAttr = data.getParcelableExtra<MaterialAttr>("result")
                    // Duplicates are found with indexOf, so they depend on MaterialAttr's equals.
                    if (isNotExist(addAttr, null)) {
                        adapter.addData(addAttr)
                    } else {
                        showMessage("该属性已添加!")
                    }
                }

                REQUEST_CODE_EDIT_ATTR -> {
                    val attr = data.getParcelableExtra<MaterialAttr>("result")
                    val oldAttr = data.getParcelableExtra<MaterialAttr>(ParamKeys.DATA)
                    val position = data.getIntExtra(ParamKeys.POSITION, -1)
                    // The edited row is replaced in place at its data index when isNotExist allows
                    // it.
                    if (isNotExist(attr, oldAttr)) {
                        adapter.setData(position, attr)
                    } else {
                        showMessage("该属性已添加!")
                    }
                }

                REQUEST_UNIT_SELECT -> {
                    // The index defaults to 0 if the picker omits it.
                    val position = data.getIntExtra("position", 0)
                    header.setUnit(unitList!![position])
                    confirm.isSelected = canCommitCustom()
                }
            }
        }
    }

    override fun onPublicAttrRequestSuccess(response: ArrayList<MaterialPublicAttrEntity>?) {
        header.setMaterialName(categoryName)
        // The header goes in before the footer and data, which is why row click positions are
        // offset by one.
        adapter.addHeaderView(header.getView())
        adapter.addFooterView(footer)
        adapter.setNewData(toViewModelList(response))
    }

    override fun onCreateMaterialSuccess(response: ArrayList<CreateMaterialResponseEntity>) {
        val intent = Intent()
        // Only the first created entity is returned.
        intent.putExtra(ParamKeys.DATA, response[0])
        intent.putExtra("isComplete", isComplete)
        this@BuyerAddCustomGoodsActivity.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Traced with data [A, B]: adding a value equal to A gives position 0, so it is rejected.
    // Editing B into a new value gives -1, so it is accepted. Editing B into something equal to B
    // gives 1, which matches the old position, so it is accepted. Editing B into something equal
    // to A gives 0 against 1, so it is rejected.
    private fun isNotExist(newAttr: MaterialAttr?, oldAttr: MaterialAttr?): Boolean {
        val position = adapter.data.indexOf(newAttr)
        if (null != oldAttr) {
            val oldPosition = adapter.data.indexOf(oldAttr)
            if (position == oldPosition) {
                return true
            }
        }
        return position == -1
    }

    private fun setAlertText(alert: String) {
        val ssb = SpannableStringBuilder()
        val drawable = resources.getDrawable(R.mipmap.icon_order_waiting_alert, theme)
        val alertTextView = alert_text
        // The icon is a square sized to the text size, rounded to the nearest pixel.
        val size = (alertTextView.textSize + .5f).toInt()
        drawable.setBounds(0, 0, size, size)
        val imageSpan = CenteredImageSpan(drawable, 3, 0, DensityUtil.dp2px(2))
        // The bracketed placeholder text is drawn as the icon span; the message text follows it.
        ssb.append("[警告]", imageSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(alert)
        alertTextView.text = ssb
    }

    // Confirm requires a chosen unit, at least one row with a non-empty value, and a non-empty
    // name on every row. For example, rows (name, empty value) and (name, value) pass, but any row
    // with an empty name fails.
    private fun canCommitCustom(): Boolean {
        if (null == header.getUnit()) {
            return false
        }
        var existAttr = false
        var allAttrValueExist = true
        for (attr in adapter.data) {
            if (!TextUtils.isEmpty(attr.attrValue)) {
                existAttr = true
            }
            if (TextUtils.isEmpty(attr.attrName)) {
                allAttrValueExist = false
            }
        }
        return existAttr && allAttrValueExist
    }

    private fun toViewModelList(response: ArrayList<MaterialPublicAttrEntity>?): ArrayList<MaterialAttr> {
        // A null or empty response yields an empty list, so the adapter shows no rows.
        if (CollectionUtils.isCollectionEmpty(response)) {
            return ArrayList()
        }
        val materialAttrList = ArrayList<MaterialAttr>()
        for (entity in response!!) {
            // Every loaded row is marked as a public attribute and carries the entity's name, sort
            // number and id; it has no value yet.
            MaterialAttr().apply {
                setAttrName(entity.attrName)
                setSortNum(entity.sortNum)
                setAttrId(entity.attrId)
                setPublicAttr(true)
            }.apply { materialAttrList.add(this) }
        }
        return materialAttrList
    }

    private fun toSelectItemModel(unitList: List<DicUnitEntity>): ArrayList<SelectItemModel> {
        // The shared cache is filled only while it is empty, so later calls return the cached
        // items whatever list is passed. Each item carries the unit name in taxName.
        if (CollectionUtils.isCollectionEmpty(BuyerAddCustomGoodsActivity.selectItemModelCache)) {
            for (v in unitList) {
                BuyerAddCustomGoodsActivity.selectItemModelCache += (SelectItemModel().apply { taxName = v.unitName })
            }
        }
        return BuyerAddCustomGoodsActivity.selectItemModelCache
    }

}
