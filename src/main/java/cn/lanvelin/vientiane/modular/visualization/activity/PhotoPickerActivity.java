/*
 * Lets the user pick photos from device albums, or take one with the camera, and returns the file
 * paths to the caller. initData reads the extras, sets up the grid adapter and starts loadPhotos
 * on a background thread, which fills the folder list with the all-photos folder first. Single
 * mode returns the first tapped photo. Multi mode leaves selection to PhotoGridAdapter, updates
 * the title count through onSelectionChanged, and returns when the title's right text is tapped. A
 * camera shot returns its one path in either mode. Every exit with a result goes through
 * finishWithResult.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.visualization.adapter.PhotoFolderAdapter;
import cn.lanvelin.vientiane.modular.visualization.adapter.PhotoGridAdapter;
import cn.lanvelin.vientiane.modular.visualization.entity.Photo;
import cn.lanvelin.vientiane.modular.visualization.entity.PhotoFloder;
import cn.lanvelin.vientiane.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 【选择图片】本地相册选图，可拍照；选中的图片路径以"picker_result"列表返回
 * 传入：is_show_camera 是否显示拍照，select_mode 0单选 1多选，max_num 最多选择数
 */
public class PhotoPickerActivity extends BaseMvpActivity implements PhotoGridAdapter.SelectionListener {

    public static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_MAX_NUM = "max_num";
    /**
     * The result extra is an ArrayList of path strings; it holds one entry for a single choice or
     * a camera shot.
     */
    public static final String KEY_RESULT = "picker_result";
    /**
     * 单选：点中即返回；多选：勾选后点完成返回
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * Used only for the capture intent, and checked again in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Map key of the folder that holds every photo. It is pulled out of the map so it can be
     * placed first.
     */
    private static final String ALL_PHOTOS = "所有图片";

    private GridView photoGrid;
    private ListView folderList;
    private TextView folderName;
    private PhotoGridAdapter photoAdapter;
    /**
     * Folders in the order folderList shows them. Once loading finishes, index 0 is the all-photos
     * folder, and list click positions index into this list.
     */
    private List<PhotoFloder> folders = new ArrayList<>();
    private int selectMode;
    private int maxNum;
    /**
     * Path of the file handed to the camera, kept so onActivityResult can return it once the
     * camera reports success.
     */
    private String cameraPath;

    /**
     * 多选打开选图页
     *
     * @param showCamera  是否显示拍照
     * @param maxNum      最多选择数
     * @param requestCode 返回结果的请求码
     */
    public static void start(Activity activity, boolean showCamera, int maxNum, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        // start always opens multi mode. A caller that wants single mode has to build its own
        // intent, and leaving the extra out also gives MODE_SINGLE.
        intent.putExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        intent.putExtra(EXTRA_MAX_NUM, maxNum);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter: this screen works only with ImageUtils and its two adapters.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras mean single mode and at most nine photos.
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 9);
        setMainTitle(getString(R.string.photo_picker_title));
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        photoGrid = findViewById(R.id.photo_gridview);
        folderList = findViewById(R.id.listview_floder);
        folderName = findViewById(R.id.floder_name);

