/*
 * Loads invoice details and then invoice records for one bill, in sequence rather than in
 * parallel. loadInvoice stores the bill id and sends only the info request. When that succeeds,
 * onSuccess2 shows the info and sends the list request with the stored id. Any error, from either
 * step, shows the message and the network error state. If the info request fails, the list is
 * never requested.
 */
package cn.lanvelin.vientiane.modular.order.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.order.contract.InvoiceContract;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceInfoQueryEntity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class InvoiceRecordPresenter extends BasePresenter<InvoiceContract.View> implements InvoiceContract.Presenter {
    private static final int INFO_REQUEST_CODE = 0x22;
    private static final int LIST_REQUEST_CODE = 0x25;
    /**
     * Keeps the id between the info reply and the list request, because onSuccess2 receives no
     * bill id. Calling loadInvoice again before the first reply arrives overwrites it.
     */
    private long billId;

    public InvoiceRecordPresenter(InvoiceContract.View view) {
        super(view);
    }

    @Override
    public void loadInvoice(long billId) {
        // Only the info request goes out here. The list request is sent from onSuccess2.
        this.loadInvoiceInfo(billId);
    }

    /**
     * 加载发票信息
     */
    private void loadInvoiceInfo(long billId) {
        this.billId = billId;

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", billId);
        jsonObject.put("sourceBillType", 1);
        jsonObject.put("draweeType", 2);
        wrapRequest(getApiInterface().queryInvoiceInfo(jsonObject))
                .setRequestCode(INFO_REQUEST_CODE)
                .setShowLoading(true)
                .setCheckEmpty(false)
                .execute(this);
    }

    /**
     * 加载发票列表（发票记录）
     */
    private void loadInvoiceList(long billId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceBillId", billId);
        jsonObject.put("sourceBillType", 1);
        jsonObject.put("draweeType", 2);
        wrapRequest(getApiInterface().queryInvoiceList(jsonObject))
                .setRequestCode(LIST_REQUEST_CODE)
                .setShowLoading(true)
                .setCheckEmpty(true)
                .execute(this);
    }


    @Override
    public <T> void onSuccess2(T o, int requestCode, String msg) {
        if (requestCode == INFO_REQUEST_CODE) {
            view.showInvoiceInfo((InvoiceInfoQueryEntity) o);
            // This chains the second request; without it the invoice list would never load.
            this.loadInvoiceList(billId);
        }
        else if (requestCode == LIST_REQUEST_CODE){
            view.showInvoiceList((List) o);
        }
    }

    @Override
    public void onErrorMessage(String errorMessage, int requestCode) {
        // This applies to both request codes, so the view cannot tell which step failed.
        view.showMessage(errorMessage);
        view.showNetworkError();
    }
}
