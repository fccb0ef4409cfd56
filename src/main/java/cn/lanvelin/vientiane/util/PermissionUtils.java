/*
 * Checks runtime permissions through the PackageManager and requests missing ones through the Acp
 * library, turning its results into SelectionListener calls. requestPermissions first checks every
 * requested name. If any is missing it asks Acp for the whole set, then reports a grant through
 * onClear and a denial through onSelectionChanged with the denied names. The string constants
 * supply the permission names callers pass in.
 */
package cn.lanvelin.vientiane.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.lanvelin.vientiane.callback.SelectionListener;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

/**
 * 描述：权限管理类
 */

public class PermissionUtils {
    //sd卡读写信息
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    //手机状况信息
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    //网络信息
    public static final String PERMISSION_INTERNET = "android.permission.INTERNET";
    //相机权限信息
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    //麦克风权限信息
    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    // 打电话
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
    // 应用粗略定位权限信息
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    // GPS定位权限信息
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    // GPS定位权限信息2
    public static final String PERMISSION_ACCESS_LOCATION_EXTRA_COMMANDS = "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS";

    /**
     * 判断是否拥有指定的权限
     * 拥有返回true，否则返回false
     *
     * @param permissionName 要判断的权限名称
     */
    public static boolean hasPermission(Context context, String permissionName) {
        // The check is made against the package name taken from context, so it reflects that app's
        // grant state.
        PackageManager pm = context.getPackageManager();
        boolean ret = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(permissionName, context.getPackageName()));
        return ret;
    }


    /**
     * 是否拥有传权限集合中所有的权限
     *
     * @param permissions 权限集合
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        // Starts at true and ANDs in each result, so every permission is still checked after one
        // fails. An empty list yields true.
        boolean ret = true;
        for (String permission : permissions) {
            ret &= hasPermission(context, permission);
        }
        return ret;
    }


    /**
     * 请求权限
     *
     * @param listener 权限请求回调
     */
    public static void requestPermissions(Context context, SelectionListener listener, String... permissions) {
        // When everything is already granted, onClear runs directly on the calling thread with no
        // prompt. Otherwise the listener is called from Acp's callbacks.
        if (!hasAllPermissions(context, permissions)) {
            // The full list is passed to Acp, not only the missing names. onGranted maps to
            // onClear, and onDenied passes the denied names to onSelectionChanged.
            Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(permissions).build(), new AcpListener() {
                @Override
                public void onGranted() {
                    listener.onClear();
                }

                @Override
                public void onDenied(List<String> permissions) {
                    listener.onSelectionChanged(permissions);
                }
            });
        } else {
            listener.onClear();
        }

    }

    /**
     * 要求相机权限
     */
    public static boolean requestCameraPermission(Context context) {
        // A null context returns false without any request. Otherwise the camera request is
        // started and true is returned at once, while the empty callbacks leave the outcome
        // unused.
        if (context == null) return false;
        //检测权限
        AcpOptions options = new AcpOptions.Builder()
                //设置权限集合
                .setPermissions(Manifest.permission.CAMERA)
                .build();
        Acp.getInstance(context).request(options, new AcpListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });
        return true;
    }
}
