/*
 * Lets the user pick a purchasing department, organization, factory and stock location as a chain,
 * each level chosen in PurchaseSettingChooseActivity and filtered by the code of the level above.
 * Selections passed in through the activity bundle are copied into the four models, their codes
 * and their labels. Each chooser result comes back by request code, and replacing a level with a
 * different code resets every level below it. The title-bar back action checks that the chain is
 * complete down to the deepest chosen level, then returns all four models to the caller with
 * RESULT_OK.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.CommonConstants;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;
import cn.lanvelin.vientiane.util.StringUtils;

public class PurchasePartSettingActivity extends BaseMvpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchasepart_setting;
    }

    TextView departmentText;
    TextView organizationText;
    TextView factoryText;
    TextView stockAddressText;
    /**
     * Selected item per level, where null means not chosen; these models are what the back action
     * returns, while the matching code fields drive the parent filter and the change checks.
     */
    SelectItemModel departmentModel;
    SelectItemModel factoryModel;
    SelectItemModel organizationModel;
    SelectItemModel stockAddressModel;

    //采购部门code
    private String departmentCode = "";
    //采购组织
    private String organizationCode = "";
    //采购工厂
    private String factoryCode = "";
    //库存地
    private String stockAddressCode = "";

    private String chooseType = "company";

    @Override
    protected void initData() {
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("采购部门设置");
        departmentText = (TextView) findViewById(R.id.department);
        organizationText = (TextView) findViewById(R.id.organization);
        factoryText = (TextView) findViewById(R.id.factory);
        stockAddressText = (TextView) findViewById(R.id.stock_address);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        findViewById(R.id.department_layout).setOnClickListener(this);
        findViewById(R.id.organization_layout).setOnClickListener(this);
        findViewById(R.id.factory_layout).setOnClickListener(this);
        findViewById(R.id.stock_address_layout).setOnClickListener(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Without a bundle all four models stay null and every code stays empty, so only the
        // department chooser can be opened at first.
        if (null != getActivityBundle()) {
            departmentModel = (SelectItemModel) this.getActivityBundle().getSerializable(ParamKeys.COMPANY_PURCHASER);
            factoryModel = (SelectItemModel) getActivityBundle().getSerializable(ParamKeys.FACTORY_PURCHASER);
            organizationModel = (SelectItemModel) getActivityBundle().getSerializable(ParamKeys.ORG_PURCHASER);
            stockAddressModel = (SelectItemModel) getActivityBundle().getSerializable(ParamKeys.STORAGE_PURCHASER);
            getFilterParams();
        }
    }

    /**
     * Copies each non-null incoming model into its label and code; a level passed as null keeps
     * its empty code, so the chooser for the level below it stays blocked.
     */
    private void getFilterParams() {
        if (null != departmentModel) {
            departmentText.setText(departmentModel.getTaxName());
            departmentCode = departmentModel.getTaxCode();
        }
        if (null != factoryModel) {
            factoryText.setText(factoryModel.getTaxName());
            factoryCode = factoryModel.getTaxCode();
        }
        if (null != organizationModel) {
            organizationText.setText(organizationModel.getTaxName());
            organizationCode = organizationModel.getTaxCode();
        }
        if (null != stockAddressModel) {
            stockAddressText.setText(stockAddressModel.getTaxName());
            stockAddressCode = stockAddressModel.getTaxCode();
        }
    }

    @Override
    protected void onTitleLeftClick(View v) {
        // Reuses the intent that started this screen as the result carrier, so the caller gets its
        // own extras back plus the four models.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // Checks run top-down and stop at the first chosen level whose child is missing: with
        // department and organization set but factory null, the factory prompt shows and the
        // screen stays open; with nothing chosen every check passes and four nulls are returned.
        if (departmentModel != null && organizationModel == null) {
            showToast("请选择采购组织");
            return;
        } else if (organizationModel != null && factoryModel == null) {
            showToast("请选择采购工厂");
            return;
        } else if (factoryModel != null && stockAddressModel == null) {
            showToast("请选择库存地");
            return;
        }
        // Uses the same keys that afterViews reads, so a returned bundle can be passed back
        // unchanged on the next launch.
        bundle.putSerializable(ParamKeys.COMPANY_PURCHASER, departmentModel);
        bundle.putSerializable(ParamKeys.FACTORY_PURCHASER, factoryModel);
        bundle.putSerializable(ParamKeys.ORG_PURCHASER, organizationModel);
        bundle.putSerializable(ParamKeys.STORAGE_PURCHASER, stockAddressModel);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every level after department opens only when its parent code is non-empty; the parent
        // code goes to the chooser as the load filter, and the level's own code lets the chooser
        // mark the current choice.
        switch (v.getId()) {
            case R.id.department_layout:// 采购部门
                // Department is the root level, so its chooser gets an empty parent filter.
                startChooser(CommonConstants.STATE_18, departmentCode, "", "company", "采购部门");
                break;
            case R.id.organization_layout:// 采购组织
                if (StringUtils.isEmpty(departmentCode)) {
                    showToast("请选择采购部门");
                    return;
                }
                startChooser(CommonConstants.STATE_19, organizationCode, departmentCode, "purchaseOrg", "采购组织");
                break;
            case R.id.factory_layout:// 采购工厂
                if (StringUtils.isEmpty(organizationCode)) {
                    showToast("请选择采购组织");
                    return;
                }
                startChooser(CommonConstants.STATE_20, factoryCode, organizationCode, "factory", "采购工厂");
                break;
            case R.id.stock_address_layout:// 库存地
                if (StringUtils.isEmpty(factoryCode)) {
                    showToast("请选择采购工厂");
                    return;
                }
                startChooser(CommonConstants.STATE_21, stockAddressCode, factoryCode, "storage", "库存地");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or one that returns no data, leaves every level unchanged.
        if (RESULT_OK == resultCode && null != data) {
            // The chooser returns its pick under COMPARE_PURCHASER_LIST in the result intent's
            // extras.
            SelectItemModel selectItemModel = (SelectItemModel) data.getExtras().get(ParamKeys.COMPARE_PURCHASER_LIST);
            if (selectItemModel == null) {
                return;
            }
            // STATE_18 to STATE_21 stand for department, organization, factory and stock location,
            // matching the startChooser calls in onClick.
            if (requestCode == CommonConstants.STATE_18) {
                // Only a different code clears the lower levels: picking the current department
                // again keeps organization, factory and stock location, while switching from
                // department A to B resets all three to the prompt text with empty codes and null
                // models, since they were filtered by A.
                if (!departmentCode.equals(selectItemModel.getTaxCode())) {
                    organizationText.setText("请选择");
                    organizationCode = "";
                    organizationModel = null;
                    factoryText.setText("请选择");
                    factoryCode = "";
                    factoryModel = null;
                    stockAddressText.setText("请选择");
                    stockAddressCode = "";
                    stockAddressModel = null;
                }
                departmentModel = selectItemModel;
                departmentText.setText(selectItemModel.getTaxName());
                departmentCode = selectItemModel.getTaxCode();
            } else if (requestCode == CommonConstants.STATE_19) {
                if (!organizationCode.equals(selectItemModel.getTaxCode())) {
                    factoryText.setText("请选择");
                    factoryCode = "";
                    factoryModel = null;
                    stockAddressText.setText("请选择");
                    stockAddressCode = "";
                    stockAddressModel = null;
                }
                organizationModel = selectItemModel;
                organizationText.setText(selectItemModel.getTaxName());
                organizationCode = selectItemModel.getTaxCode();
            } else if (requestCode == CommonConstants.STATE_20) {
                if (!factoryCode.equals(selectItemModel.getTaxCode())) {
                    stockAddressText.setText("请选择");
                    stockAddressCode = "";
                    stockAddressModel = null;
                }
                factoryModel = selectItemModel;
                factoryText.setText(selectItemModel.getTaxName());
                factoryCode = selectItemModel.getTaxCode();
            } else if (requestCode == CommonConstants.STATE_21) {
                // Stock location is the last level, so there is nothing below it to reset.
                stockAddressModel = selectItemModel;
                stockAddressText.setText(selectItemModel.getTaxName());
                stockAddressCode = selectItemModel.getTaxCode();
            }
        }
    }

    /**
     * Packs the current code, the parent filter, the resource type string and the screen title as
     * extras; requestCode comes back in onActivityResult and tells the levels apart.
     */
    private void startChooser(int requestCode, String selectedCode, String parentId, String type, String title) {
        Intent intent = new Intent(this, PurchaseSettingChooseActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(ParamKeys.CODE, selectedCode);
        mBundle.putString(ParamKeys.LOAD_CODE, parentId);
        mBundle.putString(ParamKeys.RESOURCE_TYPE, type);
        mBundle.putString(ParamKeys.PURCHASE_SETTING_TITLE, title);
        intent.putExtras(mBundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns no presenter; this screen only routes between choosers and keeps its selection in
     * its own fields.
     */
    @Override
    protected Presenter createPresenter() {
        return null;
    }
}
