/*
 * Drives the login screen end to end. One case logs in with a known account, then checks that the
 * main tabs open and that the member id and authentication flag are stored in the preference
 * cache. The other case checks the prompt for a missing password, and that a wrong password leaves
 * the login screen in place with no other screen started.
 */
package cn.lanvelin.vientiane.modular.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.login.activity.LoginActivity;
import cn.lanvelin.vientiane.util.PreferenceCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J02: log in with user name and password. */
public class LoginTest extends AppFlowTest {

    @Test
    public void rightPasswordOpensTheMainTabsWithTheCompanyIdentity() throws Exception {
        Activity screen = start();
        assertTrue(screen instanceof LoginActivity);

        // The member id asserted below is the one this account's login is expected to store.
        Activity main = login(screen, "buyer", "buyer123");

        assertTrue(main instanceof MainTabActivity);
        assertEquals(10001L, PreferenceCache.getLong("member_id"));
        assertTrue(PreferenceCache.getBoolean("isAuthentication"));
    }

    @Test
    public void emptyOrWrongPasswordStaysWithAPrompt() throws Exception {
        Activity screen = start();
        ((EditText) screen.findViewById(R.id.username)).setText("buyer");
        tap(screen.findViewById(R.id.login));
        // Read at once rather than awaited, because the missing-password prompt is expected before
        // any request goes out.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // A failed login is expected to give null because no main screen opens. Its error toast
        // arrives with the server's answer, which is why the check below polls.
        assertNull(login(screen, "buyer", "wrong"));
        assertTrue(waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
