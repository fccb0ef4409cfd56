package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: field-service orders (survey 3, panorama 8). The
 * table "seProjects" holds each order with its detail fields; "surveyAddrId" is its area, and
 * "takerMemberId" the company that accepted it. A company sees the open orders of its area
 * (enterprise/getEntInfo: "serviceAreas") and the orders it took. Status codes: 1 waiting, 2
 * accepted, 8 draft saved, 3 submitted, 5 rejected, 4 adopted, 6 closed, 7 invalid.
 */
final class ServiceApi {

    private static final String ES = "api/eService/eservice/";
    private static final String[] STATUS_NAMES = {"", "待接单", "已接单", "待采纳", "已采纳", "已驳回", "已关闭", "已失效", "待提交"};
    /** Internal keys of an order row, not part of its detail. */
    private static final String[] INTERNAL = {"surveyAddrId", "takerMemberId", "fileIds"};

    static void register(Router router) {
        router.add("api/users/user/enterprise/getEntInfo", ServiceApi::entInfo);
        router.add(ES + "app/seProjectAppList", ServiceApi::list);
        router.add(ES + "app/appSeProjectInfoDetail", ServiceApi::detail);
        router.add(ES + "app/appAccept", ServiceApi::accept);
        router.add(ES + "app/saveSDraft", call -> saveSurvey(call, 8, 2));
        router.add(ES + "app/submitSurveyData", call -> saveSurvey(call, 3, 2, 8));
        router.add(ES + "app/updateSurveyData", ServiceApi::updateSurvey);
        router.add(ES + "projectDetail/applyForCode", ServiceApi::applyForCode);
        router.add(ES + "projectDetail/deleteCode", ServiceApi::deleteCode);
    }

    /** {"businessLicenseAreaId"}: the area of the company the app acts for. */
    private static Object entInfo(Call call) throws ApiError {
        JSONObject area = call.store.find("serviceAreas", "memberId", call.membership().get("memberId"));
        JSONObject info = new JSONObject(true);
        info.put("memberId", call.membership().get("memberId"));
        info.put("businessLicenseAreaId", area == null ? null : area.get("businessLicenseAreaId"));
        return info;
    }

    private static boolean visible(Call call, JSONObject project) throws ApiError {
        Object taker = project.get("takerMemberId");
        return taker == null ? project.getIntValue("projectStatus") == 1 : Store.same(taker, call.membership().get("memberId"));
    }

    private static boolean in(JSONArray values, Object value) {
        if (values == null || values.isEmpty()) {
            return true;
        }
        for (Object v : values) {
            if (Store.same(v, value)) {
                return true;
            }
        }
        return false;
    }

