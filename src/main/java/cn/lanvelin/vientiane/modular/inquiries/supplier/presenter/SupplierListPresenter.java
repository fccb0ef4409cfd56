/*
 * Pages through an inquiry's transaction history ten rows at a time. loadHistory only resets the
 * page counter to 1 and sends nothing, so it must be called before loadHistoryByPriceId to start
 * over. Each success then advances the counter.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.inquiries.supplier.contract.HistoryTransactionContract;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class SupplierListPresenter extends BasePresenter<HistoryTransactionContract.View2> implements HistoryTransactionContract.Presenter {
    private int pageNum = 1;

    public SupplierListPresenter(HistoryTransactionContract.View2 view) {
        super(view);
    }


    @Override
    public void loadHistoryByPriceId(String ecId) {
        JSONObject jsonObject = getContext2();
        jsonObject.put("ecId", ecId);
        // Only the first page shows the loading and status views.
        jsonObject.put("pageSize", 10);
        jsonObject.put("pageNum", pageNum);
        this.wrapRequest(getApiInterface().getHistoryTransactions(jsonObject))
                .setShowLoading(pageNum < 2)
                .showStatusView(pageNum < 2).execute(this);
    }

    @Override
    public void loadHistory() {
        pageNum = 1;
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String serial) {
        List historyOfferEntities = (List) data;
        // The second argument is true for any page after the first, which lets the view append
        // rather than replace.
        view.showHistory(historyOfferEntities, pageNum > 1);
        pageNum++;
    }

    @Override
    public void onErrorMessage(String messageResId, int requestCode) {
        view.showMessage(messageResId);
    }

}
