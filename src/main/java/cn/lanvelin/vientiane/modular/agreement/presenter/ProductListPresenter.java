/*
 * Loads agreement shops for a category page by page, keeping the next page number in pageNum.
 * loadShops sends the current page, and onSuccess2 passes the rows to the view and then advances
 * pageNum. So the page only moves forward after a successful reply, and a failed page is requested
 * again on the next call.
 */
package cn.lanvelin.vientiane.modular.agreement.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.agreement.contract.AgreementShopContract;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ProductListPresenter extends BasePresenter<AgreementShopContract.AgreementShopView>
        implements AgreementShopContract.AgreementShopPresenter {
    private final int REQUEST_PRODUCTS = 1;
    private int pageNum = 1;
    private int pageSize = 10;

    public ProductListPresenter(AgreementShopContract.AgreementShopView view) {
        super(view);
    }

    @Override
    public void loadShops(String categoryId, boolean showLoading) {
        // A call with showLoading true restarts from page 1. The loading indicator and status view
        // appear only for page 1.
        if (showLoading) {
            pageNum = 1;
        }
        JSONObject jsonObj = getContext2();
        jsonObj.put("pageSize", pageSize);
        jsonObj.put("pageNum", pageNum);
        jsonObj.put("categoryId", categoryId);
        wrapRequest(getApiInterface().getAgreementShops(jsonObj))
                .setShowLoading(pageNum < 2)
                .showStatusView(pageNum < 2)
                .setRequestCode(REQUEST_PRODUCTS)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String message) {
        switch (requestCode) {
            case REQUEST_PRODUCTS: {
                // The append flag is pageNum > 1. The first reply replaces the list (1 > 1 is
                // false) and pageNum becomes 2, so the next reply is appended.
                view.showShops((List) data, pageNum > 1);
                pageNum++;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onErrorMessage(String message, int requestCode) {
        view.showMessage(message);
    }
}
