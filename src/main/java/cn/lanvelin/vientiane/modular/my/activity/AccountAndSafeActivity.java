/*
 * Runs the settings screen: it shows the cached user's name, opens password change, and logs out
 * through LogoutPresenter. A logout tap asks the presenter to log out, and both of the presenter's
 * answers, success or error, lead to logoutAndRedirect. That method wipes the cached session keys,
 * calls KefuHelper.clear() and RxBus.a(), opens the login screen and finishes the activities held
 * in ActivityStack.
 */
package cn.lanvelin.vientiane.modular.my.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.login.activity.LoginActivity;
import cn.lanvelin.vientiane.modular.login.activity.PasswordChangeActivity;
import cn.lanvelin.vientiane.modular.login.entity.UserEntity;
import cn.lanvelin.vientiane.modular.my.contract.AccountAndSafeContract;
import cn.lanvelin.vientiane.modular.my.presenter.LogoutPresenter;
import cn.lanvelin.vientiane.util.ActivityStack;
import cn.lanvelin.vientiane.util.KefuHelper;
import cn.lanvelin.vientiane.util.PreferenceCache;

import vite.rxbus.RxBus;

public class AccountAndSafeActivity extends BaseMvpActivity implements AccountAndSafeContract.View {
    UserEntity user;

    @BindView(R.id.rly_change_pwd)
    RelativeLayout rly_change_pwd;
    @BindView(R.id.tv_logout)
    TextView tv_logout;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @Override
    protected Presenter createPresenter() {
        // createPresenter delegates here, so a subclass can change the presenter type by
        // overriding this one protected method.
        return initPresenter();
    }

    protected AccountAndSafeContract.Presenter initPresenter() {
        return new LogoutPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("设置");
        setTitleTextColorRes(R.color.color_white);
        // The user is read back from the preference cache under the key "user"; if no such object
        // is stored, the name view keeps its layout text.
        user = PreferenceCache.getObject("user", UserEntity.class);
        if(user!=null){
            tv_user_name.setText(user.getName());
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @OnClick({R.id.rly_change_pwd,R.id.tv_logout})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_title_left_img:
                finish();
                break;
            case R.id.rly_change_pwd:
                startActivity2(PasswordChangeActivity.class);
                break;
            case R.id.tv_logout:
                showToast("加载中....");
                ((AccountAndSafeContract.Presenter)presenter).logout();
                break;

        }

    }


    @Override
    protected int getLayoutId() {

        return R.layout.activity_account_safe;
    }

    @Override
    public void onLogoutSuccess() {
        hideLoading();
        // The session is cleared even when the server call fails, so the user is always signed out
        // locally.
        logoutAndRedirect();
    }
    @Override
    public void onLogoutError(String info) {
        hideLoading();
        logoutAndRedirect();
    }

    /**
     * Each removed key is a piece of session or identity data; a key that is not removed here
     * survives into the next login.
     */
    void logoutAndRedirect(){
        //用户数据记录
        PreferenceCache.remove("member_id");
        PreferenceCache.remove("acct_id");
        PreferenceCache.remove("user");
        PreferenceCache.remove("identity");
        PreferenceCache.remove("authTypeList");
        PreferenceCache.remove("authType");
        PreferenceCache.remove("isFirstOpen");
        PreferenceCache.remove("sessionId");
        PreferenceCache.remove("identityType");
        PreferenceCache.remove("companyName");
        PreferenceCache.remove("authName");

        // The cached keys are removed first, so these calls and the new login screen run with no
        // session data left.
        KefuHelper.clear();
        RxBus.a();
        startActivity2(LoginActivity.class);
        // The login screen is started before ActivityStack finishes its activities.
        ActivityStack.getInstance().finishAll(true);
    }
}
