package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: the employees of the company the app acts for
 * (reqHeader memId). An employee is a membership of the company (relaId = its acctId), its roles
 * are the company's roles named by the membership's roleIds (so what is assigned here is what the
 * workbench's operation codes read); join requests are rows of joinApplications (status 1 waiting,
 * 2 approved, 3 rejected), and approving one makes the applicant a member without roles.
 */
final class EmployeeApi {

    static void register(Router router) {
        router.add("getEntEmployeeList", EmployeeApi::employees);
        router.add("removeEntEmployee", EmployeeApi::remove);
        router.add("getEntEmployeeApplyList", EmployeeApi::applications);
        router.add("examineJoinEnt", EmployeeApi::examine);
        router.add("getEntRoleList", EmployeeApi::roles);
        router.add("createAcctRoleRela", EmployeeApi::assignRoles);
    }

    /** A page of the company's employees with their roles. */
    private static Object employees(Call call) throws ApiError {
        JSONObject company = call.company();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : call.store.findAll("memberships", "memberId", company.get("memberId"))) {
            JSONObject user = call.store.find("users", "userId", m.get("userId"));
            JSONObject row = person(user);
            row.put("memberId", m.get("memberId"));
            row.put("entName", company.get("companyName"));
            row.put("acctId", m.get("acctId"));
            row.put("relaId", m.get("acctId"));
            row.put("acctName", m.get("acctName"));
            row.put("status", 1);
            JSONArray roles = new JSONArray();
            for (Object roleId : Call.list(m, "roleIds")) {
                JSONObject role = call.store.find("roles", "roleId", roleId);
                if (role != null && Store.same(role.get("memberId"), m.get("memberId"))) {
                    roles.add(role(role));
                }
            }
            row.put("roleInfoList", roles);
            rows.add(row);
        }
        return page(call, rows);
    }

    /** Takes the employee (acctId) out of the company; the caller can't remove itself. */
    private static Object remove(Call call) throws ApiError {
        JSONObject mine = call.membership();
        JSONObject employee = employee(call, call.body.get("acctId"));
        if (Store.same(employee.get("acctId"), mine.get("acctId"))) {
            throw ApiError.business("不能删除当前账号");
        }
        call.store.table("memberships").remove(employee);
        return null;
    }

    /** A page of the company's join requests with the status asked for. */
    private static Object applications(Call call) throws ApiError {
        JSONObject company = call.company();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : call.store.findAll("joinApplications", "memberId", company.get("memberId"))) {
            if (call.body.get("status") == null || Store.same(call.body.get("status"), a.get("status"))) {
                JSONObject row = person(call.store.find("users", "userId", a.get("userId")));
                row.put("relaId", a.get("relaId"));
                row.put("memberId", a.get("memberId"));
                row.put("entName", company.get("companyName"));
                row.put("status", a.get("status"));
                row.put("applySpec", a.get("applySpec"));
                row.put("registerTime", a.get("applyTime"));
                rows.add(row);
            }
        }
        return page(call, rows);
    }

    /** Approves (status 2) or rejects (3) a waiting join request of the company. */
    private static Object examine(Call call) throws ApiError {
        JSONObject mine = call.membership();
        JSONObject application = call.store.find("joinApplications", "relaId", call.body.get("relaId"));
        if (application == null || !Store.same(application.get("memberId"), mine.get("memberId"))) {
            throw ApiError.business("申请不存在");
        }
        int status = call.body.getIntValue("status");
        if (status != 2 && status != 3) {
            throw ApiError.business("审核状态错误");
        }
        if (application.getIntValue("status") != 1) {
            throw ApiError.business("该申请已审核");
        }
        application.put("status", status);
        application.put("approveAcctId", mine.get("acctId"));
        if (status == 2) {
            JSONObject user = call.store.find("users", "userId", application.get("userId"));
            JSONObject member = new JSONObject(true);
            member.put("userId", user.get("userId"));
            member.put("memberId", mine.get("memberId"));
            member.put("acctId", call.store.nextId("memberships", "acctId"));
            member.put("acctName", user.get("name"));
            member.put("isDefault", call.store.findAll("memberships", "userId", user.get("userId")).isEmpty());
            member.put("roleIds", new JSONArray());
            call.store.table("memberships").add(member);
        }
        return null;
    }

    /** A page of the roles of the company (entId, default: the one the app acts for). */
    private static Object roles(Call call) throws ApiError {
        JSONObject mine = call.membership();
        Object entId = call.body.get("entId") == null ? mine.get("memberId") : call.body.get("entId");
        if (!Store.same(entId, mine.get("memberId"))) {
            throw ApiError.business("当前账号不属于该企业");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject role : call.store.findAll("roles", "memberId", entId)) {
            rows.add(role(role));
        }
        return page(call, rows);
    }

    /** Gives the employee (acctId) exactly the roles roleIds, which must be the company's. */
    private static Object assignRoles(Call call) throws ApiError {
        JSONObject employee = employee(call, call.body.get("acctId"));
        JSONArray roleIds = new JSONArray();
        for (Object roleId : Call.list(call.body, "roleIds")) {
            JSONObject role = call.store.find("roles", "roleId", roleId);
            if (role == null || !Store.same(role.get("memberId"), employee.get("memberId"))) {
                throw ApiError.business("角色不存在");
            }
            if (!roleIds.contains(role.get("roleId"))) {
                roleIds.add(role.get("roleId"));
            }
        }
        if (roleIds.isEmpty()) {
            throw ApiError.business("请选择角色");
        }
        employee.put("roleIds", roleIds);
        return null;
    }

    /** The membership of the caller's company with this acctId. */
    private static JSONObject employee(Call call, Object acctId) throws ApiError {
        JSONObject mine = call.membership();
        for (JSONObject m : call.store.findAll("memberships", "acctId", acctId)) {
            if (Store.same(m.get("memberId"), mine.get("memberId"))) {
                return m;
            }
        }
        throw ApiError.business("员工不存在");
    }

    private static JSONObject person(JSONObject user) {
        JSONObject row = new JSONObject(true);
        row.put("name", user.get("name"));
        row.put("mobileNum", user.get("mobilePhone"));
        row.put("email", user.get("email"));
        row.put("acctName", user.get("userName"));
        return row;
    }

    private static JSONObject role(JSONObject role) {
        JSONObject row = new JSONObject(true);
        row.put("roleId", role.get("roleId"));
        row.put("roleTitle", role.get("roleName"));
        row.put("entId", String.valueOf(role.get("memberId")));
        row.put("roleState", 1);
        return row;
    }

    /** {"pageNum","pageSize","total","resultData"}: the page of rows asked for. */
    private static Object page(Call call, List<JSONObject> rows) {
        int pageNum = Math.max(1, call.body.getIntValue("pageNum"));
        int pageSize = call.body.getIntValue("pageSize") > 0 ? call.body.getIntValue("pageSize") : 10;
        JSONArray data = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            data.add(rows.get(i));
        }
        JSONObject page = new JSONObject(true);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", rows.size());
        page.put("resultData", data);
        return page;
    }
}
