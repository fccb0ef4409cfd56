package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the app's backend: one request as a handler sees it. The app sends
 * {"reqHeader": {"sid", "memId", "acctId", ...}, "reqBody": {...}}; "param" is the rest of the
 * path after a prefix route (e.g. the session id of getAttributes/{sid}).
 */
final class Call {

    final Store store;
    final String param;
    final JSONObject header;
    final JSONObject body;
    /** The session named by the header's sid; null only on open routes. */
    final Store.Session session;

    Call(Store store, String param, JSONObject header, JSONObject body, Store.Session session) {
        this.store = store;
        this.param = param;
        this.header = header;
        this.body = body;
        this.session = session;
    }

    /** The session's user row. */
    JSONObject user() {
        return store.find("users", "userId", session.userId);
    }

    /**
     * The session user's identity in the company the app is acting for: the header's memId (the
     * app's member_id, changed when the user switches identity); without one, the user's default.
     */
    JSONObject membership() throws ApiError {
        long memId = header.getLongValue("memId");
        if (memId == 0) {
            return defaultMembership(store, session.userId);
        }
        for (JSONObject m : store.findAll("memberships", "userId", session.userId)) {
            if (Store.same(m.get("memberId"), memId)) {
                return m;
            }
        }
        throw ApiError.business("当前账号不属于该企业");
    }

    /** The company of {@link #membership()}. */
    JSONObject company() throws ApiError {
        return store.find("companies", "memberId", membership().get("memberId"));
    }

    /** The identity a user gets at login: the one marked default, else the first. */
    static JSONObject defaultMembership(Store store, long userId) throws ApiError {
        JSONObject first = null;
        for (JSONObject m : store.findAll("memberships", "userId", userId)) {
            if (m.getBooleanValue("isDefault")) {
                return m;
            }
            if (first == null) {
                first = m;
            }
        }
        if (first == null) {
            throw ApiError.business("当前账号未加入任何企业");
        }
        return first;
    }

    /** A list field of a row, never null. */
    static JSONArray list(JSONObject row, String key) {
        JSONArray array = row == null ? null : row.getJSONArray(key);
        return array == null ? new JSONArray() : array;
    }
}
