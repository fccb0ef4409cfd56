/*
 * Lets a supplier review, edit and submit a quote for a project's materials, shown as a
 * RecyclerView with a header holding the effective date and supply cycle. Data flows in through
 * the presenter's View2 callbacks (setMaterialList, setPriceTotal, uploadImageSuccess,
 * closeCurrentPage), and row actions come back from the adapter through ComputeOperationCallback.
 * The running total lives only as text in tv_quote_count: compute adds to it and submit sends it
 * as is. Row edits and photo picks are sent to other activities, and the clicked adapter position
 * is saved in a field for the result handler to read back. initData must run before initListeners,
 * since the listeners use headerView.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.lanvelin.vientiane.R
import cn.lanvelin.vientiane.basic.BaseMvpActivity
import cn.lanvelin.vientiane.modular.purchase.supplier.adapter.PurchaseQuoteAdapter
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.PurchaseQuoteContract
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialAttachEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.MaterialEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.ProjectDetailEntity
import cn.lanvelin.vientiane.modular.purchase.supplier.presenter.PurchaseQuotePresenter
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoPickerActivity
import cn.lanvelin.vientiane.util.CollectionUtils
import cn.lanvelin.vientiane.util.ColorUtil
import cn.lanvelin.vientiane.util.DateUtils
import cn.lanvelin.vientiane.widget.DividerDecoration
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker
import cn.lanvelin.vientiane.widget.nineGridLayout.NineGridLayout
import java.math.BigDecimal

/**
 * 报价提交界面
 */

class PurchaseQuoteActivity : BaseMvpActivity<PurchaseQuoteContract.Presenter>(), PurchaseQuoteContract.View2, PurchaseQuoteAdapter.ComputeOperationCallback, CustomDatePicker.OnDateSelectedListener {
    private val mAdapter: PurchaseQuoteAdapter by lazy { PurchaseQuoteAdapter(this) }
    private lateinit var headerView:View
    /**
     * Adapter position, header included, of the row sent to PurchaseUpdateMaterialActivity; -1
     * means none, and onActivityResult then ignores the result.
     */
    private var editPosition = -1//正在编辑的物料
    /**
     * Adapter position, header included, of the row whose photo grid receives uploaded images;
     * uploadImageSuccess reads it.
     */
    private var uploadPhotoPos = -1//正在上传照片的位置位置
    private lateinit var tv_effective_date:TextView
    private lateinit var edit_supply_cycle:TextView
    override fun createPresenter(): PurchaseQuoteContract.Presenter = PurchaseQuotePresenter(this)
    /**
     * Built on first use, after the activity exists, because it needs context2 and this activity
     * as its date listener; the range starts today and ends at a date computed by DateUtils.
     */
    private val customDatePicker:CustomDatePicker by lazy {
        val beginTime = DateUtils.getToday()
        val  afterTwoYear = DateUtils.getDayOffset(1, 100)
        val endTime = DateUtils.formatDate(afterTwoYear)
        return@lazy CustomDatePicker(context2,this@PurchaseQuoteActivity, beginTime, endTime).apply {
            //不显示时和分
            setCanShowPreciseTime(false)
        }
    }

