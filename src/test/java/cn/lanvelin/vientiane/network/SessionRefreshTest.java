/*
 * Logs in through the real ApiService against a local BackendServer, then stores the returned
 * session id and token in PreferenceCache. It makes the server expire every session and checks
 * that a later user-info call still returns the user and leaves a different session id stored.
 */
package cn.lanvelin.vientiane.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cn.lanvelin.vientiane.modular.login.entity.UserEntity;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest {

    /**
     * One server serves the whole class: it is started before all tests on the port configuredPort
     * gives, and stopped after them.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(BackendServer.configuredPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void anExpiredSessionIsRefreshedWithTheTokenAndTheCallRetried() {
        ApiService api = RetrofitManager.getInstance(RuntimeEnvironment.getApplication()).getService(ApiService.class);
        JSONObject credentials = new JSONObject();
        credentials.put("userName", "buyer");
        credentials.put("password", "buyer123");
        JSONObject login = JSON.parseObject(api.login(credentials).blockingFirst());
        PreferenceCache.putString2("sessionId", login.getString("result"));
        PreferenceCache.putString2("token", login.getString("token"));

        // From here the stored session id is stale. The call below succeeds only if the client
        // refreshes with the token and retries.
        server.expireSessions();
        UserEntity user = api.getUserInfo(new JSONObject()).blockingFirst();

        assertEquals("李明", user.getAcctName());
        assertNotEquals(login.getString("result"), PreferenceCache.getString("sessionId"));
    }
}
