/*
 * Drives the screen for adding a custom material. It loads a category's public attributes and,
 * only while the static cache is empty, the custom attribute dictionary, then submits the
 * filled-in material. Responses come back through onSuccess2, which tells them apart by request
 * code. Public attributes go to the view, custom attributes go into QuickPurchaseHelper's cache,
 * and created materials go back to the view.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.presenter

import android.util.Log
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.buyer.contract.BuyerAddCustomGoodsActivityContract
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.CreateMaterialRequestEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.CreateMaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialCustomAttrEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialPublicAttrEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.MaterialAttr
import cn.lanvelin.vientiane.modular.purchase.buyer.helper.QuickPurchaseHelper
import cn.lanvelin.vientiane.util.CollectionUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * 描述: QuickPurchaseHelper
 * 自定义属性列表，静态缓存
 * 调接口加载：如果自定义属性列表数据为空，加载，非空不加载
 */
class BuyerAddCustomGoodsActivityPresenter(view: BuyerAddCustomGoodsActivityContract.View)
    : BasePresenterImpl<BuyerAddCustomGoodsActivityContract.View>(view), BuyerAddCustomGoodsActivityContract.Presenter {

    /**
     * Request codes tag each call so onSuccess2 and onErrorMessage can tell responses apart;
     * REQUEST_GROUP names the group holding both attribute loads.
     */
    companion object {
        const val REQUEST_GROUP = 3
        const val REQUEST_PUBLIC_ATTR = 5
        const val REQUEST_CUSTOM_ATTR = 6
        const val REQUEST_CREATE_MATERIAL = 7
    }

    override fun loadMaterialAttr(id: Long) {
        view.showToast("加载中...")
        val group = getRequestGroup(REQUEST_GROUP)
        val jsonParam = JSONObject()
        jsonParam["categoryId"] = id
        group.addRequest(REQUEST_PUBLIC_ATTR, apiInterface.findCategoryAttrs(jsonParam))

        // The dictionary is fetched only while the cache in QuickPurchaseHelper is empty; after it
        // is saved, later calls send just the public attribute request.
        if (CollectionUtils.isCollectionEmpty(QuickPurchaseHelper.getMaterialCustomAttrLis())) {
            val jsonParam = JSONObject()
            // Asks for one page of up to 999 entries, so the whole dictionary is expected in a
            // single response.
            jsonParam["pageSize"] = 999
            jsonParam["pageNum"] = 1
            //自定义属性列表
            group.addRequest(REQUEST_CUSTOM_ATTR, apiInterface.listDictAttrPage(jsonParam))
        }
        // The group is configured and given this presenter as its callback only after every
        // request has been added.
        group.setIgnoreEmpty(false)
        group.setCallback(this)
    }

    override fun addCustomMaterial(material: MaterialResponseEntity.PageDateEntity, data: MutableList<MaterialAttr>) {
        view.showToast("添加中...")
        // The single material is wrapped in a one-element list and converted by fastjson into the
        // JSONArray that createQuickMaterials takes.
        val param = JSONArray.toJSON(mutableListOf(toRequestParams(material, data)))
        wrapRequest(apiInterface.createQuickMaterials(param as JSONArray))
                .setRequestCode(REQUEST_CREATE_MATERIAL)
                .execute(this)
    }

    override fun <T> onSuccess2(response: T, tag: Int, message: String?) {
        when (tag) {
            REQUEST_PUBLIC_ATTR -> {
                //公共属性列表
                view.onPublicAttrRequestSuccess(response as ArrayList<MaterialPublicAttrEntity>?)
            }

            // This result is not handed to the view; it only fills the cache that loadMaterialAttr
            // checks.
            REQUEST_CUSTOM_ATTR -> {
                //自定义属性列表
                QuickPurchaseHelper.saveMaterialCustomAttrList(toViewModels(response as MaterialCustomAttrEntity))
            }

            REQUEST_CREATE_MATERIAL -> {
                view.onCreateMaterialSuccess(response as ArrayList<CreateMaterialResponseEntity>)
            }
        }
    }

    override fun onErrorMessage(msg: String?, tag: Int) {
        // Only failures of the create call reach the user; errors from either attribute load are
        // dropped here.
        if (tag == REQUEST_CREATE_MATERIAL) {
            view.showMessage(msg)
        }
    }

    private fun toViewModels(source: MaterialCustomAttrEntity): ArrayList<MaterialAttr> {
        val destList = ArrayList<MaterialAttr>()
        // A null resultData yields an empty list, which leaves the cache empty, so the next
        // loadMaterialAttr requests the dictionary again.
        source.resultData?.forEach {
            destList.add(MaterialAttr().apply {
                this.attrName = it.attrName
                this.attrId = it.attrId
                this.sortNum = it.sortNum
            })
        }

        return destList
    }

    private fun toRequestParams(source: MaterialResponseEntity.PageDateEntity, publicAttr: List<MaterialAttr>): CreateMaterialRequestEntity {

        val requestParams = CreateMaterialRequestEntity(source)

        val materialAttrValueRelaDTOList = arrayListOf<CreateMaterialRequestEntity.MaterialAttrEntity>()

        // Each attribute becomes one relation entry with its id, name, chosen value and sort
        // number, in the given order; an empty list gives an empty relation list.
        publicAttr.forEach {
            val dest = CreateMaterialRequestEntity.MaterialAttrEntity().apply {
                this.attrId = it.attrId
                this.attrName = it.attrName
                this.attrValueName = it.attrValueName
                this.sortNum = it.sortNum
            }

            materialAttrValueRelaDTOList.add(dest)

            Log.i("toRequestParams", dest.toString())

        }

        requestParams.materialAttrValueRelaDTOList = materialAttrValueRelaDTOList

        return requestParams
    }

}
