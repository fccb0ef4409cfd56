/*
 * Runs the screen for starting an inspection request. It reads the project, partition and
 * sub-procedure ids, plus any existing inspection info, from the launching intent's
 * "ACTIVITY_BUNDLE". It then collects the request name, contractor companies, time, region,
 * address, contact, phone, remark and watermarked site photos. User actions go to the presenter
 * through loadInspection, saveCompanies, loadSubProcedure and submitInspectionForm, and the
 * presenter answers through the view methods showCompanies, showUploadResult, showInspectionForm
 * and onEmpty. The chosen region is kept in three fields: the deepest level's code, and the names
 * and codes of every level joined with "####". The location fetched on each resume feeds the photo
 * watermark.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.callback.RegionChangeListener;
import cn.lanvelin.vientiane.modular.dialog.entity.BaseRegionEntity;
import cn.lanvelin.vientiane.modular.dialog.ui.AddressDialogFragment;
import cn.lanvelin.vientiane.modular.dialog.ui.CompanyPickerDialog;
import cn.lanvelin.vientiane.modular.login.entity.UserEntity;
import cn.lanvelin.vientiane.modular.visualization.contract.InspectionContract;
import cn.lanvelin.vientiane.modular.visualization.entity.ConstructDetail;
import cn.lanvelin.vientiane.modular.visualization.entity.InspectionInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.modular.visualization.presenter.ConstructInspectionPresenter;
import cn.lanvelin.vientiane.modular.visualization.watermark.WatermarkCamera;
import cn.lanvelin.vientiane.modular.visualization.watermark.model.WatermarkConfig;
import cn.lanvelin.vientiane.modular.visualization.watermark.model.WatermarkStyle;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.DialogUtils;
import cn.lanvelin.vientiane.util.LocationUtils;
import cn.lanvelin.vientiane.util.PermissionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.HorizontalAddImageView;
import cn.lanvelin.vientiane.widget.MeasuredGridView;
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker;

import com.amap.api.location.AMapLocation;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：发起报检页面
 */
