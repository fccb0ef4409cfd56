/*
 * Loads invoice details and invoice records for one source bill. loadInvoice sends both requests
 * back to back, with identical query bodies but different endpoints and request codes.
 * handleResult runs the base handling, then routes by code to showInvoiceInfo or showInvoiceList.
 * Only the list request asks for an empty check.
 */
package cn.lanvelin.vientiane.modular.order.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.order.contract.BillInfoContract;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceInfoQueryEntity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class InvoiceInfoQueryPresenter extends BasePresenter<BillInfoContract.View> implements BillInfoContract.Presenter {
    /**
     * Reply tags for the two requests. InvoiceRecordPresenter uses the same values, but each class
     * keeps its own private copy.
     */
    private static final int INFO_REQUEST_CODE = 0x22;
    private static final int LIST_REQUEST_CODE = 0x25;


    public InvoiceInfoQueryPresenter(BillInfoContract.View view) {
        super(view);
    }

    @Override
    public void loadInvoice(long sourceBillId) {
        this.loadInvoiceInfo(sourceBillId);
        // The two calls are not ordered, so the list may be shown before the info.
        this.loadInvoiceList(sourceBillId);
    }

    /**
     * 加载发票信息
     */
    private void loadInvoiceInfo(long sourceBillId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", sourceBillId);
        jsonObject.put("sourceBillType", 1);
        // Both requests send the same three keys, so only the endpoint decides which data comes
        // back.
        jsonObject.put("draweeType", 2);
        wrapRequest(getApiInterface().queryInvoiceInfo(jsonObject))
                .setCheckEmpty(false)
                .setRequestCode(INFO_REQUEST_CODE)
                .execute(this);
    }

    /**
     * 加载发票列表（发票记录）
     */
    private void loadInvoiceList(long sourceBillId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", sourceBillId);
        jsonObject.put("sourceBillType", 1);
        jsonObject.put("draweeType", 2);
        wrapRequest(getApiInterface().queryInvoiceList(jsonObject))
                .setCheckEmpty(true)
                .setRequestCode(LIST_REQUEST_CODE)
                .execute(this);
    }

    @Override
    public <T> void handleResult(T o, int requestCode, String msg, boolean flag, boolean flag2) {
        super.handleResult(o, requestCode, msg, flag, flag2);
        if (requestCode == INFO_REQUEST_CODE) {
            view.showInvoiceInfo((InvoiceInfoQueryEntity) o);
        }
        else if (requestCode == LIST_REQUEST_CODE){
            // A raw List cast. The element type is whatever the list endpoint's reply is mapped
            // to.
            view.showInvoiceList((List) o);
        }
    }

    @Override
    public void onRequestFinished(boolean z, int i) {
        super.onRequestFinished(z, i);
    }
}
