/*
 * Gives a device identifier in two independent ways. Run as a thread, it takes the ID from a
 * static cache or from a dot-named file on external storage, falling back to app files. When none
 * is found it writes a new random UUID, and it posts the result to the callback on the main
 * looper. The setters should be called before start, since run reads them on the worker thread.
 * The static getDeviceId instead reads its own cache file; when that is empty it hashes the IMEI
 * and MAC address, or a random UUID, to MD5 hex and writes it back.
 */
package cn.lanvelin.vientiane.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 设备唯一标识符工具
 */
public class DeviceIdUtil extends Thread {

    private static final String tag = DeviceIdUtil.class.getSimpleName();
    private static final String encoding = "UTF-8";

    /**
     * Shared by all instances in the process, so after the first run later runs skip the file and
     * report the same ID.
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

    public DeviceIdUtil(Context context) {
        // Only the application context is kept, so the object does not hold an Activity while the
        // thread runs.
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
     * Both names get a leading dot, and the directory defaults to the application class's simple
     * name. E.g. dirName "ids" with no fileName gives ".ids/DEVICE.txt", while fileName "dev"
     * gives ".ids/.dev.txt". The normalized names are written back to the fields, so repeated
     * calls give the same path.
     */
    private String resolvePath() {
        if (TextUtils.isEmpty(dirName)) {
            dirName = '.' + context.getApplicationContext().getClass().getSimpleName();
        } else if (!dirName.startsWith(".")) {
            dirName = '.' + dirName;
        }
        if (!TextUtils.isEmpty(fileName) && !fileName.startsWith(".")) {
            fileName = '.' + fileName;
        }
        return dirName + File.separator + (TextUtils.isEmpty(fileName) ? "DEVICE" : fileName) + ".txt";
    }

