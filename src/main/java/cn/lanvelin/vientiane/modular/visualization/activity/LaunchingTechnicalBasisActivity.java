/*
 * Collects a technical-disclosure invitation form and sends it through a
 * DisclosureCompanyPresenter, which is used as CompanyListContract.Presenter. The form covers
 * meeting time, online or offline type, region and address, remark, contact details and invited
 * companies. Project ids come from the "ACTIVITY_BUNDLE" extra in initData. The picker, region and
 * company callbacks fill fields and views that the send_review click reads in one pass, together
 * with the radio group's type. onEmpty shows success, sets RESULT_OK and closes, so the screen
 * that started this one can react in its own result handling.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.callback.RegionChangeListener;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.dialog.entity.BaseRegionEntity;
import cn.lanvelin.vientiane.modular.dialog.ui.AddressDialogFragment;
import cn.lanvelin.vientiane.modular.dialog.ui.CompanyPickerDialog;
import cn.lanvelin.vientiane.modular.visualization.contract.CompanyListContract;
import cn.lanvelin.vientiane.modular.visualization.presenter.DisclosureCompanyPresenter;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker;

import java.util.List;

/**
 * 发起技术交底邀请
 */
public class LaunchingTechnicalBasisActivity extends BaseMvpActivity implements RegionChangeListener, CompanyPickerDialog.CompanySelectListener, CompanyListContract.View2, CustomDatePicker.OnDateSelectedListener {

    /**
     * 工程项目主键
     */
    private long projectId;

    /**
     * 工程项目过程主键
     */
    private long projectProcessId;

    @BindView(R.id.review_time)
    TextView review_time;

    @BindView(R.id.review_address)
    EditText review_address;

    @BindView(R.id.review_address_region)
    TextView review_address_region;

    @BindView(R.id.remark)
    EditText remark;

    @BindView(R.id.tv_contact)
    EditText tv_contact;

    @BindView(R.id.tv_contact_tell)
    EditText tv_contact_tell;

    @BindView(R.id.layout_address)
    View layout_address;

    @BindView(R.id.review_type_group)
    RadioGroup review_type_group;

    /**
     * Joined with "####" from province downward, rebuilt on every onRegionChanged, and null until
     * a region is first chosen. They are sent as they stand.
     */
    private String regionCodes;
    private String regionNames;

    /**
     * Built in initData, shown from the time row, and its choice is written to review_time in
     * onDateSelected.
     */
    private CustomDatePicker timePicker;

    @BindView(R.id.company_num)
    TextView company_num;

    /**
     * 选择邀请单位Dialog
     */
    private CompanyPickerDialog companyDialog;

    @Override
    protected Presenter createPresenter() {
        // The presenter comes from getFilterParams, and the click and callback methods cast it to
        // CompanyListContract.Presenter.
        return getFilterParams();
    }

    protected CompanyListContract.Presenter getFilterParams() {
        return new DisclosureCompanyPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The starter must supply this bundle, because a null bundle makes the next line throw.
        // Ids that are absent read as 0.
        Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        projectProcessId = bundle.getLong("projectProcessId");
        projectId = bundle.getLong("projectId");
        setMainTitle(bundle.getString("projectName"));
        setTitleLeftImageRes(R.mipmap.btn_back_white);

        String now = DateUtils.getNowTime();
        String endTime = DateUtils.formatTime(DateUtils.offsetTime(1, 100));
        timePicker = new CustomDatePicker(getContext2(), this, now, endTime);
        companyDialog = CompanyPickerDialog.newInstance();
        companyDialog.setContext(getContext2());
        // Confirmed company choices come back to onCompaniesSelected.
        companyDialog.setCompanySelectListener((CompanyPickerDialog.CompanySelectListener) this);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The back layout and the region text are not in the @OnClick list, so both are wired here
        // into the same onClick.
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        review_address_region.setOnClickListener(this);

        // If any character of the inserted text fails StringUtils.isAllowedChar, the whole
        // insertion is replaced with "". Otherwise the text is kept as typed.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            int len = source.length();
            for (int i = 0; i < len; i++) {
                if (!StringUtils.isAllowedChar(source.charAt(i))) {
                    return "";
                }
            }
            return source;
        };
        review_address.setFilters(new InputFilter[]{filter});

