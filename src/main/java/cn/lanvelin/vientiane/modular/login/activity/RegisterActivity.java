/*
 * Registration screen that collects phone, SMS code, password twice, nickname and email, checks
 * them locally and hands them to a RegisterPresenter. Tapping the get-code text sends the typed
 * phone to the presenter's sendSmsCode, and the presenter answers through onCodeSent or
 * onCodeFailed. Only a successful send starts the 60-second countdown. Tapping register runs
 * validateInput, which refreshes the string fields from the inputs, then calls register;
 * onRegisterSuccess closes the screen and onRegisterFailed only shows the message, and every
 * callback calls hideLoading before its toast.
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
import cn.lanvelin.vientiane.modular.login.contract.RegisterContract;
import cn.lanvelin.vientiane.modular.login.presenter.RegisterPresenter;
import cn.lanvelin.vientiane.util.SmsCountDownTimer;
import cn.lanvelin.vientiane.util.StringUtils;
import cn.lanvelin.vientiane.util.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseMvpActivity
        implements RegisterContract.RegisterContractView {


    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_verify)
    EditText edit_verify;
    @BindView(R.id.tv_get_verfiy)
    TextView tv_get_verfiy;
    @BindView(R.id.edit_password)
    EditText edit_password;
    @BindView(R.id.edit_password_confirm)
    EditText edit_password_confirm;
    @BindView(R.id.edit_nick_name)
    EditText edit_nick_name;
    @BindView(R.id.edit_email)
    EditText edit_email;
    @BindView(R.id.btn_register)
    Button btn_register;

    @BindView(R.id.tv_reg_protocal)
    TextView tv_reg_protocal;

    @BindView(R.id.base_title_left_layout)
     View base_title_left_layout;

    /**
     * Created in initData with the get-code TextView, a 60 000 ms span and a 1000 ms step, and
     * started only from onCodeSent.
     */
    private SmsCountDownTimer countDownTimer;

    // 发送验证码接口参数
    private String phone;

    /**
     * These fields hold the values last read by validateInput and are exactly the arguments passed
     * to register.
     */
    private String verifyCode;
    private String password;
    private String passwordConfirm;
    private String nickName;
    private String email;

    /**
     * Builds a new presenter bound to this view on each call; createPresenter delegates here.
     */
    protected RegisterContract.RegisterContractPresenter getFilterParams() {
        return new RegisterPresenter(this);
    }

    @Override
    protected Presenter createPresenter() {
        return getFilterParams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        super.initData();
        titleLeftImage.setImageResource(R.mipmap.btn_back);
        // 60 * 1000 gives 60 000 ms in total, which with 1000 ms steps is 60 steps.
        countDownTimer = new SmsCountDownTimer(tv_get_verfiy, 60 * 1000, 1000);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }
    @OnClick({R.id.base_title_left_layout,R.id.btn_register, R.id.tv_get_verfiy, R.id.tv_reg_protocal})
    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch then adds this screen's own actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_title_left_layout:
                onTitleLeftClick(v);
                break;
            case R.id.btn_register:
                // validateInput both checks the form and fills the fields used as arguments, so it
                // must run before register is called.
                if (validateInput()) {
                    showToast("加载中...");
                    ((RegisterContract.RegisterContractPresenter) presenter).register(phone, verifyCode, password, nickName, email);
                }
                break;
            case R.id.tv_get_verfiy:
                // 获取验证码
                phone = edit_phone.getText().toString();
                // Checked here on its own because sending a code needs only the phone, not the
                // rest of the form.
                if (TextUtils.isEmpty(phone) || !StringUtils.isMobileNumber(phone)) {
                    ToastUtil.showToast("请正确输入手机号");
                    return;
                }
                showToast("加载中...");
                ((RegisterContract.RegisterContractPresenter) presenter).sendSmsCode(phone, "1");
                break;

            case R.id.tv_reg_protocal:
                // 注册协议
               startActivity2(RegisterProtocolActivity.class);
                break;

        }
    }

    private boolean validateInput() {
        //密码设置要求含有中、英文、数字或特殊字符 6～20个字符
        //(?=^.{6,20}$) —> 长度在6到20之间
        //(?=(?:.*?\d){1}) —> 必须包含一个数字。
        //(?=(?:.*?[a-zA-Z]){1}) —> 必须包含不少于一个英文字母。
        // (?!.*\s)—> 不能包含空格
        //最后的字符集 —> 只能由数字、英文字母、所列特殊符号和中文组成
        phone = edit_phone.getText().toString();
        verifyCode = edit_verify.getText().toString();
        password = edit_password.getText().toString();
        passwordConfirm = edit_password_confirm.getText().toString();
        nickName = edit_nick_name.getText().toString();
        email = edit_email.getText().toString();

        // Checks run in this order and stop at the first failure, so one toast appears at a time:
        // nickname, password rule, confirmation, phone, code. Email is passed on as typed without
        // a check.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast("请设置用户名");
            return false;
        }
        // Example: "abc123" passes (six characters, a digit, a letter, no space). "123456" fails
        // for want of a letter, and "abc 123" fails on the space. matches requires the whole
        // string to fit the final character set.
        if(!Pattern.matches("(?=^.{6,20}$)(?=(?:.*?\\d){1})(?=(?:.*?[a-zA-Z]){1})(?!.*\\s)[0-9a-zA-Z\\-/:;\\[\\]()$@&.,?!'\\{}#%^*+=_~<>¥\u4E00-\u9FA5]*$",password)){
            ToastUtil.showToast("密码设置要求含有中、英文、数字或特殊字符 6～20个字符");
            return false;
        }
        // The confirmation is only compared once the first password has passed the rule above.
        if (!passwordConfirm.equals(password)) {
            ToastUtil.showToast("密码前后两次输入不一致");
            return false;
        }
        // phone is reread from the input, so register uses the number in the field at submit time,
        // even if the code was sent to a different one.
        if (TextUtils.isEmpty(phone) || !StringUtils.isMobileNumber(phone)) {
            ToastUtil.showToast("请正确输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public void onRegisterSuccess() {
        MobclickAgent.onEvent(getApplicationContext(),"Register_Success");
        hideLoading();
        ToastUtil.showToast("注册成功,您可以用账号密码登录");
        // finish returns the user to the previous screen in the back stack.
        finish();
    }

    @Override
    public void onRegisterFailed(String msg) {
        hideLoading();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onCodeSent() {
        hideLoading();
        ToastUtil.showToast("短信验证码发送成功");
        // The countdown starts only after the send is confirmed; a failed send leaves the timer
        // idle.
        countDownTimer.start();
    }

    @Override
    public void onCodeFailed(String msg) {
        hideLoading();
        ToastUtil.showToast(msg);
    }
}
