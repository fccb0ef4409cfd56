/*
 * Walks the two SMS flows reached from the login screen. The first registers an account, including
 * the protocol and privacy screens and the first validation prompt, then logs in with the new
 * name. The second resets a forgotten password, after which only the new password works. Local
 * helpers wrap tapping and typing. Each step that depends on a server answer polls for a toast or
 * a stored SMS code instead of reading once.
 */
package cn.lanvelin.vientiane.modular.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.login.activity.ForgetPwdActivity;
import cn.lanvelin.vientiane.modular.login.activity.PrivacyProtocolActivity;
import cn.lanvelin.vientiane.modular.login.activity.RegisterActivity;
import cn.lanvelin.vientiane.modular.login.activity.RegisterProtocolActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J03: register an account with an SMS code; J04: reset a forgotten password by SMS. */
public class RegisterTest extends AppFlowTest {

    /**
     * Taps, then idles the main looper, so that whatever the tap posted (a started screen, a
     * toast, a dialog) has run before the next assertion.
     */
    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Polls until the latest toast reads exactly this text. A plain read right after a click would
     * miss toasts shown when a server answer arrives.
     */
    private static boolean toast(String text) throws InterruptedException {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewUserRegistersWithTheSmsCodeAndLogsIn() throws Exception {
        Activity loginScreen = start();
        tap(loginScreen.findViewById(R.id.register));
        Activity register = next(loginScreen);
        assertTrue(register instanceof RegisterActivity);

        // The protocol screen opens from the register screen, and the privacy screen opens from
        // the protocol screen. The register screen stays underneath, so later clicks still go to
        // it.
        click(register, R.id.tv_reg_protocal);
        Activity protocol = next(register);
        assertTrue(protocol instanceof RegisterProtocolActivity);
        assertTrue(((TextView) protocol.findViewById(R.id.protocol_content)).getText().toString().contains("注册协议"));
        click(protocol, R.id.privacy_protocol);
        Activity privacy = next(protocol);
        assertTrue(privacy instanceof PrivacyProtocolActivity);
        assertTrue(((TextView) privacy.findViewById(R.id.protocol_content)).getText().toString().contains("隐私协议"));
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.base_title_mainTitle)).getText().toString());
        assertTrue(onScreen(laidOut(privacy.findViewById(R.id.base_title_mainTitle))));

        // Submitting the empty form stops at the first check, the user-name prompt.
        click(register, R.id.btn_register);
        assertEquals("请设置用户名", ShadowToast.getTextOfLatestToast());

        type(register, R.id.edit_phone, "13900000009");
        click(register, R.id.tv_get_verfiy);
        assertTrue(toast("短信验证码发送成功"));
        // The "加载中..." shown before the request is gone with its answer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The code typed is whatever the test server recorded for this number, so the test never
        // depends on a fixed code.
        type(register, R.id.edit_verify, server.smsCode("13900000009"));
        type(register, R.id.edit_nick_name, "newbuyer");
        type(register, R.id.edit_password, "abc123");
        type(register, R.id.edit_password_confirm, "abc123");
        click(register, R.id.btn_register);
        assertTrue(toast("注册成功,您可以用账号密码登录"));
        // Success closes the register screen, and the same login screen is then reused for the
        // final login.
        assertTrue(register.isFinishing());

        assertTrue(login(loginScreen, "newbuyer", "abc123") instanceof MainTabActivity);
    }

    @Test
    public void aForgottenPasswordIsResetBySmsAndOnlyTheNewOneLogsIn() throws Exception {
        Activity loginScreen = start();
        tap(loginScreen.findViewById(R.id.forget_pwd));
        Activity reset = next(loginScreen);
        assertTrue(reset instanceof ForgetPwdActivity);

        type(reset, R.id.edit_phone, "13800000003");
        click(reset, R.id.tv_get_verfiy);
        // No toast is checked for the SMS request here. Instead the test waits until the server
        // holds a code for the number before reading it.
        assertTrue(waitFor(() -> server.smsCode("13800000003") != null));
        type(reset, R.id.edit_smsCode, server.smsCode("13800000003"));
        type(reset, R.id.edit_passwd, "fresh456");
        type(reset, R.id.edit_passwd_comfirm, "fresh456");
        click(reset, R.id.btn_chang_passwd);
        // Every field but the account name is filled, which isolates the account-name check on
        // submit.
        assertEquals("请输入账户名", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.edit_acctname, "newcomer");
        click(reset, R.id.btn_chang_passwd);
        assertTrue(toast("密码重置成功，请用新的账号密码登录"));
        assertTrue(reset.isFinishing());

        // After the reset, the account's previous password must fail.
        assertNull(login(loginScreen, "newcomer", "newcomer123"));
        assertTrue(toast("用户名或密码错误"));
        assertTrue(login(loginScreen, "newcomer", "fresh456") instanceof MainTabActivity);
    }
}
