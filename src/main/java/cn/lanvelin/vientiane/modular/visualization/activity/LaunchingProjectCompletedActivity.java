/*
 * Collects a completion-invitation form for one project process and hands it to a
 * ConsultationPresenter, which is used through UploadContract.Presenter. The form covers time,
 * region, street address, remark, contact name and phone, invited companies and watermarked
 * photos. initData reads the project ids from the "ACTIVITY_BUNDLE" extra and builds the time
 * picker and company dialog. Pickers, dialogs and the location callback report back through
 * listener methods, which fill fields (regionCode, regionCodes, regionNames, locationName) and
 * views that the send_review click later reads in one pass. Photos go from the storage-permission
 * check to the watermark camera, then onActivityResult, then the presenter, and finally
 * showUploadResult appends them to the photo strip.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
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
import cn.lanvelin.vientiane.modular.login.entity.UserEntity;
import cn.lanvelin.vientiane.modular.visualization.contract.UploadContract;
import cn.lanvelin.vientiane.modular.visualization.presenter.ConsultationPresenter;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.modular.visualization.watermark.WatermarkCamera;
import cn.lanvelin.vientiane.modular.visualization.watermark.model.WatermarkConfig;
import cn.lanvelin.vientiane.modular.visualization.watermark.model.WatermarkStyle;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.util.LocationUtils;
import cn.lanvelin.vientiane.util.PermissionUtils;
import cn.lanvelin.vientiane.util.DialogUtils;
import cn.lanvelin.vientiane.widget.HorizontalAddImageView;
import cn.lanvelin.vientiane.widget.dateview.CustomDatePicker;

import com.amap.api.location.AMapLocation;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vite.rxbus.RxBus;

/**
 * 发起竣工邀请
 */