    /** One page of the orders of the areas, statuses, type, survey types and keyword asked for, newest first. */
    private static Object list(Call call) throws ApiError {
        JSONObject q = call.body;
        String keyword = q.getString("keyword") == null ? "" : q.getString("keyword").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : call.store.table("seProjects")) {
            boolean match = visible(call, p) && in(q.getJSONArray("surveyAddrIdList"), p.get("surveyAddrId"))
                    && in(q.getJSONArray("projectStatusList"), p.get("projectStatus"))
                    && (q.get("serviceType") == null || Store.same(q.get("serviceType"), p.get("serviceType")))
                    && (p.getIntValue("serviceType") != 3 || in(q.getJSONArray("surveyTypeList"), p.get("surveyType")))
                    && (p.getString("projectCode") + p.getString("projectName") + p.getString("projectContent")
                        + p.getString("channelName")).contains(keyword);
            if (match) {
                found.add(p);
            }
        }
        found.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : found) {
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"projectId", "projectCode", "channelName", "projectContent", "serviceType", "createTime", "projectEndTime"}) {
                row.put(key, p.get(key));
            }
            row.put("projectStatusName", STATUS_NAMES[p.getIntValue("projectStatus")]);
            rows.add(row);
        }
        return Call.page(q, rows);
    }

    /** The order of body.projectId, if this company may see it. */
    private static JSONObject project(Call call) throws ApiError {
        JSONObject project = call.store.find("seProjects", "projectId", call.body.get("projectId"));
        if (project == null || !visible(call, project)) {
            throw ApiError.business("服务项目不存在");
        }
        return project;
    }

    /** The order's detail: its fields, the service type's name and its attachments with their links. */
    private static Object detail(Call call) throws ApiError {
        JSONObject project = project(call);
        JSONObject detail = new JSONObject(true);
        detail.putAll(project);
        for (String key : INTERNAL) {
            detail.remove(key);
        }
        detail.put("serviceTypeName", project.getIntValue("serviceType") == 8 ? "720°全景视频" : "辅助勘测");
        JSONArray files = new JSONArray();
        for (Object id : Call.list(project, "fileIds")) {
            JSONObject file = call.store.find("files", "fileId", id);
            JSONObject row = new JSONObject(true);
            row.put("fileName", file.getString("fileName"));
            int size = FileApi.bytes(file).length;
            row.put("fileSize", size < 1024 ? size + "B" : String.format("%.1fKB", size / 1024.0));
            row.put("fileUrl", FileApi.url(call.store, file));
            files.add(row);
        }
        detail.put("projectFileList", files);
        detail.put("deviceDataList", linked(call.store, Call.list(project, "deviceDataList"), "url"));
        detail.put("projectDetailList", linked(call.store, Call.list(project, "projectDetailList"), "preview"));
        return detail;
    }

    /** Copies of the rows with the stored-file path under key ("files/..") made a full link of this server. */
    static JSONArray linked(Store store, JSONArray rows, String key) {
        JSONArray copies = new JSONArray();
        for (Object o : rows) {
            JSONObject copy = new JSONObject(true);
            copy.putAll((JSONObject) o);
            if (copy.getString(key) != null && copy.getString(key).startsWith("files/")) {
                copy.put(key, store.baseUrl + copy.getString(key));
            }
            copies.add(copy);
        }
        return copies;
    }

    private static void changeStatus(JSONObject project, int status, String desc) {
        project.put("projectStatus", status);
        project.put("statusTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        project.put("projectStatusDesc", desc);
    }

    /**
     * Takes an open order for the company; an order taken already, or past its end date (for a
     * device survey or panorama: two days before it), answers retCode 1.
     */
    private static Object accept(Call call) throws ApiError {
        JSONObject project = project(call);
        if (project.getIntValue("projectStatus") != 1 || project.get("takerMemberId") != null) {
            throw new ApiError(1, "该订单已被接单");
        }
        boolean device = project.getIntValue("serviceType") == 8 || project.getIntValue("surveyType") != 1;
        long lastDay = System.currentTimeMillis() + (device ? 2 : 0) * 24L * 3600 * 1000;
        if (project.getString("projectEndTime").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastDay))) < 0) {
            throw new ApiError(1, "该订单已超过项目截止日期，无法接单");
        }
        project.put("takerMemberId", call.membership().get("memberId"));
        changeStatus(project, 2, "已接单，请在项目截止日期前提交数据");
        JSONObject result = new JSONObject(true);
        result.put("projectId", project.get("projectId"));
        return result;
    }

    /** The order of body.projectId taken by this company, in one of the given statuses. */
    private static JSONObject taken(Call call, int... statuses) throws ApiError {
        JSONObject project = project(call);
        if (project.get("takerMemberId") == null) {
            throw ApiError.business("请先接单");
        }
        for (int status : statuses) {
            if (project.getIntValue("projectStatus") == status) {
                return project;
            }
        }
        throw ApiError.business("项目当前状态为" + STATUS_NAMES[project.getIntValue("projectStatus")] + "，不能进行此操作");
    }

    /**
     * Keeps the survey data of the body (values by data name, the photo list) and moves the order
     * to the new status: 8 draft (saveSDraft), 3 submitted (submitSurveyData, every value filled).
     */
    private static Object saveSurvey(Call call, int newStatus, int... from) throws ApiError {
        JSONObject project = taken(call, from);
        store(project, call.body, newStatus == 3);
        changeStatus(project, newStatus, newStatus == 3 ? "数据已提交，等待发布者采纳" : "数据已保存，尚未提交");
        if (newStatus == 8) {
            return newStatus;
        }
        return surveyResult(project);
    }

    /** Changes saved survey data: a draft stays a draft (projectStatus 8); submitted or rejected data is submitted again (3). */
    private static Object updateSurvey(Call call) throws ApiError {
        boolean draft = call.body.getIntValue("projectStatus") == 8;
        JSONObject project = draft ? taken(call, 8) : taken(call, 3, 5);
        store(project, call.body, !draft);
        changeStatus(project, draft ? 8 : 3, draft ? "数据已保存，尚未提交" : "数据已修改，等待发布者采纳");
        return surveyResult(project);
    }

    private static void store(JSONObject project, JSONObject body, boolean complete) throws ApiError {
        JSONArray values = Call.list(body, "projectSurveyDataList");
        for (Object o : Call.list(project, "projectSurveyDataList")) {
            JSONObject field = (JSONObject) o;
            Object value = null;
            for (Object v : values) {
                if (Store.same(((JSONObject) v).get("surveyDataName"), field.get("surveyDataName"))) {
                    String text = ((JSONObject) v).getString("surveyValue");
                    value = text == null || text.trim().isEmpty() ? null : Double.valueOf(text.trim());
                }
            }
            if (complete && value == null) {
                throw ApiError.business("请填写" + field.getString("surveyDataName"));
            }
            field.put("surveyValue", value);
        }
        project.put("projectSurveyFileList", Call.list(body, "projectSurveyFileList"));
    }

    /** {"projectId", "surveyType"}: what was saved; no blacklist code, as no company is blacklisted here. */
    private static JSONObject surveyResult(JSONObject project) {
        JSONObject result = new JSONObject(true);
        result.put("projectId", project.get("projectId"));
        result.put("surveyType", project.get("surveyType"));
        return result;
    }

    /** A new shooting code for an accepted panorama order: {"projectDetailId", "projectCode", "isUploaded", "preview"}. */
    private static Object applyForCode(Call call) throws ApiError {
        JSONObject project = taken(call, 2);
        if (project.getIntValue("serviceType") != 8) {
            throw ApiError.business("只有全景项目可以申请编码");
        }
        long id = 1;
        for (JSONObject p : call.store.table("seProjects")) {
            for (Object d : Call.list(p, "projectDetailList")) {
                id = Math.max(id, ((JSONObject) d).getLongValue("projectDetailId") + 1);
            }
        }
        JSONArray codes = Call.list(project, "projectDetailList");
        JSONObject code = new JSONObject(true);
        code.put("projectDetailId", id);
        code.put("projectCode", String.format("%s-%02d", project.getString("projectCode"), codes.size() + 1));
        code.put("isUploaded", false);
        code.put("preview", null);
        codes.add(code);
        project.put("projectDetailList", codes);
        return code;
    }

    /** Deletes a shooting code that has nothing uploaded yet (body.projectDetailId, isDeleted 1). */
    private static Object deleteCode(Call call) throws ApiError {
        for (JSONObject p : call.store.table("seProjects")) {
            JSONArray codes = Call.list(p, "projectDetailList");
            for (Object d : codes) {
                JSONObject code = (JSONObject) d;
                if (Store.same(code.get("projectDetailId"), call.body.get("projectDetailId"))) {
                    call.body.put("projectId", p.get("projectId"));
                    taken(call, 2, 8, 3);
                    if (code.getBooleanValue("isUploaded")) {
                        throw ApiError.business("该编码已上传数据，不能删除");
                    }
                    if (call.body.getIntValue("isDeleted") == 1) {
                        codes.remove(code);
                    }
                    return code;
                }
            }
        }
        throw ApiError.business("编码不存在");
    }
}
