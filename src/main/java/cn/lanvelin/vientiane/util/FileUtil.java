/*
 * Writes a downloaded stream into the app's download folder and hands a saved file to another app
 * for viewing. saveFile picks the folder, copies the stream and returns the absolute path, which
 * is the form openFile takes. openFile builds a view intent whose URI scheme depends on the
 * Android version and whose type comes from getMimeType.
 */
package cn.lanvelin.vientiane.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 文件保存与打开
 */
public class FileUtil {

    /**
     * 保存下载的流到应用的下载目录（外部存储不可用时为内部 files/download），返回文件绝对路径
     *
     * @param childPath 目录下的相对路径，如 "/a.pdf"
     */
    public static String saveFile(Context context, InputStream inputStream, String childPath) throws IOException {
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files/download folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        // childPath is resolved under dir, so "/docs/a.pdf" lands in dir/docs/a.pdf; an existing
        // file there is overwritten because FileOutputStream truncates it.
        File file = new File(dir, childPath);
        File parent = file.getParentFile();
        // Missing folders are created first, since opening the output stream fails when its folder
        // does not exist.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
        } finally {
            // Once the output file is open, both streams are closed even when the copy throws, so
            // the caller must not reuse inputStream afterwards.
            fos.close();
            inputStream.close();
        }
        return file.getAbsolutePath();
    }

    public static String saveStream(Context context, InputStream inputStream, String fileName) throws IOException {
        return saveFile(context, inputStream, fileName);
    }

    /**
     * 用其他应用打开文件，类型按扩展名判断
     * Android 7.0 起经由 FileProvider（authority 为 包名.fileprovider）提供文件
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(file.getName()));
        // NEW_TASK lets this be called with a non-activity context; startActivity throws
        // ActivityNotFoundException when no installed app handles the type.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0) {
            // Example: "Report.PDF" gives "pdf", which maps to "application/pdf"; Locale.ROOT
            // keeps the lowercasing independent of the device language.
            String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}
