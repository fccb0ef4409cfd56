/*
 * Shows local documents in a TbsReaderView that fills this frame. A file arrives through setFile
 * or setFilePath, or through setFileUrl, which hands a code to a FileUrlGetter. The instance
 * getter is used before the static default, which all instances share. setFile makes sure a temp
 * folder exists on external storage. It then passes the file path and temp folder to the reader in
 * a Bundle and opens the file only if the reader accepts its extension.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 腾讯 TbsReaderView 封装
 */
public class DisplayFileView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private static final String TAG = "DisplayFileView";
    private TbsReaderView readerView;
    /**
     * Static, so one default getter serves every DisplayFileView unless an instance sets its own.
     */
    private static FileUrlGetter defFileGetter;

    private FileUrlGetter fileGetter;

    public static void setDefFileGetter(FileUrlGetter defFileGetter) {
        DisplayFileView.defFileGetter = defFileGetter;
    }

    public DisplayFileView(@NonNull Context context) {
        this(context, null);
    }

    public DisplayFileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisplayFileView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The reader is created and added here at full size; context is stored for createReaderView.
     */
    public DisplayFileView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readerView = new TbsReaderView(context, this);
        addView(readerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        this.context = context;
    }


    /**
     * 创建文件预览view
     */
    @NonNull
    private TbsReaderView createReaderView(Context context) {
        return new TbsReaderView(context, this);
    }


    public void setFileGetter(FileUrlGetter fileGetter) {
        this.fileGetter = fileGetter;
    }

    /**
     * The getter receives the code and this view. Nothing is loaded here, and with no getter set a
     * NullPointerException is thrown.
     */
    public void setFileUrl(String fileUrl) {
        if (fileGetter != null) {
            fileGetter.fetchFileUrl(fileUrl, this);
        } else if (defFileGetter != null) {
            defFileGetter.fetchFileUrl(fileUrl, this);
        } else {
            throw new NullPointerException("you must call setFileGetter() or setDefFileGetter()  before");
        }
    }

    public void setFilePath(String filePath) {
        setFile(new File(filePath));
    }


    public void setFile(File file) {
        // A null or missing file returns quietly, without an error.
        if (file != null && file.exists()) {//文件已存在
            String tempPath = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
            File tempPathFile = new File(tempPath);
            // The folder is created only when it is missing. If creation fails, the error is
            // logged and the file is not opened.
            if (!tempPathFile.exists() && !tempPathFile.mkdirs()) {//创建缓存文件夹
                Log.e(TAG, "创建 " + tempPath + " 失败");
                return;
            }
            Bundle args = new Bundle();
            args.putString("filePath", file.toString());
            args.putString("tempPath", tempPath);

            if (readerView == null) {
                readerView = createReaderView(context);
            }
            // preOpen is asked with the file's extension. When it returns false, the file is not
            // opened and nothing is reported.
            if (readerView.preOpen(getFileExtension(file.toString()), false)) {
                readerView.openFile(args);
            }
        }
    }

    public void stopReader() {
        if (readerView != null) {
            readerView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    private Context context;

    /**
     * 获取文件扩展名
     */
    private String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        // Example: "/data/report.pdf" gives "pdf"; a path with no dot gives "".
        int lastPoi = path.lastIndexOf('.');
        if (lastPoi <= -1) {
            return "";
        }
        return path.substring(lastPoi + 1);
    }

    /**
     * Implementations map a file code to a file for the given view.
     */
    public interface FileUrlGetter {
        void fetchFileUrl(String fileCode, DisplayFileView fileView);
    }
}
