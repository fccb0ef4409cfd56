/*
 * Runs one-shot location fixes through the AMap location client, gated by a runtime permission
 * request. requestLocation builds a client with the shared options, reports onStart, then asks
 * PermissionUtils for the location permissions. Depending on the outcome it either reports an
 * error or starts the client. Each path that finishes destroys the client and makes exactly one
 * onSuccess or onError call.
 */
package cn.lanvelin.vientiane.util;

import android.content.Context;
import android.location.LocationManager;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.callback.SelectionListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.util.List;

/**
 * 描述：高德定位工具类
 */

public class LocationUtils {

    /**
     * One static option object is shared by every request. It turns on address lookup, takes a
     * single fix per start, and turns the location cache off.
     */
    private static AMapLocationClientOption locationOption = new AMapLocationClientOption()
            // 设置是否需要显示地址信息
            .setNeedAddress(true)
            // 设置是否单次定位
            .setOnceLocation(true)
            // 设置是否开启缓存
            .setLocationCacheEnable(false);

    /**
     * 请求定位权限，获得权限后进行单次定位
     */
    public static void requestLocation(LocationCallback callback) {
        // A new client is built for each request and destroyed once the request ends.
        AMapLocationClient locationClient = new AMapLocationClient(MyApplication.getInstance());
        locationClient.setLocationOption(locationOption);

        // onStart fires before the permission prompt, so callers see it even when the request is
        // later denied.
        callback.onStart();
        PermissionUtils.requestPermissions(MyApplication.getInstance(), new SelectionListener() {
            @Override
            public void onSelectionChanged(List<String> selectedItemList) {
                // This is the denied path: PermissionUtils maps a denial to onSelectionChanged,
                // which here destroys the client and reports code 99.
                locationClient.onDestroy();
                callback.onError(99);
            }

            // This is the granted path: PermissionUtils calls onClear when the permissions are
            // already held or once Acp reports them granted.
            @Override
            public void onClear() {
                // When every provider is off, this reports an error and returns.
                if (!isLocationEnabled(MyApplication.getInstance())) {
                    locationClient.onDestroy();
                    callback.onError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
                    return;
                }

                // The listener is attached only after the provider check. After the first result
                // it stops and destroys the client, so each client serves one fix.
                locationClient.setLocationListener(location -> {
                    // Error code 0 counts as success. Any other code is passed to onError
                    // unchanged.
                    if (location.getErrorCode() == 0) {
                        callback.onSuccess(location);
                    } else {
                        callback.onError(location.getErrorCode());
                    }
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                });
                locationClient.startLocation();
            }
        }, PermissionUtils.PERMISSION_ACCESS_COARSE_LOCATION, PermissionUtils.PERMISSION_ACCESS_FINE_LOCATION, "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
    }

    /**
     * 检测GPS、位置监是否开启
     *
     * @return true 表示开启
     */
    public static boolean isLocationEnabled(Context context) {
        // Location counts as on if any one of the GPS, network or "location" providers is enabled.
        // A null LocationManager returns false.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean locationV23 = locationManager.isProviderEnabled("location");
            return gps || network || locationV23;
        }

        return false;
    }

    public interface LocationCallback {
        void onStart();

        void onSuccess(AMapLocation location);

        void onError(int code);
    }
}
