/*
 * Loads the suppliers taking part in a quick-purchase activity and shows them as one list with a
 * completed group first and a quoting group second. loaderBidSupplierList sends the request, and
 * the base presenter returns the reply to onSuccess2 or onErrorMessage with the request code as
 * the tag. onSuccess2 splits the reply by status into two streams and zips them through
 * PartakeListMerger on an io thread. The merged list then reaches the view on the main thread.
 */
package cn.lanvelin.vientiane.modular.purchase.supplier.presenter

import android.annotation.SuppressLint
import cn.lanvelin.vientiane.basic.BasePresenterImpl
import cn.lanvelin.vientiane.modular.purchase.supplier.contract.SupplierPartakeListContract
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PartakeSuppliersEntity
import com.alibaba.fastjson.JSONObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class SupplierPartakeListPresenter(view:SupplierPartakeListContract.View2) :BasePresenterImpl<SupplierPartakeListContract.View2>(view), SupplierPartakeListContract.Presenter{
    private var partakeSupplierEntityList: MutableList<PartakeSuppliersEntity> = mutableListOf()

    override fun loaderBidSupplierList(quickPurchaseActivityId: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("quickPurchaseActivityId",quickPurchaseActivityId)
        val observable = apiInterface.getActivityBidSellerList(jsonObject)
        // The request code is the tag that onSuccess2 and onErrorMessage check, so the reply is
        // handled only under this value.
        wrapRequest(observable).setRequestCode(REQUEST_ACTIVITY_BID_SELLER).setShowLoading(true).showStatusView(true).execute(this@SupplierPartakeListPresenter)
    }

    @SuppressLint("CheckResult")
    override fun <T : Any?> onSuccess2(response: T?, tag: Int, message: String) {
        if(tag == REQUEST_ACTIVITY_BID_SELLER){
            @Suppress("UNCHECKED_CAST")
            val bidSupplierList: MutableList<PartakeSuppliersEntity> = response as MutableList<PartakeSuppliersEntity>
            partakeSupplierEntityList = mutableListOf()
            // Each side emits exactly one list, even an empty one, because toList always emits. So
            // zip calls the merger once, with the completed list as its first argument.
            Observable.zip(getCompleteList(bidSupplierList), getCacheList(bidSupplierList), PartakeListMerger())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<MutableList<PartakeSuppliersEntity>>() {
                        override fun onNext(data: MutableList<PartakeSuppliersEntity>) {
                            onListLoaded(data)
                        }

                        override fun onComplete() {

                        }

                        override fun onError(e: Throwable) {

                        }

                        private fun onListLoaded(data: MutableList<PartakeSuppliersEntity>) {
                            view.loaderSupplierListSuccess(data)
                        }
                    })
        }
    }

    fun getCacheList(list: MutableList<PartakeSuppliersEntity>): Observable<MutableList<PartakeSuppliersEntity>>{
        return Observable.fromIterable(list)
                .filter(NotCompletedFilter())
                .toList()
                .toObservable()
    }

    fun getCompleteList(list: MutableList<PartakeSuppliersEntity>): Observable<MutableList<PartakeSuppliersEntity>>? {
        return Observable.fromIterable(list)
                .filter(CompletedFilter())
                .toList()
                .toObservable()
    }

    override fun onErrorMessage(msg: String?, tag: Int) {
        super.onErrorMessage(msg, tag)
        // Only the bid-seller request ends the view's loading state here. Other tags get only the
        // base handling.
        if(tag == REQUEST_ACTIVITY_BID_SELLER){
            view.setLoaderComplete()
        }
    }

    /**
     * 已经/未完成的合并
     */
    private class PartakeListMerger : BiFunction<MutableList<PartakeSuppliersEntity>, MutableList<PartakeSuppliersEntity>, MutableList<PartakeSuppliersEntity>> {

        /**
         * Builds the rows in a fixed order: a header and the completed items, then a header and
         * the rest. For example, statuses [2,1,2,0] give "已成交", two status-2 items, "参与报价" and the
         * status-1 and status-0 items, which is six rows. A group that is empty gets no header, so
         * two empty lists give an empty result.
         */
        @Throws(Exception::class)
        override fun apply(completeList: MutableList<PartakeSuppliersEntity>, cacheList: MutableList<PartakeSuppliersEntity>): MutableList<PartakeSuppliersEntity> {
            val list : MutableList<PartakeSuppliersEntity> = mutableListOf()
            if (completeList.size > 0) {
                val data = PartakeSuppliersEntity()
                data.supplierEntName = "已成交"
                // Both header rows use this same type value, which sets them apart from the
                // supplier rows after them.
                data.setType(2449)
                list.add(data)
                list.addAll(completeList)
            }
            if (cacheList.size > 0) {
                for (datum in cacheList) {
                    // This sets the flag on the entities themselves, and only on the not-completed
                    // ones.
                    datum.havePartake = true
                }
                val data = PartakeSuppliersEntity()
                data.supplierEntName = "参与报价"
                data.setType(2449)
                list.add(data)
                list.addAll(cacheList)
            }
            return list
        }
    }

    /**
     * 筛选已成交(status == 2)的数据
     */
    private class CompletedFilter : Predicate<PartakeSuppliersEntity> {

        @Throws(Exception::class)
        override fun test(bidSupplierEntity: PartakeSuppliersEntity): Boolean {
            // This test and NotCompletedFilter are exact opposites, so every supplier lands in
            // exactly one group.
            return bidSupplierEntity.status == 2
        }
    }

    /**
     * 筛选未成交的数据
     */
    private class NotCompletedFilter : Predicate<PartakeSuppliersEntity> {

        @Throws(Exception::class)
        override fun test(bidSupplierEntity: PartakeSuppliersEntity): Boolean {
            return bidSupplierEntity.status != 2
        }
    }

    /**
     * Holds the shared tag that links the request to its success and error callbacks.
     */
    companion object {
        /**
         * 获取参与报价列表
         */
        private const val REQUEST_ACTIVITY_BID_SELLER = 0x11
    }

}
