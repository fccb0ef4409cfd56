/*
 * Collects the details of a drawing review invitation and passes them all to the presenter's
 * searchCompanies call: the time, the invited companies, online or offline type, address region,
 * area, remark and contact. initData reads the project ids from the launching Intent and builds
 * the date picker and company picker once. The company row asks the presenter to load companies,
 * which come back through showCompanies, and the picker's choice is stored through saveCompanies.
 * The region dialog reports back through onRegionChanged, which fills regionNames and regionCodes
 * for the final call. onEmpty closes the page with RESULT_OK.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.callback.RegionChangeListener;
import cn.lanvelin.vientiane.callback.RegionSelectListener;
import cn.lanvelin.vientiane.modular.dialog.entity.BaseRegionEntity;
import cn.lanvelin.vientiane.modular.dialog.ui.AddressDialogFragment;
import cn.lanvelin.vientiane.modular.dialog.ui.CompanyPickerDialog;
import cn.lanvelin.vientiane.modular.visualization.contract.CompanyManageContract;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.modular.visualization.presenter.ReviewCompanyPresenter;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker;

import java.util.List;

/**
 * Description：发起图纸会审界面
 */
public class SendProjectReviewActivity extends BaseMvpActivity implements RegionSelectListener, RegionChangeListener, CompanyPickerDialog.CompanySelectListener , CompanyManageContract.View2, CustomDatePicker.OnDateSelectedListener {

