package cn.lanvelin.vientiane.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备唯一标识符工具
 */
public class DeviceIdUtil extends Thread {

    private static final String tag = DeviceIdUtil.class.getSimpleName();
    private static final String encoding = "UTF-8";

    /**
     * Static, so once any instance has run, later runs reuse the id without reading the file.
     */
    private static String cachedDeviceId;

    private Context context;
    /**
     * 存储路径名
     */
    private String dirName;
    /**
     * 文件名
     */
    private String fileName;
    private DeviceIdCallback callback;

    /**
     * Only the application context is kept, so this thread holds no Activity.
     */
    public DeviceIdUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 设置存储路径名
     */
    public DeviceIdUtil setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }

    /**
     * 设置文件名
     */
    public DeviceIdUtil setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DeviceIdUtil setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public DeviceIdUtil setCallback(DeviceIdCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The prefixes are written back into the fields, so a second call adds no further dot. E.g.
     * "app" and "id" give ".app/.id.txt"; the defaults give ".<application class
     * name>/DEVICE.txt", with no dot on the file name.
     */
    private String resolvePath() {
        if (TextUtils.isEmpty(dirName)) {
            dirName = '.' + context.getApplicationContext().getClass().getSimpleName();
        } else if (!dirName.startsWith(".")) {
            dirName = '.' + dirName;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "DEVICE";
        } else if (!fileName.startsWith(".")) {
            fileName = '.' + fileName;
        }
        return dirName + File.separator + fileName + ".txt";
    }

    @Override
    public void run() {
        // Order is memory cache, then file, then a new UUID. The file is created empty when
        // missing, so a first read gives "" and a new id is made.
        String deviceId;
        if (TextUtils.isEmpty(cachedDeviceId)) {
            deviceId = readFromFile();
        } else {
            deviceId = cachedDeviceId;
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = createDeviceId();
        }
        cachedDeviceId = deviceId;
        notifyCallback(deviceId);
    }

    /**
     * 从文件中读取设备唯一标识符
     */
    private String readFromFile() {
        File file = resolveFile();
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            // Decoded as UTF-8 to match the bytes writeToFile wrote.
            return bos.toString(encoding);
        } catch (FileNotFoundException e) {
            Log.e(tag, "文件不存在！", e);
        } catch (IOException e) {
            Log.e(tag, "流读取异常", e);
        }
        // A null here makes run() create and store a new id.
        return null;
    }

    /**
     * 创造一个设备唯一标识符，并写入文件
     */
    private String createDeviceId() {
        // 随机码作为设备唯一标识符
        String uuid = UUID.randomUUID().toString();
        // 设备唯一标识符写入文件
        writeToFile(uuid);
        // Returned even if writing failed; the id then lasts only through the static cache for
        // this process.
        return uuid;
    }

    /**
     * 设备唯一标识符 写入 文件
     */
    private void writeToFile(String uuid) {
        File file = resolveFile();
        FileOutputStream fos = null;
        try {
            // 创建文件输出流
            fos = new FileOutputStream(file);
            // 设备唯一标识符 写入 文件
            fos.write(uuid.getBytes(Charset.forName(encoding)));
            fos.flush();
        } catch (FileNotFoundException e) {
            Log.e(tag, "找不到文件", e);
        } catch (IOException e) {
            Log.e(tag, "文件写入错误", e);
        } finally {
            if (fos != null) try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建存储设备唯一标识符的 文件
     */
    private File resolveFile() {
        // 获取存储路径 如果外部存储器不可用，则从内部存储器获取
        File file = externalFile();
        // Internal storage is used only when external storage is not mounted. If it is mounted but
        // file creation fails, that external file is still returned.
        if (file == null) file = internalFile();
        if (file == null) throw new NullPointerException("无法建立文件！");
        return file;
    }

    /**
     * 从外部文件中获取
     */
    private File externalFile() {
        File file = null;
        // 判断SD卡是否正确挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 将设备唯一标识符存储在SD卡
            file = new File(Environment.getExternalStorageDirectory(), resolvePath());
            File fileDir = file.getParentFile();
            if (!file.exists()) {
                // A failed mkdirs is ignored and a failed createNewFile is only logged; the File
                // is returned either way.
                fileDir.mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    Log.e(tag, "创建文件失败", e);
                }
            }
        }
        return file;
    }

    /**
     * 从内部文件中获取
     */
    private File internalFile() {
        File file = new File(context.getFilesDir(), resolvePath());
        File fileDir = file.getParentFile();
        if (!file.exists()) {
            fileDir.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e(tag, "创建文件失败", e);
            }
        }
        return file;
    }

    private void notifyCallback(final String deviceId) {
        if (callback != null) {
            // run() works on this thread when started with start(), so file I/O stays off the main
            // thread. The callback is posted back to the main thread, where it may touch views.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onDeviceIdReady(deviceId);
                }
            });
        }
    }

    public interface DeviceIdCallback {
        /**
         * 获取设备唯一标识符时回调
         */
        void onDeviceIdReady(String deviceId);
    }
}
