package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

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

    /**
     * One page of the rows as the app's paged lists read it: {"pageNum", "pageSize", "total",
     * "firstPage", "lastPage", "resultData"}, at the query's pageNum and pageSize (the first page
     * of ten when it gives none).
     */
    static JSONObject page(JSONObject query, List<?> rows) {
        int pageNum = Math.max(1, query.getIntValue("pageNum"));
        int pageSize = query.getIntValue("pageSize") > 0 ? query.getIntValue("pageSize") : 10;
        JSONArray slice = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), (long) pageNum * pageSize); i++) {
            slice.add(rows.get(i));
        }
        JSONObject page = new JSONObject(true);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", rows.size());
        page.put("firstPage", pageNum == 1);
        page.put("lastPage", (long) pageNum * pageSize >= rows.size());
        page.put("resultData", slice);
        return page;
    }

    /** A list field of a row, never null. */
    static JSONArray list(JSONObject row, String key) {
        JSONArray array = row == null ? null : row.getJSONArray(key);
        return array == null ? new JSONArray() : array;
    }
}
