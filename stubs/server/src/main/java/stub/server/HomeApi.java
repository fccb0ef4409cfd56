package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the app's backend: the workbench of the company the app acts for
 * (reqHeader memId): unread messages, service apps, operation codes of the user's roles there,
 * and the company's engineering-project identity types.
 */
final class HomeApi {

    static void register(Router router) {
        router.add("getCompanyNonReadCount", HomeApi::unreadCount);
        router.add("getPersonalAppList", HomeApi::serviceApps);
        router.add("queryUserAllAuthRoleList", HomeApi::operationCodes);
        router.add("api/visualization/home/getIdentity", HomeApi::identityTypes);
    }

    /** {"count": n}: unread messages to the company, or to this account of it. */
    private static Object unreadCount(Call call) throws ApiError {
        JSONObject membership = call.membership();
        int count = 0;
        for (JSONObject message : call.store.findAll("messages", "memberId", membership.get("memberId"))) {
            boolean mine = message.get("acctId") == null || Store.same(message.get("acctId"), membership.get("acctId"));
            if (mine && !message.getBooleanValue("read")) {
                count++;
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("count", count);
        return result;
    }

    /** The company's service apps, filtered by the serappId and serappUseType asked for. */
    private static Object serviceApps(Call call) throws ApiError {
        JSONArray apps = new JSONArray();
        for (JSONObject app : call.store.findAll("serviceApps", "memberId", call.membership().get("memberId"))) {
            if (matches(call.body, app, "serappId") && matches(call.body, app, "serappUseType")) {
                apps.add(app);
            }
        }
        return apps;
    }

    private static boolean matches(JSONObject query, JSONObject row, String key) {
        return query.get(key) == null || Store.same(query.get(key), row.get(key));
    }

    /** {"operCode": [..], "roleList": [..]}: the user's roles in the company entId (default: memId). */
    private static Object operationCodes(Call call) throws ApiError {
        JSONObject membership = call.membership();
        Object entId = call.body.get("entId");
        if (entId != null && !Store.same(entId, membership.get("memberId"))) {
            membership = null;
            for (JSONObject m : call.store.findAll("memberships", "userId", call.session.userId)) {
                if (Store.same(m.get("memberId"), entId)) {
                    membership = m;
                }
            }
            if (membership == null) {
                throw ApiError.business("当前账号不属于该企业");
            }
        }
        JSONArray codes = new JSONArray();
        JSONArray roles = new JSONArray();
        for (Object roleId : Call.list(membership, "roleIds")) {
            JSONObject role = call.store.find("roles", "roleId", roleId);
            if (role == null || !Store.same(role.get("memberId"), membership.get("memberId"))) {
                continue;
            }
            JSONObject brief = new JSONObject(true);
            brief.put("roleId", role.get("roleId"));
            brief.put("roleName", role.get("roleName"));
            roles.add(brief);
            for (Object code : Call.list(role, "operCodes")) {
                if (!codes.contains(code)) {
                    codes.add(code);
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("operCode", codes);
        result.put("roleList", roles);
        return result;
    }

    /** [{"authType": n, "authName": ..}]: the company's engineering-project identities. */
    private static Object identityTypes(Call call) throws ApiError {
        JSONArray types = new JSONArray();
        for (Object code : Call.list(call.company(), "identityTypes")) {
            JSONObject type = call.store.find("identityTypes", "authType", code);
            if (type != null) {
                types.add(type);
            }
        }
        return types;
    }
}
