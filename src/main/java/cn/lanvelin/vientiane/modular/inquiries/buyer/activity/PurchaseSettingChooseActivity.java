/*
 * Shows one level of purchase settings as a list and returns the tapped item to the screen that
 * launched it. afterViews reads the selected code, parent filter, type and title from the intent
 * and asks ComparePurchaserPresenter to load the items. The presenter then calls showSelectItems
 * or showError. showSelectItems flags the item that matches the current code, keeps the list and
 * hands it to PurchaseChooseAdapter, and a tap puts that item in the result with RESULT_OK.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.SelectItemContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.PurchaseChooseAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.ComparePurchaserPresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;
import cn.lanvelin.vientiane.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseSettingChooseActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, SelectItemContract.View2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchasedesetting_choose;
    }

    ListView listView;

    @Override
    protected View getExceptionContentView() {
        return findViewById(R.id.purchase_lv);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        listView = (ListView) findViewById(R.id.purchase_lv);
        adapter = new PurchaseChooseAdapter(this);
        listView.setAdapter(adapter);
    }

    PurchaseChooseAdapter adapter;
    /**
     * Backing list for onItemClick; it is replaced by the same list the adapter receives, so a
     * tapped position maps to the item shown there.
     */
    List<SelectItemModel> items = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    /**
     * Builds the presenter with this activity as its view; createPresenter returns it, and
     * afterViews reaches it through the presenter field cast to SelectItemContract.Presenter.
     */
    protected SelectItemContract.Presenter getFilterParams() {
        return new ComparePurchaserPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private String selectedCode = "";
    private String parentType = "";
    String parentId = "";

    @Override
    protected void afterViews() {
        super.afterViews();
        if (null != getIntent()) {
            selectedCode = getIntent().getStringExtra(ParamKeys.CODE);
            parentId = getIntent().getStringExtra(ParamKeys.LOAD_CODE);
            parentType = getIntent().getStringExtra(ParamKeys.RESOURCE_TYPE);
            setMainTitle(getIntent().getStringExtra(ParamKeys.PURCHASE_SETTING_TITLE));
            ((SelectItemContract.Presenter) presenter).loadSelectItem(parentId, parentType);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Leaving through the title bar sets no result, so the caller gets RESULT_CANCELED and
            // keeps its selection.
            case R.id.base_title_left_layout:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reuses the launching intent, so the caller gets back its own extras with the picked item
        // added.
        Intent intent = getIntent();
        intent.putExtra(ParamKeys.COMPARE_PURCHASER_LIST, items.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showSelectItems(List<SelectItemModel> selectItemEntities) {
        items = selectItemEntities;
        // Writes the flag on every item, not just the match, so only entries whose tax code equals
        // selectedCode end up marked; for example, selectedCode A2 with items A1, A2 and A3 flags
        // only A2.
        for (int i = 0; i < selectItemEntities.size(); i++) {
            if (selectedCode.equals(selectItemEntities.get(i).getTaxCode())) {
                selectItemEntities.get(i).setFlag(true);
            } else {
                selectItemEntities.get(i).setFlag(false);
            }
        }
        adapter.setItems(selectItemEntities);
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(message);
    }
}
