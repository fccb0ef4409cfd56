/*
 * Password change screen: tv_submit_change triggers submitChange, which copies the three inputs
 * into fields, validates them and passes the old and new password to the presenter. Success closes
 * the screen; failure shows the presenter's message after a fixed prefix and leaves the inputs for
 * another try.
 */
package cn.lanvelin.vientiane.modular.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.login.contract.ChangePasswordContract;
import cn.lanvelin.vientiane.modular.login.presenter.ChangePasswordPresenter;
import cn.lanvelin.vientiane.util.ToastUtil;

import java.util.regex.Pattern;

public class PasswordChangeActivity extends BaseMvpActivity implements ChangePasswordContract.ChangePasswordContractView
{
    @BindView(R.id.edit_old_pwd)
    EditText edit_old_pwd;
    @BindView(R.id.edit_new_pwd)
    EditText edit_new_pwd;
    @BindView(R.id.edit_new_pwd_confirm)
    EditText edit_new_pwd_confirm;
    @BindView(R.id.tv_submit_change)
    TextView tv_submit_change;

    private String oldPassword;
    private String newPassword;
    private String newPasswordConfirm;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected ChangePasswordContract.ChangePasswordContractPresenter buildPresenter() {
        return new ChangePasswordPresenter(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("修改密码");
        setTitleTextColor(R.color.color_white);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @OnClick({R.id.tv_submit_change})
    @Override
    public void onClick(View view) {
        // The base class sees the click first; only tv_submit_change is acted on here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_submit_change:
                submitChange();
                break;
        }
    }

    protected void submitChange() {
        oldPassword = edit_old_pwd.getText().toString();
        newPassword = edit_new_pwd.getText().toString();
        newPasswordConfirm = edit_new_pwd_confirm.getText().toString();

        // The old password must also meet the password rule (6 to 20 characters with a digit and
        // an ASCII letter, no whitespace), so one outside it is refused before any request.
        if (!Pattern.matches("(?=^.{6,20}$)(?=(?:.*?\\d){1})(?=(?:.*?[a-zA-Z]){1})(?!.*\\s)[0-9a-zA-Z\\-/:;\\[\\]()$@&.,?!'\\{}#%^*+=_~<>\u00a5\u4e00-\u9fa5]*$", oldPassword)) {
            ToastUtil.showToast("请正确输入原密码");
            return;
        }
        if (!Pattern.matches("(?=^.{6,20}$)(?=(?:.*?\\d){1})(?=(?:.*?[a-zA-Z]){1})(?!.*\\s)[0-9a-zA-Z\\-/:;\\[\\]()$@&.,?!'\\{}#%^*+=_~<>\u00a5\u4e00-\u9fa5]*$", newPassword)) {
            ToastUtil.showToast("请正确输入新密码");
            return;
        }
        // The confirmation is tested against the rule on its own, so a bad confirmation gets its
        // own message before the equality test.
        if (!Pattern.matches("(?=^.{6,20}$)(?=(?:.*?\\d){1})(?=(?:.*?[a-zA-Z]){1})(?!.*\\s)[0-9a-zA-Z\\-/:;\\[\\]()$@&.,?!'\\{}#%^*+=_~<>\u00a5\u4e00-\u9fa5]*$", newPasswordConfirm)) {
            ToastUtil.showToast("请再次正确输入新密码");
            return;
        }
        // Case-sensitive equality, run last. Example: "abc123" and "Abc123" both pass the rule but
        // are rejected here.
        if (!newPassword.equals(newPasswordConfirm)) {
            ToastUtil.showToast("新密码两次输入不一致");
            return;
        }

        // Only the old and new password go to the presenter; the confirmation stops here.
        showToast("加载中");
        ((ChangePasswordContract.ChangePasswordContractPresenter) presenter).changePassword(oldPassword, newPassword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_change;
    }

    @Override
    public void onChangeSuccess() {
        ToastUtil.showToast("修改成功");
        finish();
    }

    @Override
    public void onChangeFailed(String msg) {
        // The presenter's message is shown after a fixed prefix, and the screen stays open.
        ToastUtil.showToast("修改失败：" + msg);
    }
}
