package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the app's backend: logging in (password, then identity, user detail
 * and company authentication list) and restoring a session from the login token.
 */
final class LoginApi {

    static void register(Router router) {
        router.open("login", LoginApi::login);
        router.open("token", LoginApi::token);
        router.openPrefix("getAttributes/", LoginApi::attributes);
        router.add("getDetail3779", LoginApi::userDetail);
        router.add("getCompanyAuthList", LoginApi::companyAuthInfos);
    }

    /** userName (or mobile phone) and password -> a new session and token. */
    private static Object login(Call call) throws ApiError {
        String name = call.body.getString("userName");
        JSONObject user = null;
        for (JSONObject row : call.store.table("users")) {
            if (Store.same(row.get("userName"), name) || Store.same(row.get("mobilePhone"), name)) {
                user = row;
                break;
            }
        }
        if (user == null || !Store.same(user.get("password"), call.body.getString("password"))) {
            throw ApiError.business("用户名或密码错误");
        }
        long userId = user.getLongValue("userId");
        String token = call.store.issueToken(userId);
        Store.Session session = call.store.openSession(userId, token);
        System.out.println("[backend] login " + user.getString("userName") + ": session " + session.id + ", token " + token);
        JSONObject result = new JSONObject(true);
        result.put("result", session.id);
        result.put("token", token);
        return result;
    }

    /** The login token -> a new session for its user. */
    private static Object token(Call call) throws ApiError {
        Long userId = call.store.tokenUser(call.body.getString("token"));
        if (userId == null || call.store.find("users", "userId", userId) == null) {
            throw ApiError.business("登录已过期，请重新登录");
        }
        Store.Session session = call.store.openSession(userId, call.body.getString("token"));
        System.out.println("[backend] token login of user " + userId + ": session " + session.id);
        JSONObject result = new JSONObject(true);
        result.put("result", session.id);
        return result;
    }

    /** getAttributes/{sid}: the identity the session's user logs in with. */
    private static Object attributes(Call call) throws ApiError {
        Store.Session session = call.store.session(call.param);
        if (session == null) {
            throw ApiError.sessionInvalid();
        }
        JSONObject user = call.store.find("users", "userId", session.userId);
        // A user who registered and joined no company yet logs in without one.
        boolean joined = !call.store.findAll("memberships", "userId", session.userId).isEmpty();
        JSONObject membership = joined ? Call.defaultMembership(call.store, session.userId) : new JSONObject();
        JSONObject company = joined ? call.store.find("companies", "memberId", membership.get("memberId")) : new JSONObject();

        JSONObject identity = new JSONObject(true);
        identity.put("realName", user.getString("name"));
        identity.put("mobilePhone", user.getString("mobilePhone"));
        identity.put("accountName", user.getString("userName"));
        identity.put("companyName", company.getString("companyName"));
        identity.put("companyMemberId", membership.getString("memberId"));
        identity.put("acctId", membership.getString("acctId"));
        identity.put("email", user.getString("email"));
        identity.put("memberId", user.getString("userId"));
        identity.put("authTypeList", authTypeList(call.store, company));
        JSONObject attributes = new JSONObject(true);
        attributes.put("identity", identity);
        JSONObject result = new JSONObject(true);
        result.put("result", attributes);
        return result;
    }

    /** The session user as the account of the company it acts for. */
    private static Object userDetail(Call call) throws ApiError {
        JSONObject user = call.user();
        boolean joined = !call.store.findAll("memberships", "userId", call.session.userId).isEmpty();
        JSONObject membership = joined ? call.membership() : new JSONObject();
        JSONObject detail = new JSONObject(true);
        detail.put("userId", user.getString("userId"));
        detail.put("userName", user.getString("userName"));
        detail.put("name", user.getString("name"));
        detail.put("mobilePhone", user.getString("mobilePhone"));
        detail.put("email", user.getString("email"));
        detail.put("logoUrl", user.getString("logoUrl"));
        detail.put("acctId", membership.getString("acctId"));
        detail.put("acctName", membership.getString("acctName"));
        detail.put("memberId", membership.getString("memberId"));
        detail.put("companyName", joined ? call.company().getString("companyName") : null);
        return detail;
    }

    /** The authenticated companies of the session's user, with their auth types. */
    private static Object companyAuthInfos(Call call) throws ApiError {
        JSONArray infos = new JSONArray();
        for (JSONObject membership : call.store.findAll("memberships", "userId", call.session.userId)) {
            JSONObject company = call.store.find("companies", "memberId", membership.get("memberId"));
            JSONArray types = authTypeList(call.store, company);
            if (types.isEmpty()) {
                continue;
            }
            JSONObject info = new JSONObject(true);
            info.put("memberId", company.getLongValue("memberId"));
            info.put("companyName", company.getString("companyName"));
            info.put("authTypes", String.join(",", Call.list(company, "authTypes").toJavaList(String.class)));
            info.put("authTypeList", types);
            infos.add(info);
        }
        JSONObject result = new JSONObject(true);
        result.put("companyAuthInfos", infos);
        return result;
    }

    /** [{"authType": 1, "authTypeName": ..}] for each auth type the company has passed. */
    static JSONArray authTypeList(Store store, JSONObject company) {
        JSONArray types = new JSONArray();
        for (Object code : Call.list(company, "authTypes")) {
            JSONObject type = new JSONObject(true);
            type.put("authType", code);
            JSONObject known = store.find("authTypes", "authType", code);
            type.put("authTypeName", known == null ? null : known.getString("authTypeName"));
            types.add(type);
        }
        return types;
    }
}
