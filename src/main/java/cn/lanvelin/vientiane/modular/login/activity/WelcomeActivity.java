/*
 * Splash screen that decides where the app goes at launch. afterViews reads two cached
 * preferences: with a nonzero member_id and isFirstOpen true it asks the presenter to
 * checkSession, and otherwise it goes straight to requestPermissions. requestPermissions moves on
 * only when all six listed permissions are held or granted. navigateNext then opens
 * MainTabActivity or LoginActivity and finishes the splash. The Back key is consumed, so the
 * screen leaves only through navigation, a denial, or logout.
 */
package cn.lanvelin.vientiane.modular.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.login.contract.WelcomeContract;
import cn.lanvelin.vientiane.modular.login.presenter.WelcomePresenter;
import cn.lanvelin.vientiane.util.PermissionUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class WelcomeActivity extends BaseMvpActivity implements WelcomeContract.WelcomeContractView {
    private final long splashDelay = 1000;
    private boolean firstOpen = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    /**
     * The flow starts in afterViews instead.
     */
    @Override
    protected void initData() {
        // 不执行基类的初始化
    }

    @Override
    protected void afterViews(){
        firstOpen = PreferenceCache.getBoolean("isFirstOpen");
        // If member_id is 0 or isFirstOpen is false, the session check is skipped and the
        // permission step runs at once.
        if (PreferenceCache.getLong("member_id") != 0 && firstOpen) {
            ((WelcomeContract.WelcomeContractPresenter) presenter).checkSession();
        } else {
            requestPermissions();
        }
    }

    protected WelcomeContract.WelcomeContractPresenter getFilterParams() {
        return new WelcomePresenter(this);
    }

    private void navigateNext() {
        // firstOpen, as read in afterViews, picks the target: true opens the main tabs and false
        // opens login.
        if (firstOpen) {
            Bundle data = new Bundle();
            // With isAuthentication true the bundle carries tab=1; otherwise an empty bundle is
            // passed.
            if(PreferenceCache.getBoolean("isAuthentication")){
                data.putInt("tab",1);
            }
            startActivityWithBundle(MainTabActivity.class,data);
        } else {
            startActivity2(LoginActivity.class);
        }
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes Back, so the user cannot leave the splash while the
                // checks are pending.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void requestPermissions() {
        // All six must already be held for the direct path; if any is missing, the request below
        // asks for all six again.
        if (PermissionUtils.hasPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionUtils.hasPermission(this,android.Manifest.permission.CAMERA)
                && PermissionUtils.hasPermission(this,android.Manifest.permission.RECORD_AUDIO)
                && PermissionUtils.hasPermission(this,android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                && PermissionUtils.hasPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionUtils.hasPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION)){
            navigateNext();
        } else {
            // Acp shows the permission request and reports the outcome through the listener below.
            Acp.getInstance(this)
                    .request(new AcpOptions.Builder()
                                    .setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                            android.Manifest.permission.CAMERA,
                                            android.Manifest.permission.RECORD_AUDIO,
                                            android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                                            android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    // Navigation happens only when the requested permissions are
                                    // granted.
                                    navigateNext();
                                }

                                @Override
                                public void onDenied(List<String> deniedList) {
                                    // On any denial the user sees a toast and the splash is closed;
                                    // navigateNext is not called.
                                    ToastUtil.showToast("您禁止了相关手机权限");
                                    finish();
                                }
                            });
        }
    }

    @Override
    public void logout() {
        // Closes the splash without navigating anywhere.
        finish();
    }
}
