/*
 * Checks start-up twice. With nothing stored, the login screen shows. After a login, a fresh start
 * goes straight to the main tabs even though the server has dropped every session, and the cache
 * then holds a different session id than before.
 */
package cn.lanvelin.vientiane.modular.login;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.login.activity.LoginActivity;
import cn.lanvelin.vientiane.util.PreferenceCache;

import org.junit.Test;

/** J01: start the app; a stored session is restored through its token. */
public class StartTest extends AppFlowTest {

    @Test
    public void firstRunShowsLoginAndALaterStartRestoresTheSession() throws Exception {
        assertTrue(start() instanceof LoginActivity);
        login(start(), "supplier", "supplier123");
        String session = PreferenceCache.getString("sessionId");
        // Expiring the server's sessions means the restored start cannot reuse the stored session
        // id and must end with a new one.
        server.expireSessions();

        assertTrue(start() instanceof MainTabActivity);
        assertNotEquals(session, PreferenceCache.getString("sessionId"));
    }
}
