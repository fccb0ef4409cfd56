/*
 * Resets a forgotten password in two steps: a click on tv_get_verfiy checks the phone number and
 * asks the presenter for a code, and a click on btn_chang_passwd validates every field and asks
 * the presenter to reset. Input is copied from the edit texts into fields just before each
 * request, so the presenter gets what is on screen at click time. The presenter answers through
 * the four contract callbacks; onCodeSent starts the countdown and onResetSuccess closes the
 * screen.
 */
package cn.lanvelin.vientiane.modular.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.login.contract.ForgetPasswordContract;
import cn.lanvelin.vientiane.modular.login.presenter.ForgetPasswordPresenter;
import cn.lanvelin.vientiane.util.SmsCountDownTimer;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.ToastUtil;

import java.util.regex.Pattern;

/**
 * 描述：忘记密码界面
 */
public class ForgetPwdActivity extends BaseMvpActivity implements ForgetPasswordContract.ForgetPasswordContractView {

    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.tv_get_verfiy)
    TextView tv_get_verfiy;
    @BindView(R.id.edit_smsCode)
    EditText edit_smsCode;
    @BindView(R.id.edit_passwd)
    EditText edit_passwd;
    @BindView(R.id.edit_passwd_comfirm)
    EditText edit_passwd_comfirm;
    @BindView(R.id.btn_chang_passwd)
    Button btn_chang_passwd;
    @BindView(R.id.edit_acctname)
    EditText edit_acctname;
    @BindView(R.id.base_title_left_layout)
    View base_title_left_layout;

    /**
     * Code-type value passed to sendSmsCode from this screen.
     */
    private static final int SMS_TYPE_RESET = 2;
    private String phone;
    private String smsCode;
    private String password;
    private String passwordConfirm;
    private String accountName;
    /**
     * Created in afterViews, so onCodeSent relies on the views having been set up first.
     */
    private SmsCountDownTimer countDownTimer;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected ForgetPasswordContract.ForgetPasswordContractPresenter buildPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // 60 * 1000L gives a 60000 ms span counted down in 1000 ms steps, tied to tv_get_verfiy.
        countDownTimer = new SmsCountDownTimer(tv_get_verfiy, 60 * 1000L, 1000L);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @OnClick({R.id.tv_get_verfiy, R.id.btn_chang_passwd, R.id.base_title_left_layout})
    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch then acts only on the three ids bound
        // in @OnClick.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_title_left_layout:
                onTitleLeftClick(view);
                break;
            case R.id.tv_get_verfiy:
                phone = edit_phone.getText().toString();
                // Empty text is rejected before StringUtils.isPhoneNumber runs; on failure no
                // request is sent.
                if (!TextUtils.isEmpty(phone) && StringUtils.isPhoneNumber(phone)) {
                    showToast("加载中...");
                    ((ForgetPasswordContract.ForgetPasswordContractPresenter) presenter).sendSmsCode(phone, SMS_TYPE_RESET);

                } else {
                    ToastUtil.showToast("请正确输入手机号");
                }
                break;
            case R.id.btn_chang_passwd:
                // checkInput refreshes phone, smsCode, password and accountName, so resetPassword
                // sends the values just validated, not any left from an earlier click.
                if (checkInput()) {
                    showToast("加载中...");
                    ((ForgetPasswordContract.ForgetPasswordContractPresenter) presenter).resetPassword(phone, smsCode, password, accountName);
                }

                break;
        }

    }

    /**
     * 校验密码重置（忘记密码）的输入项
     */
    private boolean checkInput() {
        phone = edit_phone.getText().toString();
        smsCode = edit_smsCode.getText().toString();
        password = edit_passwd.getText().toString();
        passwordConfirm = edit_passwd_comfirm.getText().toString();
        accountName = edit_acctname.getText().toString();

        if (TextUtils.isEmpty(accountName)) {
            ToastUtil.showToast("请输入账户名");
            return false;
        } else if (TextUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
            ToastUtil.showToast("请正确输入手机号");
            return false;
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast("请输入验证码");
            return false;
        } else if (!Pattern.matches("(?=^.{6,20}$)(?=(?:.*?\\d){1})(?=(?:.*?[a-zA-Z]){1})(?!.*\\s)[0-9a-zA-Z\\-/:;\\[\\]()$@&.,?!'\\{}#%^*+=_~<>\u00a5\u4e00-\u9fa5]*$", password)) {
            ToastUtil.showToast("密码设置要求含有中、英文、数字或特殊字符 6～20个字符");
            return false;
        } else if (!passwordConfirm.equals(password)) {
            ToastUtil.showToast("密码前后两次输入不一致");
            return false;
        }
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void onCodeSent() {
        showLoading();
        // The countdown starts only once the presenter reports the code as sent, not on the click
        // itself.
        countDownTimer.start();
    }

    @Override
    public void onResetFailed(String msg) {
        showLoading();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onResetSuccess() {
        showLoading();
        ToastUtil.showToast("密码重置成功，请用新的账号密码登录");
        // The screen closes only on success; a failure leaves it open so the input can be
        // corrected.
        finish();
    }

    @Override
    public void onCodeFailed(String msg) {
        showLoading();
        ToastUtil.showToast(msg);
    }
}