    override fun initData() {
        super.initData()
        setTitleLeftImageRes(R.mipmap.btn_back_white)
        val mRecycler = findViewById<RecyclerView>(R.id.recycler)
        mRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The filter matches only adapter positions 0 and 1, which are the header and the
            // first material once the header is added.
            addItemDecoration(DividerDecoration.Builder().setSizeDp(15).setColor(ColorUtil.getColor(context, R.color.default_line_color))
                    .addFilter(object : DividerDecoration.ItemFilter {
                        override fun matches(position: Int): Boolean {
                            return position == 0 || position == 1
                        }

                    }).build())
            val itemAnimator = itemAnimator
            // Zero change duration makes notifyItemChanged redraw an edited row at once, without a
            // cross-fade.
            itemAnimator?.changeDuration = 0
            adapter=mAdapter
        }
       // Inflated with the RecyclerView as parent but not attached (false), so its layout params
       // fit the list; the adapter then owns it as a header, which shifts every material's adapter
       // position by headerLayoutCount.
       headerView= layoutInflater.inflate(R.layout.layout_purchase_quote_header,findViewById<RecyclerView>(R.id.recycler),false)
        tv_effective_date=headerView.findViewById(R.id.tv_effective_date)
        edit_supply_cycle=headerView.findViewById(R.id.edit_supply_cycle)
        mAdapter.addHeaderView(headerView)
    }

    override fun initListeners() {
        super.initListeners()
        headerView.findViewById<View>(R.id.layout_effective_date).setOnClickListener({
            // The stored effective date is reformatted to yyyy-MM-dd to become the picker's
            // initial selection.
            val effectivedate=activityBundle.getString("effective_date")
            customDatePicker.show(DateUtils.formatDateString(effectivedate,"yyyy-MM-dd"))
        })
        findViewById<CheckBox>(R.id.checkBox).setOnClickListener({
            val v=it as CheckBox
            // Only items that are not yet checked are updated, and they take the box's new state.
            mAdapter.data.filter { !it.isCheck }.forEach { it.isCheck=v.isChecked }
            mAdapter.notifyDataSetChanged()
        })

        findViewById<TextView>(R.id.btn_complete).setOnClickListener({
            /**
             * 管理报价
             */
            val btnDelete = findViewById<TextView>(R.id.btn_delete)
            // The delete button's visibility is the only record of the mode; visible means
            // management mode is on, so this branch leaves it.
            if (btnDelete.visibility == View.VISIBLE) {
                btnDelete.visibility = View.GONE
                val checkBox = findViewById<CheckBox>(R.id.checkBox)
                checkBox.visibility = View.INVISIBLE
                val layoutBtn = findViewById<RelativeLayout>(R.id.layout_btn)
                layoutBtn.visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_complete).text = "管理"
                //全部非选中状态
                mAdapter.data.forEach{ it.isCheck = false }
                mAdapter.setEditable(false)
            } else {
                btnDelete.visibility = View.VISIBLE
                val checkBox = findViewById<CheckBox>(R.id.checkBox)
                checkBox.visibility = View.VISIBLE
                val layoutBtn = findViewById<RelativeLayout>(R.id.layout_btn)
                layoutBtn.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.btn_complete).text = "完成"
                mAdapter.setEditable(true)
            }
            mAdapter.notifyDataSetChanged()
        })
        /**
         * 删除
         */
        findViewById<TextView>(R.id.btn_delete).setOnClickListener({
            // Tracks whether anything was removed, so the list is refreshed only when it changed.
            var isRemoved=false
            val it1 = mAdapter.data.iterator()
            while (it1.hasNext()) {
                val t = it1.next()
                if (t.isCheck) {
                    isRemoved = true
                    // Removing through the iterator keeps the loop valid while it walks the same
                    // list. For example, with a total of 100.50 and a checked item priced 20,
                    // compute gets -20 and the total becomes 80.50; a price that does not parse
                    // counts as 0.
                    it1.remove()
                    // The removed material's amount leaves the shown total, which is submitted.
                    compute((t.settlementTotalPrice.toBigDecimalOrNull() ?: BigDecimal.ZERO).negate())
                }
            }
            if(isRemoved){
                mAdapter.notifyDataSetChanged()
            }
        })
        /**
         * 提交
         */
        findViewById<TextView>(R.id.btn_submit).setOnClickListener({
            (presenter as PurchaseQuoteContract.Presenter).Quotation(mAdapter.data, tv_effective_date.text.toString(), edit_supply_cycle.text.toString(),findViewById<TextView>(R.id.tv_quote_count).text.toString())
        })

        // Uses the same handler as the title's left image set in initData.
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {view->onTitleLeftClick(view)  }


    }

    override fun afterViews() {

        val bundle = activityBundle
        if (bundle != null) {
            // The project passed in the launching bundle; the presenter loads this page's data
            // from it.
            val projectInfo=bundle.getSerializable("ProjectInfo") as ProjectDetailEntity
            (presenter as PurchaseQuoteContract.Presenter).loaderPageData(projectInfo)
        }
    }

    companion object {
        /**
         * Request codes for startActivityForResult; onActivityResult tells the two replies apart
         * by these values.
         */
        const val TO_ACTIVITY_QUOTE_UPDATE = 0x41//修改报价
        const val TO_ACTIVITY_CODE_PHOTO = 0x42//照片选择
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_purchase_quote
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TO_ACTIVITY_QUOTE_UPDATE) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                if (editPosition > -1) {
                    // editPosition counts the header, so headerLayoutCount is subtracted to get
                    // the data index: with one header, row 3 is item 2. notifyItemChanged below
                    // takes the adapter position itself.
                    val materialEntity = mAdapter.getItem(editPosition - mAdapter.headerLayoutCount) as MaterialEntity?
                    materialEntity?.materialDesc = data.getStringExtra("materialDesc")
                    materialEntity?.materialName = data.getStringExtra("materialName")
                    materialEntity?.supplierCompletionValue = data.getStringExtra("supplierCompletionValue")
                    mAdapter.notifyItemChanged(editPosition)
                }
            }
        } else if (requestCode == TO_ACTIVITY_CODE_PHOTO) {
                if (Activity.RESULT_OK == resultCode && data != null) {
                    // The picker returns the chosen image paths as a string list under
                    // "picker_result".
                    val  imageUrls= data.getStringArrayListExtra("picker_result")
                    if (!CollectionUtils.isCollectionEmpty(imageUrls)) {
                        (0..imageUrls.size-1).forEach {
                            showToast("上传中...")
                            (presenter as PurchaseQuoteContract.Presenter).uploadImage(imageUrls.get(0))
                        }
                    }

            }
        }
    }

    /**
     * Writes the picked date into the header field whose text submit reads.
     */
    override fun onDateSelected(time: String) {
        val availableView=headerView.findViewById<TextView>(R.id.tv_effective_date)
        availableView.text = time
    }

    override fun uploadImageSuccess(uploadImageEntity: MaterialAttachEntity) {
        // Converts the saved adapter position to a data index before looking up that row's
        // NineGridLayout.
        val pos = uploadPhotoPos - mAdapter.headerLayoutCount
        val nineGridLayout = mAdapter.getViewByPosition(findViewById(R.id.recycler), pos, R.id.nine_grid) as NineGridLayout
        // Adds the image to that row's grid adapter; the cast assumes the row's view is bound.
        nineGridLayout.adapter?.addImage(uploadImageEntity)
    }

    override fun setPriceTotal(totalPrice: String) {
        findViewById<TextView>(R.id.tv_quote_count).text = totalPrice
    }

    override fun setMaterialList(quickPurchaseMaterialList: List<MaterialEntity>) {
        // Replaces the adapter's whole list; the header view stays in place.
        mAdapter.setNewData(quickPurchaseMaterialList)
    }

    override fun compute(decimal: BigDecimal?) {
        // The total is kept only as on-screen text, so each change parses it back first; it must
        // hold a plain decimal string, as setPriceTotal and earlier compute calls leave it.
        val sum = findViewById<TextView>(R.id.tv_quote_count).text.toString().toBigDecimal().add(decimal)
        findViewById<TextView>(R.id.tv_quote_count).text = sum.toString()
    }

    override fun editMaterial(position: Int) {
        editPosition = position
        // The adapter reports header-inclusive positions, so the header count is subtracted to
        // reach the data item.
        val materialEntity = mAdapter.getItem(position - mAdapter.headerLayoutCount) as MaterialEntity?
        val argument = Bundle()
        argument.putString("materialDesc", materialEntity?.materialDesc)
        argument.putString("materialName", materialEntity?.materialName)
        argument.putString("supplierCompletionValue", materialEntity?.supplierCompletionValue)
        // The three fields go out under the same keys that onActivityResult reads back from the
        // result.
        startActivityForResultWithBundle(context2, PurchaseUpdateMaterialActivity::class.java, TO_ACTIVITY_QUOTE_UPDATE, argument)
    }

    override fun addPhotoClick(position: Int) {
        uploadPhotoPos = position
        val galleryHelper = Intent(this, PhotoPickerActivity::class.java)
        galleryHelper.putExtra("is_show_camera", true)
        galleryHelper.putExtra("select_mode", 0)
        // Options read by PhotoPickerActivity: camera shown, select mode 0, at most 4 images.
        galleryHelper.putExtra("max_num", 4)
        startActivityForResult(galleryHelper, TO_ACTIVITY_CODE_PHOTO)
    }


    override fun itemCheckChange(){
        //检查是否全选
        var isSelectAll=true
        // Any unchecked item clears the flag. With an empty list the flag stays true, so the
        // select-all box shows as checked.
        mAdapter.data.filter { !it.isCheck }.forEach { isSelectAll=false }
        findViewById<CheckBox>(R.id.checkBox).isChecked = isSelectAll
    }

    override fun closeCurrentPage() {
        // Reports success to the caller before closing, so the screen that opened this one can
        // tell the quote went through.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
