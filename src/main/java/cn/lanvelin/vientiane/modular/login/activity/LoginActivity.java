/*
 * Login screen that reads a username and password, checks neither is empty, and hands them to the
 * presenter behind a loading dialog. The activity is the click listener for the login, register
 * and forget-password views, the last two opening RegisterActivity and ForgetPwdActivity. Each
 * presenter callback dismisses the dialog first; success records flags in PreferenceCache and
 * moves on to MainTabActivity, failure only shows the message.
 */
package cn.lanvelin.vientiane.modular.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.login.contract.LoginContract;
import cn.lanvelin.vientiane.modular.login.presenter.LoginPresenter;
import cn.lanvelin.vientiane.util.ActivityStack;
import cn.lanvelin.vientiane.util.DialogUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.util.ToastUtil;
import cn.lanvelin.vientiane.widget.CleanUpEditText;

public class LoginActivity extends BaseMvpActivity implements LoginContract.LoginContractView {

    private CleanUpEditText usernameInput;
    private CleanUpEditText passwordInput;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void afterViews() {
        // Registers this activity with the shared ActivityStack before looking up the two inputs
        // by id.
        ActivityStack.getInstance().addActivity(this);
        usernameInput = (CleanUpEditText) findViewById(R.id.username);
        passwordInput = (CleanUpEditText) findViewById(R.id.password);
    }

    protected LoginContract.LoginContractPresenter buildPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        findViewById(R.id.forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three ids given this listener in initListeners are acted on; any other id falls
        // to the default case.
        switch (v.getId()) {
            case R.id.register: {
                startActivity2(RegisterActivity.class);
                break;
            }
            case R.id.login: {
                attemptLogin();
                break;
            }
            case R.id.forget_pwd: {
                startActivity2(ForgetPwdActivity.class);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void attemptLogin() {
        // Only ordinary spaces are removed from the username, e.g. " ab c " becomes "abc"; the
        // password is sent as typed.
        String username = usernameInput.getText().toString().replace(" ", "");
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        // The dialog appears only after both checks pass, and each presenter callback below
        // dismisses it.
        DialogUtils.showLoadingDialog(this, "正在登录，请稍后.....");
        ((LoginContract.LoginContractPresenter) presenter).login(username, password);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void showMessage(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onLoginSuccess() {
        DialogUtils.dismissLoadingDialog();
        // Sets isFirstOpen to true on every successful login.
        PreferenceCache.putBoolean("isFirstOpen", true);
        Bundle bundle = new Bundle();
        // When isAuthentication is set the bundle carries tab 1 to MainTabActivity; otherwise it
        // goes empty.
        if (PreferenceCache.getBoolean("isAuthentication")) {
            bundle.putInt("tab", 1);
        }
        startActivityWithBundle(MainTabActivity.class, bundle);
        // finish removes the login screen, so going back from the main screen does not return
        // here.
        finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        DialogUtils.dismissLoadingDialog();
        showMessage(msg);
    }

    @Override
    public void onJoinRequired(String joinMsg) {
        DialogUtils.dismissLoadingDialog();
        showMessage(joinMsg);
        // Writes operationType 1 and the message into the bundle from getActivityBundle; no new
        // screen is started here.
        Bundle bundle = getActivityBundle();
        bundle.putInt("operationType", 1);
        bundle.putString("joininMessage", joinMsg);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
