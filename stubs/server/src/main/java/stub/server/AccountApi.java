package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: the account jobs. SMS codes (made here and printed on
 * the console, as a gateway would deliver them), registering, resetting and changing the password,
 * logging out, the companies a user has joined (the employee list is EmployeeApi's) and handing a company's main account to another employee. Who is a company's main account
 * is the table "entAdmins" (memberId -> adminAcctId).
 */
final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Router router) {
        router.open("sendSms", AccountApi::sendSms);
        router.open("register4085", AccountApi::register);
        router.open("findPasswordForPhone", AccountApi::resetPassword);
        router.add("changePassword", AccountApi::changePassword);
        router.openPrefix("28067/logout/", AccountApi::logout);
        router.add("getJoinEntList", AccountApi::joinedCompanies);
        router.add("attornAdmin", AccountApi::transferAdmin);
    }

    /** mobilePhone, smsType (1 register, 2 password reset) -> a new six-digit code for that phone. */
    private static Object sendSms(Call call) throws ApiError {
        String phone = call.body.getString("mobilePhone");
        String type = call.body.getString("smsType");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw ApiError.business("手机号格式不正确");
        }
        boolean known = call.store.find("users", "mobilePhone", phone) != null;
        if ("1".equals(type) && known) {
            throw ApiError.business("该手机号已注册");
        }
        if ("2".equals(type) && !known) {
            throw ApiError.business("该手机号未注册");
        }
        call.store.table("smsCodes").removeAll(codesOf(call.store, phone, type));
        JSONObject row = new JSONObject(true);
        row.put("mobilePhone", phone);
        row.put("smsType", type);
        row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        call.store.table("smsCodes").add(row);
        System.out.println("[backend] SMS to " + phone + ": verification code " + row.getString("code"));
        return null;
    }

    /** The code last sent to the phone for this type, used up by the check. */
    private static void useCode(Store store, String phone, String type, String code) throws ApiError {
        List<JSONObject> sent = codesOf(store, phone, type);
        if (code == null || sent.isEmpty() || !Store.same(sent.get(0).get("code"), code)) {
            throw ApiError.business("验证码错误");
        }
        store.table("smsCodes").removeAll(sent);
    }

    private static List<JSONObject> codesOf(Store store, String phone, String type) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.findAll("smsCodes", "mobilePhone", phone)) {
            if (Store.same(row.get("smsType"), type)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** username, password, mobilePhone, validCode, email -> a new user, in no company yet. */
    private static Object register(Call call) throws ApiError {
        String name = call.body.getString("username");
        String phone = call.body.getString("mobilePhone");
        if (call.store.find("users", "userName", name) != null) {
            throw ApiError.business("用户名已存在");
        }
        if (call.store.find("users", "mobilePhone", phone) != null) {
            throw ApiError.business("该手机号已注册");
        }
        useCode(call.store, phone, "1", call.body.getString("validCode"));
        JSONObject user = new JSONObject(true);
        user.put("userId", call.store.nextId("users", "userId"));
        user.put("userName", name);
        user.put("password", call.body.getString("password"));
        user.put("name", name);
        user.put("mobilePhone", phone);
        user.put("email", call.body.getString("email"));
        user.put("logoUrl", "");
        call.store.table("users").add(user);
        System.out.println("[backend] registered " + name + " (user " + user.get("userId") + ")");
        return null;
    }

    /** mobilePhone, acctName, validCode, newPassword -> the user of that phone and name gets the new password. */
    private static Object resetPassword(Call call) throws ApiError {
        String phone = call.body.getString("mobilePhone");
        JSONObject user = call.store.find("users", "mobilePhone", phone);
        if (user == null || !Store.same(user.get("userName"), call.body.getString("acctName"))) {
            throw ApiError.business("账户名与手机号不匹配");
        }
        useCode(call.store, phone, "2", call.body.getString("validCode"));
        user.put("password", call.body.getString("newPassword"));
        return null;
    }

    /** acctId, oldPassword, newPassword: the password of the session user's account acctId, changed only when the old one is right. */
    private static Object changePassword(Call call) throws ApiError {
        JSONObject account = call.store.find("memberships", "acctId", call.body.getString("acctId"));
        if (account == null || !Store.same(account.get("userId"), call.session.userId)) {
            throw ApiError.business("账号不存在");
        }
        JSONObject user = call.user();
        if (!Store.same(user.get("password"), call.body.getString("oldPassword"))) {
            throw ApiError.business("原密码错误");
        }
        user.put("password", call.body.getString("newPassword"));
        return null;
    }

    /** 28067/logout/{sid}: ends that session. */
    private static Object logout(Call call) {
        call.store.closeSession(call.param);
        return null;
    }

    /** One page of the session user's companies: name, its roles there, adminRoleType 1 for the main account. */
    private static Object joinedCompanies(Call call) {
        JSONArray rows = new JSONArray();
        for (JSONObject membership : call.store.findAll("memberships", "userId", call.session.userId)) {
            rows.add(employee(call.store, membership));
        }
        return Call.page(call.body, rows);
    }

    /** A membership as the identity list shows it: the account, its user and company, its roles. */
    private static JSONObject employee(Store store, JSONObject membership) {
        JSONObject user = store.find("users", "userId", membership.get("userId"));
        JSONObject company = store.find("companies", "memberId", membership.get("memberId"));
        Object admin = adminOf(store, membership.get("memberId"));
        JSONArray roles = new JSONArray();
        for (Object roleId : Call.list(membership, "roleIds")) {
            JSONObject role = store.find("roles", "roleId", roleId);
            if (role != null) {
                JSONObject info = new JSONObject(true);
                info.put("roleId", role.get("roleId"));
                info.put("roleTitle", role.get("roleName"));
                info.put("roleDesc", role.get("roleName"));
                roles.add(info);
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("memberId", membership.get("memberId"));
        row.put("entName", company.getString("companyName"));
        row.put("acctId", membership.get("acctId"));
        row.put("acctName", membership.getString("acctName"));
        row.put("name", user.getString("name"));
        row.put("mobileNum", user.getString("mobilePhone"));
        row.put("email", user.getString("email"));
        row.put("adminAcctId", admin);
        row.put("adminRoleType", Store.same(admin, membership.get("acctId")) ? 1 : 0);
        row.put("isDefaultEnt", membership.getBooleanValue("isDefault") ? 1 : 0);
        row.put("roleInfoList", roles);
        return row;
    }

    private static Object adminOf(Store store, Object memberId) {
        JSONObject admin = store.find("entAdmins", "memberId", memberId);
        return admin == null ? null : admin.get("adminAcctId");
    }

    /** password (the session user's), acctId and memberId of the employee who becomes the company's main account. */
    private static Object transferAdmin(Call call) throws ApiError {
        if (!Store.same(call.user().get("password"), call.body.getString("password"))) {
            throw ApiError.business("密码错误");
        }
        Object memberId = call.body.get("memberId");
        JSONObject admin = call.store.find("entAdmins", "memberId", memberId);
        JSONObject mine = null;
        for (JSONObject m : call.store.findAll("memberships", "userId", call.session.userId)) {
            if (Store.same(m.get("memberId"), memberId)) {
                mine = m;
            }
        }
        if (admin == null || mine == null || !Store.same(admin.get("adminAcctId"), mine.get("acctId"))) {
            throw ApiError.business("您不是该企业的主账号");
        }
        JSONObject target = call.store.find("memberships", "acctId", call.body.get("acctId"));
        if (target == null || !Store.same(target.get("memberId"), memberId)) {
            throw ApiError.business("该员工不属于本企业");
        }
        admin.put("adminAcctId", target.get("acctId"));
        return null;
    }
}
