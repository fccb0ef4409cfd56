/*
 * Collects one goods line for a comparison enquiry: attribute choices built from a template, a
 * count, a remark and uploaded photos, and stores it in EnquiryDemandCache. afterViews reads the
 * mode and ids from the bundle. In edit mode it copies the cached good, then asks the presenter
 * for the template by id, and showTemplate fills the list from that template. Row taps open
 * EnquiryCompareGoodsSelectAttrsActivity, and the chosen index comes back through
 * onActivityResult. saveGoods validates the rows and sends the built template to the presenter,
 * and showGoodsAttrs writes the finished good into the cache and closes with OK. goodsAdapter
 * exists only after showTemplate has run, and saving, row taps and showGoodsAttrs all read it.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.EnquiryAttachmentAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.EnquiryGoodsAttrsAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.CompareTemplateContract;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryAttachmentModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryCompareTemplateModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryDemandGoodModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GetGoodsAttrsStrEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GoodsAttrsViewModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.menu.EnquiryDemandCache;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.CompareTemplatePresenter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.presenter.EnquiryAttrMapper;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoPickerActivity;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.util.ActivityStack;
import cn.lanvelin.vientiane.util.DialogUtils;
import cn.lanvelin.vientiane.util.PermissionUtils;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 比价单新增物资
 */
public class EnquiryCompareAddGoodsActivity extends BaseMvpActivity implements CompareTemplateContract.View2, EnquiryGoodsAttrsAdapter.OnItemClickListener {
    /**
     * 活动的模式
     */
    public static final String KEY_TYPE = "type";
    /**
     * 新增
     */
    public static final int MODE_ADD = 1;
    /**
     * 修改
     */
    public static final int MODE_EDIT = 2;
    /**
     * 请求添加商品图片
     */
    public static final int REQUEST_PICK_PHOTO = 1;
    /**
     * 请求选择商品物资信息
     */
    public static final int REQUEST_SELECT_ATTRS = 2;

    /**
     * Holds the attribute rows from goodsAdapter; the count field, remark and attachment grid sit
     * in footerView below them.
     */
    private ListView listContent;
    private ImageView reduceButton;
    private ImageView addButton;
    private TextView saveButton;
    private TextView remarkInput;
    private EditText goodsCountInput;
    /**
     * Attachment records built from upload results, kept in step with uploadedPaths:
     * showUploadResult inserts into both at index 0, so entry i in each belongs to the same
     * upload, newest first.
     */
    private List<EnquiryAttachmentModel> attachments;
    /**
     * Local file paths of uploaded images; attachmentAdapter draws the grid straight from this
     * list, and the list is handed to the cache alongside the good.
     */
    private List<String> uploadedPaths;
    /**
     * Template given to showTemplate; its name supplies the goods name and it is the base that
     * buildSelectedTemplate works from.
     */
    private EnquiryCompareTemplateModel templateModel;
    private EnquiryGoodsAttrsAdapter goodsAdapter;
    private EnquiryAttachmentAdapter attachmentAdapter;
    private View footerView;
    /**
     * Cache index of the good being edited, read from ParamKeys.POSITION; -1 when the key is
     * absent, which skips both the edit-mode load and the edit-mode cache update.
     */
    private int goodsId;
    /**
     * MODE_ADD or MODE_EDIT; a bundle without KEY_TYPE gives 0, which matches neither, so nothing
     * is loaded from or stored in the cache in that case.
     */
    private int mode;
    /**
     * Passed through untouched and handed back in the result intent built by showGoodsAttrs.
     */
    private int templateGroupId = -1;
    private GridView gridAttachment;
    /**
     * Attribute choices for this good: loaded from the cache in edit mode so showTemplate can
     * preselect rows, then rebuilt in saveGoods from the current rows.
     */
    private EnquiryCompareTemplateModel goodsAttrTemplate;

    @Override
    protected Presenter createPresenter() {
        return createTemplatePresenter();
    }

    protected CompareTemplateContract.Presenter createTemplatePresenter() {
        return new CompareTemplatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enquiry_compare_add_goods;
    }