public class ConstructInspectionActivity extends BaseMvpActivity implements InspectionContract.View2,
        CompanyPickerDialog.CompanySelectListener, RegionChangeListener, CustomDatePicker.OnDateSelectedListener {

    /**
     * 选择图片的请求码
     */
    public static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.scene_gv)
    MeasuredGridView scene_gv;
    /**
     * 现场照片
     */
    @BindView(R.id.recycler_photo)
    HorizontalAddImageView recycler_photo;
    /**
     * 施工方
     */
    @BindView(R.id.company_name)
    TextView company_name;
    /**
     * 报检时间
     */
    @BindView(R.id.inspection_time)
    TextView inspection_time;
    /**
     * 工程地址
     */
    @BindView(R.id.edit_address)
    EditText edit_address;
    /**
     * 工地联系人
     */
    @BindView(R.id.edit_contact)
    EditText edit_contact;
    /**
     * 联系方式
     */
    @BindView(R.id.edit_tell)
    EditText edit_tell;
    /**
     * 报检名称
     */
    @BindView(R.id.inspection_name)
    EditText inspection_name;
    /**
     * Remark text: filled by showInspectionForm and read unchanged on submit.
     */
    @BindView(R.id.ed_remark)
    EditText ed_remark;
    /**
     * 省市区域
     */
    @BindView(R.id.edit_address_region)
    TextView edit_address_region;
    /**
     * 所选区域中最末一级的编码
     */
    private String regionCode;
    /**
     * 报检前的请求参数
     */
    private long projectId;
    /**
     * Read from the bundle key "partionId"; stays 0 when no bundle was passed.
     */
    private long partitionId;
    /**
     * Null when the intent carries no bundle; passed straight through on submit.
     */
    private String subProcedureId;
    /**
     * Non-null only when the caller passed a parcelable under "object"; afterViews sends it to the
     * presenter.
     */
    private InspectionInfoEntity inspectionInfo;

    /**
     * AOI name or street from the latest location fix; while it is null or empty, the watermark
     * leaves out its location line.
     */
    private String locationAddress;
    /**
     * Set in afterViews when existing inspection info arrived, and sent with the submission.
     */
    private boolean hasInspectionInfo = false;
    /**
     * Names of each chosen level joined with "####", e.g. province P and city C give "P####C".
     */
    private String regionNames;
    /**
     * 选择时间
     */
    private CustomDatePicker dateTimePicker;
    /**
     * 选择公司对话框
     */
    private CompanyPickerDialog companyPicker;
    /**
     * Codes matching regionNames level by level in the same "####"-joined form, e.g. "11####1101".
     */
    private String regionCodes;


    /**
     * The base activity calls this to get its presenter, which getFilterParams builds bound to
     * this view.
     */
    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without the bundle, the ids keep their defaults and inspectionInfo stays null, so
        // afterViews skips the preload.
        Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        if (bundle != null) {
            inspectionInfo = (InspectionInfoEntity) bundle.getParcelable("object");
            projectId = bundle.getLong("projectId");
            partitionId = bundle.getLong("partionId");
            subProcedureId = bundle.getString("subProcedureId");
        }
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("发起报检");
        String beginDate = DateUtils.getCurrentTime();
        // Upper bound for the time picker, worked out by DateUtils from the current time.
        String afterYearDate = DateUtils.formatTime(DateUtils.offsetTime(1, 100));
        // Lets the picker choose from now up to that bound; the picked value comes back through
        // onDateSelected.
        dateTimePicker = new CustomDatePicker(getContext2(), this, beginDate, afterYearDate);
        companyPicker = CompanyPickerDialog.newInstance();
        // The picker needs its context and listener set before showCompanies can call show on it.
        companyPicker.setContext(getContext2());
        companyPicker.setCompanySelectListener(this);
    }

    @Override
    protected void afterViews() {
        // Runs after the views are bound, so the presenter can fill the form back through
        // showInspectionForm.
        if (inspectionInfo != null) {
            hasInspectionInfo = true;
            ((InspectionContract.Presenter) presenter).saveInspection(inspectionInfo);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Adding a photo goes to the camera after the storage permission check; previewing opens
        // PhotoSeeActivity.
        recycler_photo.setCallback(new HorizontalAddImageView.Callback() {
            @Override
            public void onAddClick() {
                requestStoragePermissionThenCapture();
            }

            @Override
            public void onPreview(String url) {
                // PhotoSeeActivity gets a single-item list under "select_list", so the preview
                // shows only the tapped image.
                ArrayList<String> arr = new ArrayList<>();
                arr.add(url);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("select_list", arr);
                startActivityWithBundle(PhotoSeeActivity.class, bundle);
            }

            @Override
            public void onDelete(int position) {

            }
        });
        // Each of these clicks is handled by the switch in onClick.
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.layout_company).setOnClickListener(this);
        findViewById(R.id.layout_time).setOnClickListener(this);
        edit_address_region.setOnClickListener(this);
        // 只接受每个字符都通过校验的输入
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Checks each character of the inserted chunk: if any one fails
                // StringUtils.isValidChar, the whole chunk is replaced with "". So pasting "ab?"
                // inserts nothing when "?" is rejected.
                int i = 0;
                int len = source.length();
                for (; i < len; i++) {
                    if (!StringUtils.isValidChar(source.charAt(i))) {
                        return "";
                    }
                }
                return source;
            }
        };
        // setFilters replaces the view's whole filter array, so this filter is the only one on
        // edit_address.
        edit_address.setFilters(new InputFilter[]{filter});
    }

    /**
     * Builds the presenter used by createPresenter; every later presenter call casts it to
     * InspectionContract.Presenter.
     */
    protected InspectionContract.Presenter getFilterParams() {
        return new ConstructInspectionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_constructinspection;
    }

    @Override
    public void onClick(View view) {
        // super runs first so the base activity can handle its own views before this switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_title_left_layout:
                finish();
                break;
            case R.id.btn_submit:
                // 发起报检的请求
                String remark = ed_remark.getText().toString();
                String address = edit_address.getText().toString();
                String inspectionName = inspection_name.getText().toString();
                String inspectionTime = inspection_time.getText().toString();
                String tell = edit_tell.getText().toString();
                String contact = edit_contact.getText().toString();
                List<UploadResultEntity> data = recycler_photo.getData();
                ((InspectionContract.Presenter) presenter).submitInspectionForm(regionCode, regionCodes, regionNames, contact, tell, inspectionName, inspectionTime,
                        address, remark, data, subProcedureId, projectId,
                        partitionId, hasInspectionInfo);
                break;
            case R.id.layout_company:
                // 加载施工方列表
                ((InspectionContract.Presenter) presenter).loadInspection(projectId);
                break;
            case R.id.layout_time:
                // 选择报检时间
                String dateTime = DateUtils.formatTime(System.currentTimeMillis());
                dateTimePicker.show(dateTime);
                break;
            case R.id.edit_address_region:
                // 选择省市区域
                AddressDialogFragment frag2 = AddressDialogFragment.newInstance();
                frag2.setOnAddressSelectedListener(this);
                frag2.setTransaction(getSupportFragmentManager().beginTransaction());
                frag2.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showCompanies(List<VisualizationCompanyEntity> companies) {
        // Passes the loaded list together with the presenter's current selection, so the picker
        // can show what is already chosen.
        companyPicker.setData(companies, ((InspectionContract.Presenter) presenter).getCompanies());
        companyPicker.show();
    }

    @Override
    public void onEmpty() {
        // Reports success, returns RESULT_OK to the caller and closes the screen.
        showMessage("报检信息提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showUploadResult(UploadResultEntity result, String filePath) {
        // Appends the uploaded photo to the strip whose data is read on submit.
        recycler_photo.addItem(result);
    }


    @Override
    public void showInspectionForm(String name, List<String> imgs, List<UploadResultEntity> imgList, StringBuilder companyName, String inspectionTime, String regionCode, String regionName, String address, String contact, String tel, String remark) {
        // Keeps the joined region strings, so a submit without picking again sends them back
        // unchanged.
        this.regionNames = regionName;
        this.regionCodes = regionCode;
        inspection_name.setText(name);
        company_name.setText(companyName);
        inspection_time.setText(inspectionTime);
        edit_address.setText(address);
        edit_contact.setText(contact);
        edit_tell.setText(tel);
        ed_remark.setText(remark);
        recycler_photo.setNewData(imgList);
        // Removes the "####" separators for display, e.g. "P####C####D" becomes "PCD". A null or
        // empty value is shown as it is.
        String newRegionName = StringUtils.isEmpty(regionName) ? regionName : regionName.replaceAll("####", "");
        edit_address_region.setText(newRegionName);
    }

    @Override
    public void showConstructDetail(ConstructDetail detail) {
        // 无效方法
    }

    /**
     * 请求存储权限后拍照
     */
    public void requestStoragePermissionThenCapture() {
        // When either storage permission is missing, it asks for both through Acp and opens the
        // camera only after they are granted.
        if (!PermissionUtils.hasAllPermissions(ConstructInspectionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AcpListener mPermissionListener = new AcpListener() {
                @Override
                public void onGranted() {
                    takeWatermarkedPhoto();
                }

                @Override
                public void onDenied(List<String> deniedList) {
                    ToastUtil.showToast("您禁止了访问存储的权限");
                }
            };
            Acp.getInstance(ConstructInspectionActivity.this).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .build(), mPermissionListener);
        } else {
            takeWatermarkedPhoto();
        }
    }

    /**
     * 获取当前位置，用于照片水印
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the watermark address is refreshed after returning from other
        // screens, including the camera.
        LocationUtils.requestLocation(new LocationUtils.LocationCallback() {
            @Override
            public void onSuccess(AMapLocation result) {
                // Prefers the area-of-interest name and falls back to the street when that is
                // empty.
                locationAddress = result.getAoiName();
                if (StringUtils.isEmpty(locationAddress)) {
                    locationAddress = result.getStreet();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * 调用带水印的相机拍照
     */
    void takeWatermarkedPhoto() {

        // The lambda builds the watermark config for WatermarkCamera, which start then launches.
        new WatermarkCamera(this, 1, () -> {
            WatermarkConfig config = new WatermarkConfig();
            // The first line reads "identityTypeName：account name" and is added only when a user
            // is cached under "user".
            String user = PreferenceCache.getString("identityTypeName");
            UserEntity entity = PreferenceCache.getObject("user", UserEntity.class);
            if (entity != null) {
                config.lines.add(user + "：" + entity.getAcctName());
            }
            Date date = new Date(System.currentTimeMillis());
            config.lines.add("时间：" + DateUtils.formatDate(date));
            if (!StringUtils.isEmpty(locationAddress)) {
                config.lines.add("拍摄于：" + locationAddress);
            }
            // Text size 20, anchored at the bottom left, below the user, time and optional
            // location lines.
            config.textSize = 20;
            config.alignment = WatermarkStyle.WatermarkAlignment.BOTTOM_LEFT;
            return config;

        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return early, before super.onActivityResult is reached.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (REQUEST_PICK_IMAGE == requestCode) {
            // Only the first path in "picker_result" is uploaded.
            List<String> stringArrayList = data.getStringArrayListExtra("picker_result");
            if (!CollectionUtils.isCollectionEmpty(stringArrayList)) {
                uploadImageFile(stringArrayList.get(0));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传图片的请求
     *
     * @param path 图片的地址
     */
    void uploadImageFile(final String path) {
        // The loading dialog is shown only once reading is allowed. The presenter's
        // loadSubProcedure handles the upload, which later arrives in showUploadResult.
        if (!PermissionUtils.hasAllPermissions(ConstructInspectionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AcpListener mPermissionListener = new AcpListener() {
                @Override
                public void onGranted() {
                    DialogUtils.showLoading(ConstructInspectionActivity.this, "上传中....");
                    ((InspectionContract.Presenter) presenter).loadSubProcedure(path);
                }

                @Override
                public void onDenied(List<String> deniedList) {
                    ToastUtil.showToast("您禁止SD的权限");
                }
            };
            Acp.getInstance(ConstructInspectionActivity.this).request(new
                    AcpOptions.Builder().setPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                    .build(), mPermissionListener);
        } else {
            DialogUtils.showLoading(ConstructInspectionActivity.this, "上传中....");
            ((InspectionContract.Presenter) presenter).loadSubProcedure(path);
        }

    }

    @Override
    public void onCompaniesSelected(List<VisualizationCompanyEntity> companies) {
        // Joins the company names with commas, then removes the trailing comma: "A", "B" gives
        // "A,B," and then "A,B". Null clears the label, and that null still goes to the presenter.
        if (companies != null) {
            StringBuilder sb = new StringBuilder();
            for (VisualizationCompanyEntity entity : companies) {
                sb.append(entity.getUndertakerCompany());
                sb.append(",");
            }
            if (sb.length() > 1) {
                sb.delete(sb.length() - 1, sb.length());
            }
            company_name.setText(sb);
        } else {
            company_name.setText("");
        }
        ((InspectionContract.Presenter) presenter).saveCompanies(companies);
    }

    @Override
    public void onDateSelected(String time) {
        // Shows the picked time; the text is read back on submit as the inspection time.
        inspection_time.setText(time);
    }

    @Override
    public void onRegionChanged(BaseRegionEntity province, BaseRegionEntity city, BaseRegionEntity district, BaseRegionEntity town) {
        // Clears the earlier selection. regionCode is not cleared here, and only the city,
        // district and town levels set it.
        regionNames = "";
        regionCodes = "";
        String region = "";
        // Example: province P(11), city C(1101) and district D(110101) give the label "PCD",
        // regionNames "P####C####D", regionCodes "11####1101####110101" and regionCode "110101".
        if (province != null) {
            regionNames = province.getRegionName();
            region = province.getRegionName();
            regionCodes = String.valueOf(province.getRegionCode());
        }
        if (city != null) {
            regionCode = String.valueOf(city.getRegionCode());
            region = region + city.getRegionName();
            regionNames = regionNames + "####" + city.getRegionName();
            regionCodes = regionCodes + "####" + city.getRegionCode();
        }
        if (district != null) {
            regionCode = String.valueOf(district.getRegionCode());
            region = region + district.getRegionName();
            regionNames = regionNames + "####" + district.getRegionName();
            regionCodes = regionCodes + "####" + district.getRegionCode();
        }
        if (town != null) {
            regionCode = String.valueOf(town.getRegionCode());
            region = region + town.getRegionName();
            regionNames = regionNames + "####" + town.getRegionName();
            regionCodes = regionCodes + "####" + town.getRegionCode();
        }
        // The label shows the names run together with no separator, while the fields keep the
        // "####"-joined forms for submission.
        edit_address_region.setText(region);
    }

}