        // Starts with an empty list so the grid can be attached before any photos have loaded.
        photoAdapter = new PhotoGridAdapter(this, new ArrayList<Photo>());
        photoAdapter.setCameraEnabled(getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false));
        photoAdapter.setMaxCount(maxNum);
        photoAdapter.setSelectMode(selectMode);
        photoAdapter.setSelectionListener(this);
        photoGrid.setAdapter(photoAdapter);
        // Only multi mode sets the done text up front, so the title shows a zero count before any
        // tap.
        if (selectMode == MODE_MULTI) {
            onSelectionChanged();
        }
        // Loading starts last, after the adapter exists, because the loader's UI step writes into
        // it.
        loadPhotos();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        folderName.setOnClickListener(this);
        // 多选时照片格的点击由adapter处理，这里只收到拍照格和单选的点击
        photoGrid.setOnItemClickListener((parent, view, position, id) -> {
            Photo photo = photoAdapter.getPhoto(position);
            // A null photo is treated as the camera cell and opens the camera in either mode.
            if (photo == null) {
                openCamera();
            } else if (selectMode == MODE_SINGLE) {
                ArrayList<String> result = new ArrayList<>();
                result.add(photo.getPath());
                finishWithResult(result);
            }
        });
        folderList.setOnItemClickListener((parent, view, position, id) -> {
            // Every flag is cleared first so that exactly one folder stays selected.
            for (PhotoFloder folder : folders) {
                folder.setSelected(false);
            }
            PhotoFloder folder = folders.get(position);
            folder.setSelected(true);
            folderName.setText(folder.getName());
            // The grid's photos are replaced and then redrawn, and the folder list closes after a
            // choice.
            photoAdapter.setPhotos(folder.getPhotoList());
            photoAdapter.notifyDataSetChanged();
            folderList.setVisibility(View.GONE);
        });
    }

    /**
     * 后台读取相册，"所有图片"排在最前并默认选中
     */
    private void loadPhotos() {
        // Albums are read off the main thread, and the view update is posted back with
        // runOnUiThread.
        new Thread(() -> {
            Map<String, PhotoFloder> folderMap = ImageUtils.loadPhotoFolders(getApplicationContext());
            runOnUiThread(() -> {
                // The activity may have closed while loading ran, in which case none of its views
                // are touched.
                if (isFinishing()) {
                    return;
                }
                // Removing the folder from the map keeps it from appearing twice when the
                // remaining folders are appended; those keep the map's iteration order.
                PhotoFloder all = folderMap.remove(ALL_PHOTOS);
                all.setSelected(true);
                folders.clear();
                folders.add(all);
                folders.addAll(folderMap.values());
                folderList.setAdapter(new PhotoFolderAdapter(PhotoPickerActivity.this, folders));
                folderName.setText(all.getName());
                photoAdapter.setPhotos(all.getPhotoList());
                photoAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    @Override
    public void onSelectionChanged() {
        // A null selection counts as zero. With 3 of 9 picked, for example, the title string is
        // formatted with 3 and 9.
        List<String> selected = photoAdapter.getSelectedPaths();
        setTitleRightText(getString(R.string.photo_picker_done, selected == null ? 0 : selected.size(), maxNum));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.floder_name) {
            // 文件夹为空时（"所有图片"没有照片）封面取不到，不展开列表
            if (folders.isEmpty() || folders.get(0).getPhotoList().isEmpty()) {
                return;
            }
            // Toggles the folder list between shown and hidden.
            folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onTitleRightClick(View view) {
        List<String> selected = photoAdapter.getSelectedPaths();
        // Tapping done with nothing selected does nothing, so the picker never returns an empty
        // list.
        if (selected != null && !selected.isEmpty()) {
            // Copied into an ArrayList because the result extra needs one, and so the result does
            // not share the adapter's selection list.
            finishWithResult(new ArrayList<>(selected));
        }
    }

    private void openCamera() {
        // The path is recorded before launch so the result handler knows which file the camera was
        // told to write.
        File file = ImageUtils.createTempImageFile(this);
        cameraPath = file.getAbsolutePath();
        startActivityForResult(captureIntent(this, file), REQUEST_CAMERA);
    }

    /**
     * 拍照到指定文件的Intent；Android 7.0 起经由 FileProvider 提供文件
     */
    public static Intent captureIntent(Context context, File file) {
        Uri uri;
        // From Android 7.0, passing a file Uri to another app throws FileUriExposedException. So
        // the file is shared as a content Uri from the app's FileProvider, whose authority is the
        // package name plus .fileprovider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot or a different request leaves the picker open, and the null check skips
        // a result when no camera file was prepared.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null) {
            ArrayList<String> result = new ArrayList<>();
            result.add(cameraPath);
            finishWithResult(result);
        }
    }

    /**
     * Sets RESULT_OK with the paths under KEY_RESULT and closes the picker.
     */
    private void finishWithResult(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(KEY_RESULT, paths);
        setResult(RESULT_OK, intent);
        finish();
    }
}
