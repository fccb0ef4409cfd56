package cn.lanvelin.vientiane.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceIdUtil {
    private static final String deviceFileName = ".DEVICES";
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
        // The ID is derived from the IMEI followed by the MAC address with colons stripped. Each
        // part is tried separately, so one failing still leaves the other.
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

            // With no hardware info, a random UUID is used, so the ID only stays stable through
            // the cache file.
            if (sbDeviceId.length() <= 0) {
                sbDeviceId.append(UUID.randomUUID().toString().replace("-", ""));
            }
            // 用于计算生成,md5
            cacheId = md5Hex(sbDeviceId.toString(), false);
            // This is always true at this point, so the computed ID is always written to the cache
            // file.
            if (sbDeviceId.length() > 0) {
                writeCachedId(cacheId, context);
            }
        }
        return cacheId;
    }

    /**
     * 读取缓存的设备唯一编码
     */
    private static String readCachedId(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        File f = getDeviceFile(context);
        try {
            FileInputStream fis = new FileInputStream(f);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            Reader in = new BufferedReader(isr);
            int i;
            // A missing or unreadable file yields an empty string, which the caller treats as no
            // cached ID.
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
            // This call can return null, and StringBuffer.append(null) then adds the text "null"
            // to the ID.
            imei = mTelephonyMgr.getDeviceId();
        }
        return imei;
    }

    /**
     * 本地网卡的mac地址
     */
    private static String getMacAddress(Context context) {
        StringBuffer macAddrBuffer = new StringBuffer();

        try {
            // eth1 is tried before wlan0; if neither interface exists, the MAC part is empty.
            NetworkInterface iF = NetworkInterface.getByName("eth1");
            if (iF == null) {
                iF = NetworkInterface.getByName("wlan0");
            }
            if (iF == null) return "";
            byte[] addr = iF.getHardwareAddress();
            // getHardwareAddress can return null, which throws here; the caller catches it.
            for (byte byteAddr : addr) {
                // Each byte becomes two upper-case hex digits plus a colon, and the trailing colon
                // is removed below.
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
            // Signed bytes are shifted into 0..255, so -1 becomes 255 and prints as "ff".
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
        // External storage is preferred so the ID file can be kept outside app-private storage.
        // Internal files are used only when external storage is not mounted.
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
