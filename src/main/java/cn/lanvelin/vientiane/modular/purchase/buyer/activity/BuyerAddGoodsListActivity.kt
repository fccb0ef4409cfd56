/*
 * Lets the buyer build the material list for a quick purchase, starting from the list held by
 * QuickPurchaseHelper. Picks returned from the goods search (request code 9) or the category
 * search (request code 10) are converted into QuickPurchaseMaterialResponseEntity rows, and
 * duplicates are refused. A long press opens a delete popup for that row. An adapter data observer
 * keeps the empty layout and the title add icon in step with the row count. The next button checks
 * that every count is positive, writes the list back to QuickPurchaseHelper and opens the supplier
 * selector.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.constant.ParamKeys
import cn.lanvelin.vientiane.modular.login.entity.UserEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerAddGoodsAdapter
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerAddGoodsListActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.CreateMaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseMaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.AddGoodsPopupWindow
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.DeleteMaterialPopupWindow
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.QuickPurchaseHelper
import cn.lanvelin.vientiane.modular.purchase.buyer.presenter.BuyerAddGoodsListActivityPresenter
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.util.DateUtils
import cn.lanvelin.vientiane.util.DensityUtil
import cn.lanvelin.vientiane.util.PreferenceCache
import cn.lanvelin.vientiane.widget.DividerDecoration
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder
import kotlinx.android.synthetic.main.activity_buyer_add_goods_list.*

class BuyerAddGoodsListActivity : BaseMvpActivity<BuyerAddGoodsListActivityContract.Presenter>(), BuyerAddGoodsListActivityContract.View {

    override fun createPresenter(): BuyerAddGoodsListActivityContract.Presenter {
        return BuyerAddGoodsListActivityPresenter(this)
    }

    // Request codes for the two add flows. Each is also sent to the opened screen as the
    // ParamKeys.RESOURCE_TYPE extra and comes back as requestCode in onActivityResult, which picks
    // the conversion by it.
    companion object {
        /**
         * 选择物资标志
         */
        var ADD_GOODS: Int = 9


        /**
         * 添加自定物资的标识
         */
        var ADD_CUSTOM_GOODS: Int = 10

    }

    // Built on first use. The long-click listener stores the tapped adapter position in data
    // before showing the popup, and Delete reads it back as an Int to remove that row. A null data
    // removes nothing, and both buttons close the popup.
    private val deleteMaterialPopupWindow: DeleteMaterialPopupWindow by lazy {

        val deleteMaterialPopupWindow = DeleteMaterialPopupWindow(this)

        deleteMaterialPopupWindow.setDeleteActionListener(object : DeleteMaterialPopupWindow.CustomClickListener {
            override fun onCancelClick(popupWindow: DeleteMaterialPopupWindow) {
                deleteMaterialPopupWindow.dismiss()
            }

            override fun onDeleteClick(popupWindow: DeleteMaterialPopupWindow) {
                val data = popupWindow.data
                if (data != null) {
                    val position: Int = data as Int

                    adapter.removeItem(position)
                }
                popupWindow.dismiss()
            }

        })
        deleteMaterialPopupWindow
    }


    // Created on first access, so afterViews, the listeners and the result handling all work on
    // this one instance.
    private val adapter: BuyerAddGoodsAdapter by lazy {
        val buyerAddGoodsAdapter = BuyerAddGoodsAdapter()

        buyerAddGoodsAdapter


    }


    override fun afterViews() {
        super.afterViews()


        setTitleLeftImageRes(R.mipmap.btn_back_white)

        setMainTitle("物资信息")


        recycler_view.layoutManager = LinearLayoutManager(this)

        // Seeds the rows from the shared quick-purchase entity, so materials chosen earlier in the
        // flow reappear when this screen opens again.
        adapter.setNewData(QuickPurchaseHelper.getEntity().quickPurchaseMaterialList)


        recycler_view.adapter = adapter

        val itemDecoration = DividerDecoration.Builder().setColor(resources.getColor(R.color.default_line_color)).setPadding(DensityUtil.dpToPx(20))
                .setSize(DensityUtil.dpToPx(1)).build()

        recycler_view.addItemDecoration(itemDecoration)


        // Applies the same empty-state rule as the data observer, once for the initial data: with
        // no rows the empty layout shows and the title add icon is removed, otherwise the icon
        // shows and the layout hides.
        if (adapter.itemCount == 0) {

            empty_layout.visibility = View.VISIBLE

            setTitleRightImage(null)
        } else {
            setTitleRightImageRes(R.mipmap.icon_add_white)

            empty_layout.visibility = View.GONE
        }
    }

    override fun initData() {
        // Asks the presenter to load the unit dictionary list.
        presenter.loadDictUnitList()
    }

    override fun initListeners() {
        super.initListeners()


        // Any kind of adapter change reruns the empty-state check, including a removal after
        // Delete and an insertion from onActivityResult.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            private fun refreshEmptyState() {
                // Reads the count through the RecyclerView's current adapter, and a missing
                // adapter counts as 0, which shows the empty state.
                val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
                val adapter = recyclerView.adapter
                val itemCount = adapter?.itemCount ?: 0
                if (itemCount == 0) {
                    findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
                    setTitleRightImage(null)
                } else {
                    findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                    setTitleRightImageRes(R.mipmap.icon_add_white)
                }
            }

            override fun onChanged() {
                refreshEmptyState()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                refreshEmptyState()

            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                refreshEmptyState()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                refreshEmptyState()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                refreshEmptyState()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                refreshEmptyState()
            }
        })

        add_goods.setOnClickListener(this)

        add_custom_goods.setOnClickListener(this)

        // Proceeds only when every row has a positive count. The list is saved to
        // QuickPurchaseHelper before BuyerSupplierSelectorActivity opens, so the next step sees
        // the edited list.
        do_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (checkMaterialCount(adapter.data)) {
                    QuickPurchaseHelper.setMaterialList(adapter.data)

                    startActivity2(BuyerSupplierSelectorActivity::class.java)
                }
            }

        })



        adapter.setOnItemLongClickListener(object : BaseRecyclerViewAdapter.OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseRecyclerViewAdapter<Any, BaseViewHolder>, view: View, i: Int): Boolean {

                // The position is stored on the popup so its Delete handler knows which row to
                // remove. Returning true consumes the long press.
                deleteMaterialPopupWindow.data = i

                deleteMaterialPopupWindow.show(rootView)

                return true
            }
        })

        to_top.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                recycler_view.scrollToPosition(0)
            }
        })
    }

    // Stops at the first row whose purchaseCount, converted to Double, is not above zero, and a
    // null count is read as 0.0. For example, counts 2 and 0.5 pass, while 3 and null fail on the
    // second row with a message. An empty list returns true.
    private fun checkMaterialCount(data: List<QuickPurchaseMaterialResponseEntity>): Boolean {
        for (item in data) {
            if (item.purchaseCount?.toDouble() ?: 0.0 <= 0) {
                showMessage("物料数量必须大于0")

                return false
            }
        }
        return true
    }

    // Both in-layout add buttons go through addGoods with the matching request code. Other ids get
    // only the base class handling above.
    override fun onClick(v: View?) {
        super.onClick(v)

        val id = v!!.id
        if (id == add_goods.id) {
            addGoods(ADD_GOODS)


        } else if (id == add_custom_goods.id) {
            addGoods(ADD_CUSTOM_GOODS)
        }
    }

    // A new popup is made on each tap and offers the same two choices as the layout buttons. Each
    // choice starts its flow and then closes the popup.
    override fun onTitleRightClick(view: View?) {

        var addGoodsPopupWindow = AddGoodsPopupWindow(this)

        addGoodsPopupWindow.onItemClickListener = object : AddGoodsPopupWindow.ItemClickListener {
            override fun onGoodsClick(window: AddGoodsPopupWindow) {
                addGoods(ADD_GOODS)

                window.dismiss()
            }

            override fun onCustomGoodsClick(window: AddGoodsPopupWindow) {
                addGoods(ADD_CUSTOM_GOODS)

                window.dismiss()
            }

        }


        addGoodsPopupWindow.show(titleRightLayout)
    }

    /**
     * 根据请求类型打开物资搜索或类目搜索页面
     */
    private fun addGoods(requestType: Int) {
        // The request code is also the resource type extra. Code 9 opens BuyerGoodsSearchActivity,
        // and any other value, here 10, opens BuyerCategorySearchActivity.
        val bundle = Bundle()
        bundle.putInt(ParamKeys.RESOURCE_TYPE, requestType)

        if (requestType == ADD_GOODS) {
            startActivityForResultWithBundle(this, BuyerGoodsSearchActivity::class.java, requestType, bundle)
        } else {
            startActivityForResultWithBundle(this, BuyerCategorySearchActivity::class.java, requestType, bundle)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Cancelled results and results without an Intent add nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        var quickPurchaseMaterial: QuickPurchaseMaterialResponseEntity? = null


        // For 9 the picked PageDateEntity is converted with materialType 1 and isComplete 1. For
        // 10 the created entity is converted with materialType 2 and the isComplete extra, which
        // is 1 when absent. Any other request code leaves the material null, so nothing is added.
        if (requestCode == ADD_GOODS) {
            val entity = data.getParcelableExtra<MaterialResponseEntity.PageDateEntity>(ParamKeys.DATA)

            quickPurchaseMaterial = toRequestData(entity)

        } else if (requestCode == ADD_CUSTOM_GOODS) {
            val entity = data.getParcelableExtra<CreateMaterialResponseEntity>(ParamKeys.DATA)

            val complete = data.getIntExtra("isComplete", 1)

            quickPurchaseMaterial = toRequestData(entity as MaterialResponseEntity.PageDateEntity, 2, complete)
        }

        if (quickPurchaseMaterial != null) {

            // Duplicates are found with List.contains, which uses the entity's equals, against the
            // rows already listed. A match only shows a message.
            if (!isExit(quickPurchaseMaterial)) {
                adapter.addItem(quickPurchaseMaterial)

            } else {
                showMessage("该物资已存在")
            }

        }

    }

    private fun isExit(requestData: QuickPurchaseMaterialResponseEntity): Boolean {

        // An empty list cannot hold a duplicate, so false is returned without searching.
        if (!CollectionUtils.isCollectionEmpty(adapter.data)) {
            return adapter.data.contains(requestData)

        } else {
            return false
        }
    }


    // Shorthand for items picked from the goods search: materialType 1, marked complete.
    private fun toRequestData(data: MaterialResponseEntity.PageDateEntity): QuickPurchaseMaterialResponseEntity {
        return toRequestData(data, 1, 1)

    }


    // Copies the category, material, attribute and unit fields from the source entity, sets status
    // 1 and stamps the current time. The operator fields come from the user object cached under
    // the key user, with its account and member ids converted to Long.
    private fun toRequestData(request: MaterialResponseEntity.PageDateEntity, materialType: Int, isComplete: Int): QuickPurchaseMaterialResponseEntity {
        val quickPurchaseMaterial = QuickPurchaseMaterialResponseEntity()

        quickPurchaseMaterial.categoryId = request.categoryId
        quickPurchaseMaterial.categoryIdPath = request.categoryIdPath
        quickPurchaseMaterial.categoryName = request.categoryName
        quickPurchaseMaterial.categoryNamePath = request.categoryNamePath
        quickPurchaseMaterial.materialId = request.materialId
        quickPurchaseMaterial.materialCode = request.materialCode
        quickPurchaseMaterial.materialName = request.materialName
        quickPurchaseMaterial.materialType = materialType
        quickPurchaseMaterial.materialDesc = request.attrNameSerial
        quickPurchaseMaterial.attrIdSerial = request.attrIdSerial
        quickPurchaseMaterial.materialStatus = 1
        quickPurchaseMaterial.goodsUnit = request.unitName
        quickPurchaseMaterial.goodsUnitId = request.unitId
        val user = PreferenceCache.getObject("user", UserEntity::class.java)
        quickPurchaseMaterial.operAcctId = user.acctId.toLong()
        quickPurchaseMaterial.operAcctName = user.acctName
        quickPurchaseMaterial.operMemberId = user.memberId.toLong()
        quickPurchaseMaterial.materialDesc = request.attrNameSerial
        quickPurchaseMaterial.isComplete = isComplete // 完整的
        quickPurchaseMaterial.materialAddTime = DateUtils.getCurrentTime()
        return quickPurchaseMaterial
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_add_goods_list
    }


}
