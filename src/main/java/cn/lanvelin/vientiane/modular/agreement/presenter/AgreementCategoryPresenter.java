/*
 * Fetches the agreement category list and hands it to the view with an extra leading entry.
 * loadCategories posts the getContext2 body under REQUEST_CATEGORIES, and the reply comes back to
 * onSuccess2 or onErrorMessage carrying that code; success parses the response and calls
 * showCategories, failure calls showError with the message.
 */
package cn.lanvelin.vientiane.modular.agreement.presenter;

import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.modular.agreement.contract.AgreementCategoryContract;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementCategory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class AgreementCategoryPresenter extends BasePresenter<AgreementCategoryContract.AgreementCategoryView>
        implements AgreementCategoryContract.AgreementCategoryPresenter {
    private static final int REQUEST_CATEGORIES = 1;

    public AgreementCategoryPresenter(AgreementCategoryContract.AgreementCategoryView view) {
        super(view);
    }

    @Override
    public void loadCategories(boolean showLoading) {
        JSONObject jsonObj = getContext2();
        wrapRequest(getApiInterface().getAgreementCategories(jsonObj))
                .setRequestCode(REQUEST_CATEGORIES)
                .execute(this);
    }

    @Override
    public <T> void onSuccess2(T data, int requestCode, String message) {
        switch (requestCode) {
            case REQUEST_CATEGORIES: {
                // The response arrives as a raw JSON string and the list is read from its "data"
                // field, so a reply holding [A, B] reaches the view as [全部, A, B].
                JSONObject obj = JSON.parseObject((String) data);
                List<AgreementCategory> categories = JSON.parseArray(obj.getString("data"), AgreementCategory.class);
                // 在列表首位插入“全部”分类
                AgreementCategory total = new AgreementCategory();
                total.setCATEGORY_NAME("全部");
                total.setCATEGORY_ID("");
                categories.add(0, total);
                view.showCategories(categories);
                break;
            }
        }
    }

    @Override
    public void onErrorMessage(String message, int requestCode) {
        view.showError(message);
    }
}