    @BindView(R.id.review_time)
    TextView review_time;
    @BindView(R.id.company_num)
    TextView company_num;
    @BindView(R.id.tv_area)
    EditText tv_area;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.tv_contact)
    EditText tv_contact;
    @BindView(R.id.tv_contact_tell)
    EditText tv_contact_tell;
    @BindView(R.id.review_address_region)
    TextView review_address_region;
    @BindView(R.id.layout_address)
    View layout_address;
    @BindView(R.id.review_type_group)
    RadioGroup review_type_group;
    /**
     * Both ids come from the launch bundle and go to the presenter unchanged; getLong yields 0 if
     * a key is missing.
     */
    private long projectProcessId;
    private long projectId;
    private CustomDatePicker datePicker;
    private CompanyPickerDialog companyPicker;
    /**
     * Region names and codes are joined with "####" in province, city, district, link order. Both
     * stay null until onRegionChanged first runs, and after that they are at least empty strings.
     */
    private String regionNames;
    private String regionCodes;

    @Override
    protected Presenter createPresenter() {
        return createCompanyPresenter();
    }

    /**
     * This is protected, so a subclass can override it to supply another CompanyManageContract
     * presenter. createPresenter returns it, and onClick casts presenter back to that interface.
     */
    protected CompanyManageContract.Presenter createCompanyPresenter() {
        return new ReviewCompanyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_projectreview;
    }

    @Override
    protected void initData() {
        super.initData();
        // The launching Intent must carry a Bundle under "ACTIVITY_BUNDLE"; the reads below
        // dereference it directly.
        Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        projectProcessId = bundle.getLong("projectProcessId");
        projectId = bundle.getLong("projectId");
        setMainTitle(bundle.getString("projectName"));
        setTitleLeftImageRes(R.mipmap.btn_back_white);

        // The picker is bounded by the current time and an end time that DateUtils computes.
        String currentTime = DateUtils.getCurrentDateTime();
        String endTime = DateUtils.formatDateTime(DateUtils.getTimeAfter(1, 100));

        datePicker = new CustomDatePicker(getContext2(), this, currentTime, endTime);

        // Built once and reused; showCompanies only refreshes its data before showing it.
        companyPicker = CompanyPickerDialog.newInstance();
        companyPicker.setContext(getContext2());
        companyPicker.setCompanySelectListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // These two views are not covered by the @OnClick binding, so they are wired here to the
        // same onClick.
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        review_address_region.setOnClickListener(this);
        // Rejects a whole insertion if any of its characters fails StringUtils.isValidChar.
        // Returning "" inserts nothing, so a pasted "ab" plus one rejected character adds none of
        // the three. Otherwise returning source keeps the text as typed.
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int len = source.length();

                for (int i = 0; i < len; i++) {
                    char c = source.charAt(i);
                    if (!StringUtils.isValidChar(source.charAt(i))) {
                        return "";
                    }
                }

                return source;
            }

        };
        // setFilters replaces any filters already on this field, including ones declared in the
        // layout.
        tv_area.setFilters(new InputFilter[]{emojiFilter});

        // Checking the online option hides the address block; any other checked id shows it again.
        review_type_group.setOnCheckedChangeListener((group, checkedId) -> {
            layout_address.setVisibility(checkedId == R.id.review_type_online ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onDateSelected(String dateTimeString) {
        review_time.setText(dateTimeString);
    }

    @Override
    @OnClick({R.id.time_choose_layout, R.id.company_num_layout, R.id.send_review})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_title_left_layout:
                finish();
                break;
            case R.id.send_review:
                String area = tv_area.getText().toString();
                String content = remark.getText().toString();
                String time = review_time.getText().toString();
                String contact = tv_contact.getText().toString();
                String contact_tell = tv_contact_tell.getText().toString();
                // Offline maps to 1, and anything else maps to 2, including no selection (id -1).
                // The raw strings and the region fields go to the presenter as they are, and the
                // region fields are null if no region was chosen.
                int type = review_type_group.getCheckedRadioButtonId() == R.id.review_type_offline ? 1 : 2;
                ((CompanyManageContract.Presenter) presenter).searchCompanies(regionNames, regionCodes, type, area, content, time, contact, contact_tell, projectId, projectProcessId);
                break;
            case R.id.company_num_layout:
                ((CompanyManageContract.Presenter) presenter).loadCompanies(projectId);
                break;
            case R.id.time_choose_layout:
                // Opens the picker preset to the current time, not to a value chosen earlier.
                datePicker.show(DateUtils.formatDateTime(System.currentTimeMillis()));
                break;
            case R.id.review_address_region:
                // A new dialog is created on each click, with this activity as listener so that
                // onRegionChanged receives the choice.
                AddressDialogFragment addressDialog = AddressDialogFragment.newInstance();
                addressDialog.setOnAddressSelectedListener(this);
                addressDialog.setTransaction(getSupportFragmentManager().beginTransaction());
                addressDialog.show();
                break;
        }

    }

    @Override
    public void showCompanies(List<VisualizationCompanyEntity> list) {
        // Passes the loaded list together with the selection the presenter currently holds from
        // saveCompanies.
        companyPicker.setData(list, ((CompanyManageContract.Presenter) presenter).getCompanies());
        companyPicker.show();
    }

    @Override
    public void onCompaniesSelected(List<VisualizationCompanyEntity> list) {
        // A null list leaves the counter text unchanged but is still handed to saveCompanies.
        if (list != null) {
            String num = "已选择" + list.size() + "家会审公司";
            company_num.setText(num);
        }
        ((CompanyManageContract.Presenter) presenter).saveCompanies(list);
    }

    @Override
    public void onEmpty() {
        // Treated as the success outcome: shows a confirmation, returns RESULT_OK to the caller
        // and closes.
        showMessage("发起图纸会审邀请成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRegionChanged(BaseRegionEntity provinceBean, BaseRegionEntity cityBean, BaseRegionEntity regionBean, BaseRegionEntity link) {
        // Rebuilds both strings from scratch on every change. Each non-null level adds its part,
        // joined with "####" in the strings but run together in the label. For example, province
        // "P" code 11 and city "C" code 1101 give regionNames "P####C", regionCodes "11####1101"
        // and label "PC". If provinceBean is null, the first later level still starts with "####".
        regionNames = regionCodes = "";
        String lastRegionName = "";
        if (provinceBean != null) {
            lastRegionName = provinceBean.getRegionName();
            regionNames = provinceBean.getRegionName();
            regionCodes = String.valueOf(provinceBean.getRegionCode());
        }
        if (cityBean != null) {
            lastRegionName += cityBean.getRegionName();
            regionNames += "####" + cityBean.getRegionName();
            regionCodes += "####" + String.valueOf(cityBean.getRegionCode());
        }
        if (regionBean != null) {
            lastRegionName += regionBean.getRegionName();
            regionNames += "####" + regionBean.getRegionName();
            regionCodes += "####" + String.valueOf(regionBean.getRegionCode());
        }
        if (link != null) {
            lastRegionName += link.getRegionName();
            regionNames += "####" + link.getRegionName();
            regionCodes += "####" + String.valueOf(link.getRegionCode());
        }
        review_address_region.setText(lastRegionName);
    }

    @Override
    public <T extends BaseRegionEntity> void selectRegion(int requestCode, T parentRegion, RegionSelectListener.RegionsLoadedListener listener) {
        /** 不使用 */
    }

    @Override
    public void showErrorMessage(String message) {
        /** 不使用 */
    }
}