public class LaunchingProjectCompletedActivity extends BaseMvpActivity implements RegionChangeListener, CompanyPickerDialog.CompanySelectListener, UploadContract.View2, CustomDatePicker.OnDateSelectedListener {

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
    @BindView(R.id.send_review)
    TextView send_review;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.tv_contact)
    EditText tv_contact;
    @BindView(R.id.tv_contact_tell)
    EditText tv_contact_tell;

    /**
     * Region codes from province down to the deepest chosen level, joined with "####", for example
     * "11####1101". It is rebuilt from "" on every onRegionChanged and stays null until a region
     * is first chosen.
     */
    private String regionCodes;
    /**
     * Region names in the same order and with the same "####" joining as regionCodes.
     */
    private String regionNames;
    /**
     * Code of the deepest chosen level below province. It is null until a choice includes at least
     * a city, and it keeps its earlier value when a later choice has no city.
     */
    private String regionCode;
    /**
     * Built once in initData and shown each time the time row is clicked; its selection arrives in
     * onDateSelected.
     */
    private CustomDatePicker timePicker;
    @BindView(R.id.company_num)
    TextView company_num;

    /**
     * 选择邀请单位Dialog
     */
    private CompanyPickerDialog companyDialog;
    @BindView(R.id.recycler_photo)
    HorizontalAddImageView recycler_photo;

    @Override
    protected Presenter createPresenter() {
        // The presenter's concrete type comes from getFilterParams, so onClick and the callbacks
        // cast the base presenter field to UploadContract.Presenter.
        return getFilterParams();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is requested again on every resume, so locationName is refreshed for the next
        // watermark. onStart and onError do nothing, and a failed request leaves the previous
        // value in place.
        LocationUtils.requestLocation(new LocationUtils.LocationCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                // Prefers the area-of-interest name and falls back to the street when it is empty.
                locationName = aMapLocation.getAoiName();
                if (StringUtils.isEmpty(locationName)) {
                    locationName = aMapLocation.getStreet();
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    protected UploadContract.Presenter getFilterParams() {
        return new ConsultationPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The starter must supply this bundle, because a null bundle makes the next line throw.
        // Keys that are absent read as 0 for the ids and as null for the title.
        Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        projectProcessId = bundle.getLong("projectProcessId");
        projectId = bundle.getLong("projectId");
        setMainTitle(bundle.getString("projectName"));
        setTitleLeftImageRes(R.mipmap.btn_back_white);

        String now = DateUtils.getNowTime();
        String endTime = DateUtils.formatTime(DateUtils.offsetTime(1, 100));
        // The picker's bounds are the current time string and a string formatted from
        // DateUtils.offsetTime(1, 100).
        timePicker = new CustomDatePicker(getContext2(), this, now, endTime);
        companyDialog = CompanyPickerDialog.newInstance();
        companyDialog.setContext(getContext2());
        // Registers this activity so that confirmed company choices come back to
        // onCompaniesSelected.
        companyDialog.setCompanySelectListener((CompanyPickerDialog.CompanySelectListener) this);
        send_review.setText("发起竣工邀请");

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The back layout is not in the @OnClick id list, so it is wired here to reach the same
        // onClick switch.
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        recycler_photo.setCallback(new HorizontalAddImageView.Callback() {
            @Override
            public void onAddClick() {
                // Adding a photo only starts the permission check. The camera opens from there,
                // and the upload follows in onActivityResult.
                requestStoragePermission();
            }

            @Override
            public void onPreview(String path) {
                // The preview screen receives a one-item list under "select_list".
                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("select_list", list);
                startActivityWithBundle(PhotoSeeActivity.class, bundle);
            }

            @Override
            public void onDelete(int position) {
            }
        });

        // If any character of the inserted text fails StringUtils.isAllowedChar, the filter
        // returns "" and the whole insertion is dropped. For example, if one character of a
        // three-character paste fails, none of the three is inserted. Returning source keeps the
        // text as typed.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            int len = source.length();
            for (int i = 0; i < len; i++) {
                if (!StringUtils.isAllowedChar(source.charAt(i))) {
                    return "";
                }
            }
            return source;
        };
        // setFilters replaces the view's whole filter array, so any filters set on review_address
        // before this call no longer apply.
        review_address.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onDateSelected(String time) {
        review_time.setText(time);
    }

    @Override
    @OnClick({R.id.time_choose_layout, R.id.company_num_layout, R.id.send_review, R.id.review_address_region})
    public void onClick(View view) {
        // The base class handles the click first, and then the switch acts on the ids bound above
        // and the back layout.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_title_left_layout:
                finish();
                break;
            case R.id.company_num_layout:
                ((UploadContract.Presenter) presenter).loadUploadRecord(projectId);
                break;
            case R.id.send_review:
                // Every field is read as raw text with no checks here. regionCode, regionCodes and
                // regionNames are still null if no region was chosen.
                String review_address_txt = review_address.getText().toString();
                String remark_txt = remark.getText().toString();
                String review_time_txt = review_time.getText().toString();
                String tv_contact_txt = tv_contact.getText().toString();
                String tv_contact_tell_txt = tv_contact_tell.getText().toString();
                List<UploadResultEntity> entities = recycler_photo.getData();
                ((UploadContract.Presenter) presenter).submitUploadForm(regionCode, regionCodes, regionNames, review_address_txt, remark_txt, review_time_txt, tv_contact_txt, tv_contact_tell_txt, projectId, projectProcessId, entities);
                break;
            case R.id.time_choose_layout:
                // Opens the picker positioned at the current time.
                timePicker.show(DateUtils.formatTime(System.currentTimeMillis()));
                break;
            case R.id.review_address_region:
                // A new dialog is made on each click, and the chosen levels return through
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
        showMessage("发起竣工邀请成功");
        RxBus.a("RefreshTechnicalDetail", null);
        finish();
    }

    @Override
    public void showCompanies(List<VisualizationCompanyEntity> companies) {
        // The dialog receives the full list together with the selection the presenter holds from
        // the last saveCompanies call.
        companyDialog.setData(companies, ((UploadContract.Presenter) presenter).getCompanies());
        companyDialog.show();
    }

    @Override
    public void showUploadResult(UploadResultEntity resultEntity, String filePath) {
        // Appends the uploaded result to the photo strip, whose getData feeds the send request.
        // filePath is not used.
        recycler_photo.addItem(resultEntity);
    }

    @Override
    public void onCompaniesSelected(List<VisualizationCompanyEntity> companies) {
        // Shows the chosen company names joined by commas, for example two companies A and B give
        // "A,B". The trailing comma is removed, so a single company X shows "X", and an empty list
        // shows "".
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
        ((UploadContract.Presenter) presenter).saveCompanies(companies);
    }

    @Override
    public void onRegionChanged(BaseRegionEntity province, BaseRegionEntity city, BaseRegionEntity district, BaseRegionEntity avenue) {
        // Rebuilds all region state from the levels given. For example, province P (code 1) and
        // city C (code 2) give the display "PC", regionNames "P####C", regionCodes "1####2" and
        // regionCode "2". With a null province and a city C, both joined strings start with
        // "####".
        String result = "";
        regionNames = "";
        regionCodes = "";
        if (province != null) {
            result = province.getRegionName();
            regionNames = province.getRegionName();
            regionCodes = String.valueOf(province.getRegionCode());
        }
        if (city != null) {
            regionCode = String.valueOf(city.getRegionCode());
            result += city.getRegionName();
            regionNames += ("####" + city.getRegionName());
            regionCodes += ("####" + String.valueOf(city.getRegionCode()));
        }
        if (district != null) {
            regionCode = String.valueOf(district.getRegionCode());
            result += district.getRegionName();
            regionNames += ("####" + district.getRegionName());
            regionCodes += ("####" + String.valueOf(district.getRegionCode()));
        }
        if (avenue != null) {
            regionCode = String.valueOf(avenue.getRegionCode());
            result += avenue.getRegionName();
            regionNames += ("####" + avenue.getRegionName());
            regionCodes += ("####" + String.valueOf(avenue.getRegionCode()));
        }
        review_address_region.setText(result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launching_completed;
    }

    /**
     * Request code passed to the watermark camera and matched in onActivityResult.
     */
    public static final int PICK_PHOTO_REQUEST = 1;

    /**
     * 请求文件存储权限
     */
    public void requestStoragePermission() {

        // If both storage permissions are already held, the camera opens at once. Otherwise Acp
        // asks for them, and the camera opens only if they are granted.
        if (PermissionUtils.hasAllPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showWatermarkCamera();
            return;
        }
        Acp.getInstance(LaunchingProjectCompletedActivity.this)
                .request(
                        new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                showWatermarkCamera();
                            }

                            @Override
                            public void onDenied(List<String> deniedList) {
                                ToastUtil.showToast("您禁止了访问存储的权限");
                            }
                        });
    }

    /**
     * 启动水印相机
     */
    void showWatermarkCamera() {

        // The lambda builds the watermark text: the identity type and account name when a user is
        // cached, then the capture time, then the shooting location when locationName is
        // non-empty. It uses caption alignment.
        new WatermarkCamera(this, PICK_PHOTO_REQUEST, () -> {
            WatermarkConfig config = new WatermarkConfig();
            String identityTypeName = PreferenceCache.getString("identityTypeName");
            UserEntity userEntity = PreferenceCache.getObject("user", UserEntity.class);
            if (userEntity != null) {
                config.lines.add(identityTypeName + "：" + userEntity.getAcctName());
            }

            Date now = new Date(System.currentTimeMillis());
            config.lines.add("时间：" + DateUtils.formatDate(now));

            if (!StringUtils.isEmpty(locationName)) {
                config.lines.add("拍摄于：" + locationName);
            }

            config.alignment = WatermarkStyle.WatermarkAlignment.CAPTION;
            return config;

        }).start();
    }

    /**
     * Written by the location callback and read when the watermark text is built. It is null until
     * the first successful location.
     */
    private String locationName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return early, and in that case super.onActivityResult is skipped as well.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (PICK_PHOTO_REQUEST == requestCode) {
            // An OK result is assumed to carry an intent. Only the first returned path is
            // uploaded.
            List<String> pathList = data.getStringArrayListExtra("picker_result");
            if (!CollectionUtils.isCollectionEmpty(pathList)) {
                uploadImage(pathList.get(0));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 图片上传
     */
    void uploadImage(String filePath) {
        /*
          判断读取SD的权限
         */
        boolean hasSdCardPermission = PermissionUtils.hasAllPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Read permission is checked again before the upload. The loading dialog is shown first,
        // and then the presenter's deleteUpload receives the file path. If permission is missing,
        // the same two steps run only after Acp reports it granted.
        if (hasSdCardPermission) {
            DialogUtils.showLoading(this, "上传中....");
            ((UploadContract.Presenter) presenter).deleteUpload(filePath);
        } else {
            Acp.getInstance(LaunchingProjectCompletedActivity.this)
                    .request(new AcpOptions.Builder()
                            .setPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                            .build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            //-------------------权限申请成功--------------
                            DialogUtils.showLoading(LaunchingProjectCompletedActivity.this, "上传中....");
                            ((UploadContract.Presenter) presenter).deleteUpload(filePath);
                        }

                        @Override
                        public void onDenied(List<String> deniedList) {
                            ToastUtil.showToast("您禁止SD的权限");
                        }
                    });
        }
    }
}
