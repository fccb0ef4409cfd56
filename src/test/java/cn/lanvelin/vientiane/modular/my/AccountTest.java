/*
 * Covers the '我的' tab and the screens reached from it: changing the password through account and
 * safety, logging out, and the profile's customer-service, settings and about entries. Each test
 * logs in through myTab and then moves from screen to screen with click, which idles the main
 * looper so that started activities and toasts are ready for next and the toast checks. Server
 * answers are awaited with toast, which polls rather than reading once.
 */
package cn.lanvelin.vientiane.modular.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.login.activity.LoginActivity;
import cn.lanvelin.vientiane.modular.login.activity.PasswordChangeActivity;
import cn.lanvelin.vientiane.modular.my.activity.AboutUsActivity;
import cn.lanvelin.vientiane.modular.my.activity.AccountAndSafeActivity;
import cn.lanvelin.vientiane.modular.my.activity.SettingActivity;
import cn.lanvelin.vientiane.util.PreferenceCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J05: change password; J06: log out; J11: profile, settings, about and customer service. */
public class AccountTest extends AppFlowTest {

    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static boolean toast(String text) throws InterruptedException {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in and shows the "我的" tab. */
    private static Activity myTab(String user, String password) throws Exception {
        MainTabActivity main = (MainTabActivity) login(start(), user, password);
        // Index 3 selects the '我的' tab. Its rows come in after the tab's content is built, hence
        // the wait for the account-safety row.
        main.selectTab(3);
        assertTrue(waitFor(() -> main.findViewById(R.id.lyt_account_safe) != null));
        return main;
    }

    @Test
    public void theOldPasswordMustBeRightToChangeIt() throws Exception {
        Activity main = myTab("supplier", "supplier123");
        click(main, R.id.lyt_account_safe);
        Activity account = next(main);
        assertTrue(account instanceof AccountAndSafeActivity);
        click(account, R.id.rly_change_pwd);
        Activity change = next(account);
        assertTrue(change instanceof PasswordChangeActivity);
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.base_title_mainTitle)).getText().toString());
        assertTrue(onScreen(laidOut(change.findViewById(R.id.base_title_mainTitle))));

        type(change, R.id.edit_old_pwd, "wrong123");
        type(change, R.id.edit_new_pwd, "better789");
        type(change, R.id.edit_new_pwd_confirm, "better789");
        click(change, R.id.tv_submit_change);
        // A wrong old password must be refused with its own toast while the change screen stays
        // open.
        assertTrue(toast("修改失败：原密码错误"));

        // The new-password fields keep their text, so only the old password is retyped before the
        // second submit.
        type(change, R.id.edit_old_pwd, "supplier123");
        click(change, R.id.tv_submit_change);
        assertTrue(toast("修改成功"));
        assertTrue(change.isFinishing());
        // A login screen is built directly here rather than through start, and the changed
        // password must log it in.
        assertTrue(login(Robolectric.setupActivity(LoginActivity.class), "supplier", "better789") instanceof MainTabActivity);
    }

    @Test
    public void loggingOutClearsTheLoginAndTheNextStartShowsTheLoginScreen() throws Exception {
        Activity main = myTab("buyer", "buyer123");
        click(main, R.id.lyt_account_safe);
        Activity account = next(main);
        assertEquals("李明", ((TextView) account.findViewById(R.id.tv_user_name)).getText().toString());

        click(account, R.id.tv_logout);
        assertTrue(next(account) instanceof LoginActivity);
        // Logout resets the stored member id to zero and clears the session id, so the start that
        // follows has no session to restore.
        assertEquals(0L, PreferenceCache.getLong("member_id"));
        assertEquals("", PreferenceCache.getString("sessionId"));
        assertTrue(start() instanceof LoginActivity);
    }

    @Test
    public void theProfileShowsTheUserAndOpensSettingsAboutAndCustomerService() throws Exception {
        Activity main = myTab("buyer", "buyer123");
        assertTrue(waitFor(() -> "李明".equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString())));
        assertTrue(onScreen(laidOut(main.findViewById(R.id.tv_user_name))));

        // Customer service only shows a toast, and no screen opens.
        click(main, R.id.lyt_custom_service);
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());

        click(main, R.id.lyt_setting);
        Activity settings = next(main);
        assertTrue(settings instanceof SettingActivity);
        // Only the unit suffix is checked, since the cache size depends on the run.
        assertTrue(((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString().endsWith("M"));
        // Tapping the message switch is expected to store it as on in the preference cache.
        click(settings, R.id.swb_message);
        assertTrue(PreferenceCache.getBoolean("system_message_switch"));
        click(settings, R.id.rly_clear_cache);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        click(settings, R.id.rly_about_us);
        Activity about = next(settings);
        assertTrue(about instanceof AboutUsActivity);
        // Only the ' v' marker of the version line is checked, which keeps the test independent of
        // the build's version number.
        assertTrue(((TextView) about.findViewById(R.id.tv_app_version)).getText().toString().contains(" v"));
        assertTrue(onScreen(laidOut(about.findViewById(R.id.tv_app_version))));
    }
}