        // Choosing online hides the address block with GONE, so it takes no space. Its text is
        // still read and sent on submit.
        review_type_group.setOnCheckedChangeListener((group, checkedId) -> layout_address.setVisibility(checkedId == R.id.review_type_online ? View.GONE : View.VISIBLE));
    }

    @Override
    public void onDateSelected(String time) {
        review_time.setText(time);
    }

    @Override
    @OnClick({R.id.time_choose_layout, R.id.company_num, R.id.send_review})
    public void onClick(View view) {
        // The base class handles the click first. Here the company name text itself is the tap
        // target for loading companies.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_title_left_layout:
                finish();
                break;
            case R.id.company_num:
                ((CompanyListContract.Presenter) presenter).loadCompanies(projectId);
                break;
            case R.id.send_review:
                String review_address_txt = review_address.getText().toString();
                String remark_txt = remark.getText().toString();
                String review_time_txt = review_time.getText().toString();
                String tv_contact_txt = tv_contact.getText().toString();
                String tv_contact_tell_txt = tv_contact_tell.getText().toString();
                // An offline selection maps to 1, and any other id maps to 2, including -1 when no
                // button is checked.
                int type = (review_type_group.getCheckedRadioButtonId() == R.id.review_type_offline) ? 1 : 2;
                ((CompanyListContract.Presenter) presenter).searchCompanies(regionNames, regionCodes, type, review_address_txt, remark_txt, review_time_txt, tv_contact_txt, tv_contact_tell_txt, projectId, projectProcessId);
                break;
            case R.id.time_choose_layout:
                // Opens the picker positioned at the current time.
                timePicker.show(DateUtils.formatTime(System.currentTimeMillis()));
                break;
            case R.id.review_address_region:
                // A new dialog is made on each click, and its choice returns through
                // onRegionChanged.
                AddressDialogFragment addressDialogFragment = AddressDialogFragment.newInstance();
                addressDialogFragment.setOnAddressSelectedListener(this);
                addressDialogFragment.setTransaction(getSupportFragmentManager().beginTransaction());
                addressDialogFragment.show();
                break;
            default:
                break;

        }
    }

    @Override
    public void onEmpty() {
        showMessage("发起技术交底邀请成功");
        // RESULT_OK tells the screen that started this activity that the invitation was sent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCompanies(List<VisualizationCompanyEntity> companies) {
        // The dialog gets the fetched list along with the selection saved earlier through
        // saveCompanies.
        companyDialog.setData(companies, ((CompanyListContract.Presenter) presenter).getCompanies());
        companyDialog.show();
    }

    @Override
    public void onCompaniesSelected(List<VisualizationCompanyEntity> companies) {
        // Shows the names joined by commas, for example "A,B", with the trailing comma removed. A
        // null list clears the text, and null is still passed on to saveCompanies.
        if (companies != null) {
            StringBuilder sb = new StringBuilder();
            for (VisualizationCompanyEntity company : companies) {
                sb.append(company.getUndertakerCompany());
                sb.append(",");
            }
            if (sb.length() > 1) {
                sb.delete(sb.length() - 1, sb.length());
            }
            company_num.setText(sb);
        } else {
            company_num.setText("");
        }
        ((CompanyListContract.Presenter) presenter).saveCompanies(companies);
    }

    @Override
    public void onRegionChanged(BaseRegionEntity province, BaseRegionEntity city, BaseRegionEntity district, BaseRegionEntity avenue) {
        // Rebuilds the display text and both joined strings from the levels given. For example,
        // province P (code 1), city C (code 2) and district D (code 3) give "PCD", "P####C####D"
        // and "1####2####3". A null province makes the joined strings start with "####".
        String result = "";
        regionNames = "";
        regionCodes = "";
        if (province != null) {
            result = province.getRegionName();
            regionNames = province.getRegionName();
            regionCodes = String.valueOf(province.getRegionCode());
        }
        if (city != null) {
            result += city.getRegionName();
            regionNames += ("####" + city.getRegionName());
            regionCodes += ("####" + String.valueOf(city.getRegionCode()));
        }
        if (district != null) {
            result += district.getRegionName();
            regionNames += ("####" + district.getRegionName());
            regionCodes += ("####" + String.valueOf(district.getRegionCode()));
        }
        if (avenue != null) {
            result += avenue.getRegionName();
            regionNames += ("####" + avenue.getRegionName());
            regionCodes += ("####" + String.valueOf(avenue.getRegionCode()));
        }
        review_address_region.setText(result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launching_technical_basis;
    }

}