    @Override
    public void run() {
        String deviceId;
        // The file is read only when the static cache is empty.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            deviceId = readFromFile();
        } else {
            deviceId = cachedDeviceId;
        }
        // An empty or unreadable file yields "" or null, and both lead to a fresh UUID that
        // overwrites the file.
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
        // resolveFile creates the file if it is missing, so a first run normally reads "" rather
        // than hitting FileNotFoundException.
        File file = resolveFile();
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 1024-byte reads still decodes correctly.
            return bos.toString(encoding);
        } catch (FileNotFoundException e) {
            Log.e(tag, "文件不存在！", e);
        } catch (IOException e) {
            Log.e(tag, "流读取异常", e);
        }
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
        return uuid;
    }

    /**
     * 设备唯一标识符 写入 文件
     */
    private void writeToFile(String uuid) {
        // The same UTF-8 encoding as readFromFile, so the stored ID reads back unchanged.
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
        // internalFile is tried only when externalFile returns null, which happens only when
        // external storage is not mounted.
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
                // mkdirs must come before createNewFile, which fails when the parent directory is
                // missing; a failure is only logged, so the returned File may not exist.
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
            // Posting to the main looper lets the callback touch views even though run executes on
            // this worker thread.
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

    private static final String deviceFileName = ".DEVICES";
    /**
     * Directory under the storage root for the static getDeviceId cache, separate from the files
     * used by run.
     */
    private static final String cacheDirPath = "Vientiane" + File.separator + "cache/devices";

    /**
     * Device Id
     * 通过读取文件缓存来保持一致，如果首次读取，并根据设备硬件信息获取的 Id来进行 MD5运算加密之后，写入到缓存文件
     *
     * @param context 获取缓存文件的上下文
     * @return Device Id
     */
    public static String getDeviceId(Context context) {
        //  读取本地保存的ID
        String cacheId = readCachedId(context);
        // The IMEI comes first, then the MAC without colons. Each lookup has its own try, so a
        // failure in one still keeps the other.
        StringBuffer sbDeviceId = new StringBuffer();

        // 本地没有保存，则走获取设备信息
        if (cacheId == null || "".equals(cacheId)) {
            try {
                //  使用IMEI码
                sbDeviceId.append(getImei(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                sbDeviceId.append(getMacAddress(context).replace(":", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A dash-free random UUID is used only when both hardware parts came back empty.
            if (sbDeviceId.length() <= 0) {
                sbDeviceId.append(UUID.randomUUID().toString().replace("-", ""));
            }
            // 用于计算生成,md5
            cacheId = md5Hex(sbDeviceId.toString(), false);
            if (sbDeviceId.length() > 0) {
                writeCachedId(cacheId, context);
            }
        }
        // Any non-empty text read from the cache file is returned unchanged, so once written, the
        // same MD5 string comes back on every later call.
        return cacheId;
    }

    /**
     * 读取缓存的设备唯一编码
     */
    private static String readCachedId(Context context) {
        // Any IOException, including a missing file on the first call, is printed, and the
        // characters read so far are returned, usually "", which getDeviceId treats as no cache.
        StringBuilder stringBuilder = new StringBuilder();
        File f = getDeviceFile(context);
        try {
            FileInputStream fis = new FileInputStream(f);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            Reader in = new BufferedReader(isr);
            int i;
            while ((i = in.read()) > -1) {
                stringBuilder.append((char) i);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 把 Device Id 写入到缓存文件
     *
     * @param id 要写入文件的 id
     */
    private static void writeCachedId(String id, Context context) {
        File f = getDeviceFile(context);
        try {
            FileOutputStream fos = new FileOutputStream(f);
            Writer osw = new OutputStreamWriter(fos, "UTF-8");
            osw.write(id);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 IMEI码
     *
     * @param context 上下文
     * @return IMEI码
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getImei(Context context) {
        String imei = "";
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr != null) {
            // This call can return null, which is kept out of the ID.
            String deviceId = mTelephonyMgr.getDeviceId();
            if (deviceId != null) imei = deviceId;
        }
        return imei;
    }

    /**
     * 本地网卡的mac地址
     */
    private static String getMacAddress(Context context) {
        StringBuffer macAddrBuffer = new StringBuffer();

        try {
            // eth1 is tried before wlan0; if neither exists the MAC part is "" and adds nothing to
            // the ID.
            NetworkInterface iF = NetworkInterface.getByName("eth1");
            if (iF == null) {
                iF = NetworkInterface.getByName("wlan0");
            }
            if (iF == null) return "";
            // Each byte becomes two uppercase hex digits and a colon, e.g. 0x0A and 0xFF give
            // "0A:FF:", trimmed to "0A:FF". A null address throws in the loop, and getDeviceId
            // catches that.
            byte[] addr = iF.getHardwareAddress();
            for (byte byteAddr : addr) {
                String mac = String.format("%02X:", byteAddr);
                macAddrBuffer.append(mac);
            }
            if (macAddrBuffer.length() > 0)
                macAddrBuffer.deleteCharAt(macAddrBuffer.length() - 1);
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }

        return macAddrBuffer.toString();
    }

    // --------------------------------
    // ------------- MD5 --------------
    // --------------------------------

    // 将字符串转成md5
    private static String md5Hex(String str, boolean upperCase) {
        // Returns "" if MD5 is unavailable; str.getBytes uses the platform default charset.
        String md5Hex = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5Hex = toHex(md5.digest(str.getBytes()), upperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5Hex;
    }

    private static String toHex(byte[] bytes, boolean upperCase) {

        StringBuilder ret = new StringBuilder();

        for (byte aByte : bytes) {
            // Negative bytes are shifted into 0..255, e.g. -1 becomes 255 ("ff"), and 10 is padded
            // to "0a". Every byte yields two digits, so a 16-byte MD5 digest gives 32 characters.
            int tmpRet = aByte;
            if (tmpRet < 0)
                tmpRet = 256 + tmpRet;

            // 补齐位数
            if (tmpRet < 16)
                ret.append("0");
            String upDigest = Integer.toHexString(tmpRet);
            ret.append(upDigest);
        }
        if (upperCase)
            return ret.toString().toUpperCase();
        else
            return ret.toString().toLowerCase();
    }

    private static File getDeviceFile(Context context) {
        File deviceFile;
        // External storage is chosen whenever it is mounted. An ID cached there is not found if
        // storage is later unmounted, and getDeviceId then computes and writes one in the app
        // files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //外存可用
            //得到缓存的目录
            File file = new File(Environment.getExternalStorageDirectory(), cacheDirPath);
            //如果没有这个目录就新建目录
            if (!file.exists()) {
                file.mkdirs();
            }
            deviceFile = new File(file, deviceFileName);
        } else {
            //外存不可用
            File file = new File(context.getFilesDir(), cacheDirPath);
            //如果没有这个目录就新建目录
            if (!file.exists()) {
                file.mkdirs();
            }
            deviceFile = new File(file, deviceFileName);
        }
        return deviceFile;
    }
}