    @Override
    protected void initData() {
        ActivityStack.getInstance().addActivity(this);
        setMainTitle("新增询价物资");
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        listContent = (ListView) findViewById(R.id.lst_content);
        listContent.setDivider(null);
        // Inflated with listContent as parent but not attached, so the ListView's layout params
        // apply; it is added as a footer in afterViews.
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_enquir_compare_addgoods_footer, listContent, false);
        reduceButton = (ImageView) footerView.findViewById(R.id.iv_reduce);
        addButton = (ImageView) footerView.findViewById(R.id.iv_add);
        goodsCountInput = (EditText) footerView.findViewById(R.id.tv_number);
        saveButton = (TextView) findViewById(R.id.tv_save_goods);
        remarkInput = (EditText) footerView.findViewById(R.id.edit_remark);
        gridAttachment = (GridView) footerView.findViewById(R.id.grid_attachment);
    }

    @Override
    protected void initListeners() {
        addButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onTitleLeftClick(View v) {
        // Returns OK without an intent, so on this path the caller gets no templateGroupId extra,
        // unlike after a save.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void afterViews() {
        // Added here, before showTemplate sets the adapter, because older ListView versions accept
        // footers only before an adapter is set.
        listContent.addFooterView(footerView);
        Bundle bundle = getActivityBundle();
        // Adding is the default when there is no bundle; templateId then stays -1 and the screen
        // closes.
        mode = MODE_ADD;
        int templateId = -1;
        if (bundle != null) {
            mode = bundle.getInt(KEY_TYPE);
            templateId = bundle.getInt("templateId", -1);
            templateGroupId = bundle.getInt("templateGroupId", -1);
            goodsId = bundle.getInt(ParamKeys.POSITION, -1);
        }
        EnquiryDemandGoodModel goodModel = null;
        if (mode == MODE_ADD) {
            DialogUtils.showLoading(this, "加载中....");
        } else if (mode == MODE_EDIT) {
            saveButton.setText("确认修改");
            if (goodsId != -1) {
                // The cached lists are copied into new ArrayLists, so attachments added on this
                // screen do not touch the cached lists until showGoodsAttrs stores the good.
                goodModel = EnquiryDemandCache.getInstance().getGood(goodsId);
                List<EnquiryAttachmentModel> cachedAttachments = goodModel.getEnquiryGoodsAttachmentList();
                if (cachedAttachments != null) {
                    attachments = new ArrayList<>(cachedAttachments);
                }
                List<String> cachedPaths = EnquiryDemandCache.getInstance().getAttrList(goodsId);
                if (cachedPaths != null) {
                    uploadedPaths = new ArrayList<>(cachedPaths);
                }
                goodsAttrTemplate = goodModel.getGoodsAttrTemplate();
            }
        }
        // finish() does not return from this method, so the lists and the attachment adapter below
        // are still created when templateId is missing.
        if (templateId == -1) {
            finish();
        } else {
            ((CompareTemplateContract.Presenter) presenter).selectStep(templateId);
        }
        // Both lists must be non-null before showUploadResult inserts into them and before the
        // grid adapter is built on uploadedPaths.
        if (uploadedPaths == null) {
            uploadedPaths = new ArrayList<>();
        }
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        if (goodModel != null) {
            remarkInput.setText(goodModel.getMemo());
            goodsCountInput.setText(goodModel.getGoodsCount());
        }
        attachmentAdapter = new EnquiryAttachmentAdapter(this, uploadedPaths, gridAttachment);
        gridAttachment.setAdapter(attachmentAdapter);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_add:
                // Empty or non-numeric input counts as 0, so a tap on plus then shows 1.
                goodsCountInput.setText(String.valueOf(getGoodsCount() + 1));
                break;
            case R.id.iv_reduce:
                int s = getGoodsCount();
                // The count never goes below zero: 3 becomes 2, while 0 or a typed -5 becomes 0.
                if (s < 1) {
                    s = 0;
                } else {
                    s--;
                }
                goodsCountInput.setText(String.valueOf(s));
                break;
            case R.id.tv_save_goods:
                saveGoods();
                break;
        }
    }

    /**
     * Reads the count field as an int: "12" gives 12, while empty text or text that is not an
     * integer, such as "1.5" or "abc", gives 0.
     */
    private int getGoodsCount() {
        int s = 0;
        if (!TextUtils.isEmpty(goodsCountInput.getText())) {
            try {
                s = Integer.parseInt(goodsCountInput.getText().toString());
            } catch (NumberFormatException e) {
                s = 0;
            }
        }
        return s;
    }

    private synchronized void saveGoods() {
        // The rows come from goodsAdapter, so this relies on showTemplate having already run.
        List<GoodsAttrsViewModel> models = goodsAdapter.getItems();
        if (!((CompareTemplateContract.Presenter) presenter).validateAttrs(models, goodsCountInput.getText().toString())) {
            return;
        }
        // The template is rebuilt from the current row choices, so it reflects any selections
        // changed after loading.
        goodsAttrTemplate = EnquiryAttrMapper.buildSelectedTemplate(templateModel, models);
        // Compared with the cached goods, with goodsId passed along; on a match nothing is sent to
        // the presenter.
        if (EnquiryDemandCache.getInstance().hasDuplicate(goodsId, goodsAttrTemplate)) {
            ToastUtil.showToast("你已经添加过该商品");
            return;
        }
        ((CompareTemplateContract.Presenter) presenter).saveTemplate(goodsAttrTemplate);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position) {
        GoodsAttrsViewModel model = goodsAdapter.getModel(position);
        GoodsAttrsViewModel.Selector selector = model.getSelector();
        // The option strings for a row are stored on its model under R.id.children, so
        // extractAttrValues runs only on the first tap of each row.
        ArrayList<String> values = (ArrayList<String>) model.getValue(R.id.children);
        if (values == null) {
            values = EnquiryAttrMapper.extractAttrValues(selector.getSelectList());
            model.putValue(R.id.children, values);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(ParamKeys.POSITION, position);
        bundle.putInt(ParamKeys.SELECT_INDEX, selector.getSelectIndex());
        bundle.putStringArrayList(ParamKeys.DATA, values);
        // The picker receives the row position, the current selection and the options; it returns
        // the position and the chosen index, which onActivityResult applies through
        // setSelectIndex.
        startActivityForResultWithBundle(this, EnquiryCompareGoodsSelectAttrsActivity.class, REQUEST_SELECT_ATTRS, bundle);
    }

    @Override
    public void showTemplate(EnquiryCompareTemplateModel model) {
        this.templateModel = model;
        // In edit mode goodsAttrTemplate holds the earlier choices used to preselect rows; in add
        // mode it is null.
        List<GoodsAttrsViewModel> models = EnquiryAttrMapper.buildViewModels(model, goodsAttrTemplate);
        goodsAdapter = new EnquiryGoodsAttrsAdapter(models);
        goodsAdapter.setOnItemClickListener(this);
        listContent.setAdapter(goodsAdapter);
    }

    @Override
    public void showTitle(String text) {
        DialogUtils.dismissLoading();
        ToastUtil.showToast(text);
        // Besides showing the message, this greys out and disables the save button, so the user
        // can no longer save from this screen.
        saveButton.setEnabled(false);
        saveButton.setBackgroundColor(getResources().getColor(R.color.default_bg_gray));
    }

    @Override
    public void showUploadResult(UploadResultEntity entity, String localPath) {
        DialogUtils.dismissLoading();
        EnquiryAttachmentModel attachment = new EnquiryAttachmentModel();
        attachment.attachmentName = entity.getFileName();
        attachment.attachmentPath = entity.getShowPicturePath();
        attachment.path = entity.getStoragePath();
        attachment.attachmentType = String.valueOf(entity.getFileType());
        // Inserting at index 0 in both lists keeps the newest upload first and keeps the two lists
        // aligned.
        attachments.add(0, attachment);
        uploadedPaths.add(0, localPath);
        attachmentAdapter.notifyDataSetChanged();
        attachmentAdapter.updateContainerHeight();
    }

    @Override
    public void showSubtitle(String text) {
        // The text passed in is ignored, and a fixed failure message is shown instead.
        ToastUtil.showToast("上传失败");
    }

    @Override
    public void showGoodsAttrs(GetGoodsAttrsStrEntity entity) {
        EnquiryDemandGoodModel good = new EnquiryDemandGoodModel();
        // The unit is the suffix of the last attribute row, with 个 used when that suffix is empty.
        GoodsAttrsViewModel lastModel = goodsAdapter.getModel(goodsAdapter.getCount() - 1);
        String unit = lastModel.getText().getSuffix();
        good.setGoodsUnit(TextUtils.isEmpty(unit) ? "个" : unit);
        // The count is re-read through getGoodsCount, so a non-numeric field is stored as "0".
        good.setGoodsCount(String.valueOf(getGoodsCount()));
        good.setMemo(remarkInput.getText().toString());
        good.setGoodsName(getGoodsName());
        good.setUniqueStr(entity.getUniqueStr());
        good.setGoodsUniqueCode(entity.getGoodsUniqueCode());
        good.setGoodsAttrStr(entity.getGoodsAttrStr());
        good.setEnquiryGoodsAttachmentList(attachments);
        good.setGoodsAttrTemplate(goodsAttrTemplate);
        // Adding appends to the cache and editing replaces the entry at goodsId; any other mode
        // stores nothing but still closes with OK.
        if (mode == MODE_ADD) {
            EnquiryDemandCache.getInstance().addGood(good, uploadedPaths);
        } else if (mode == MODE_EDIT && goodsId != -1) {
            EnquiryDemandCache.getInstance().setGood(goodsId, good, uploadedPaths);
        }
        Intent intent = new Intent();
        // templateGroupId from the opening bundle goes back to the caller, or -1 if it was absent.
        intent.putExtra("templateGroupId", templateGroupId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private String getGoodsName() {
        String templateName = templateModel.getTemplateName();
        // Takes the text after the last slash: "A/B/Bolt" gives "Bolt"; with no slash, lastIndexOf
        // returns -1, so the whole name is used.
        return templateName.substring(templateName.lastIndexOf("/") + 1, templateName.length());
    }

    @Override
    public void showHint(String text) {
        DialogUtils.dismissLoading();
        ToastUtil.showToast(text);
    }

    public void requestPhotoPicker() {
        // Without storage read permission, the Acp request runs first and the picker opens only
        // once access is granted; otherwise it opens at once.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AcpOptions request = new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .build();
            AcpListener listener = new AcpListener() {

                @Override
                public void onGranted() {
                    launchPhotoPicker();
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtil.showToast("您禁止了访问存储的权限");
                }
            };
            Acp.getInstance(this).request(request, listener);
        } else {
            launchPhotoPicker();
        }
    }

    private void launchPhotoPicker() {
        Intent intent = new Intent(EnquiryCompareAddGoodsActivity.this, PhotoPickerActivity.class);
        //是否显示拍照
        intent.putExtra("is_show_camera", true);
        //选择模式
        intent.putExtra("select_mode", 0);
        //最多选择数
        intent.putExtra("max_num", 5);
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return here, before super is called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_PHOTO:
                // Only the first returned path is uploaded.
                List<String> photos = data.getStringArrayListExtra("picker_result");//选择的图片路径集合
                if (photos != null && photos.size() > 0) {
                    uploadImage(photos.get(0));
                }
                break;
            case REQUEST_SELECT_ATTRS:
                // Missing extras give -1 for both the position and the index.
                int position = data.getIntExtra(ParamKeys.POSITION, -1);
                int selectIndex = data.getIntExtra(ParamKeys.SELECT_INDEX, -1);
                goodsAdapter.setSelectIndex(position, selectIndex);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadImage(final String path) {
        // Uses the same permission gate as requestPhotoPicker; once allowed, a loading dialog is
        // shown and the local path goes to the presenter's loadTemplate. The dialog is dismissed
        // in showUploadResult, showTitle or showHint.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AcpListener listener = new AcpListener() {

                @Override
                public void onGranted() {
                    DialogUtils.showLoading(EnquiryCompareAddGoodsActivity.this, "上传中....");
                    ((CompareTemplateContract.Presenter) presenter).loadTemplate(path);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtil.showToast("您禁止SD的权限");
                }
            };
            Acp.getInstance(this).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .build(), listener);
        } else {
            DialogUtils.showLoading(EnquiryCompareAddGoodsActivity.this, "上传中....");
            ((CompareTemplateContract.Presenter) presenter).loadTemplate(path);
        }
    }
}
