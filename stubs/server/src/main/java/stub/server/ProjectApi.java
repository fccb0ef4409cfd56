package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: engineering projects (api/visualization/...). A
 * project row of "vzProjects" holds its parties (undertakerInfoList: undertakerType 1 建设, 2 设计,
 * 3 施工, 4 监理), its areas, its documents and its sub-status code (GC0101..GC0603); its stages
 * (GC01 项目信息, GC02 图纸设计 when it has a design stage, GC03 图纸会审, GC04 技术交底, GC05 工程施工,
 * GC06 竣工验收) follow from that code. Drawing reviews, disclosures and completion acceptances are
 * rows of "vzConsultations" (consultationType 1, 2, 3) whose participants vote; construction
 * procedures and their sub-procedures are rows of "vzProcedures"; inspections of "vzInspections".
 * A company sees the projects where it is a party under the identity the app sends. Also the
 * region tree of the address picker ("regions").
 */
final class ProjectApi {

    private static final String P = "api/visualization/";
    private static final List<String> STAGES = Arrays.asList("GC01", "GC02", "GC03", "GC04", "GC05", "GC06");
    private static final String[][] STAGE_NAMES = {{"GC01", "项目信息"}, {"GC02", "图纸设计"}, {"GC03", "图纸会审"},
            {"GC04", "技术交底"}, {"GC05", "工程施工"}, {"GC06", "竣工验收"}};
    private static final String[][] STATUS_NAMES = {{"GC0101", "待承接"}, {"GC0102", "已立项"}, {"GC0201", "设计中"},
            {"GC0202", "图纸已提交"}, {"GC0203", "图纸已确认"}, {"GC0301", "待图纸会审"}, {"GC0302", "会审通过"},
            {"GC0303", "会审未通过"}, {"GC0401", "待技术交底"}, {"GC0402", "技术交底通过"}, {"GC0403", "技术交底未通过"},
            {"GC0404", "验收标准已提交"}, {"GC0501", "施工中"}, {"GC0502", "施工完成"}, {"GC0601", "待竣工"},
            {"GC0602", "竣工验证通过"}, {"GC0604", "竣工未通过"}, {"GC0603", "已竣工"}};
    /** consultationType -> the sub-status a passed and a failed vote lead to. */
    /** acceptanceStatus of an inspection or of one party's verdict (0 failed, 1 passed, 2 under review) as the list shows it. */
    private static final String[] INSPECTION_STATES = {"未通过", "已通过", "审核中"};
    private static final String[][] VOTE_RESULTS = {{}, {"GC0302", "GC0303"}, {"GC0402", "GC0403"}, {"GC0602", "GC0604"}};

    static void register(Router router) {
        router.add(P + "project/list", ProjectApi::projects);
        router.add(P + "project/getProjectStatus", ProjectApi::stages);
        router.add(P + "project/getProjectDetail", ProjectApi::detail);
        router.add(P + "drawingsCame/projectCompanyList", ProjectApi::companies);
        router.add(P + "drawingsCame/invitation", call -> invite(call, 1));
        router.add(P + "drawingsCame/detail", call -> consultation(call, 1));
        router.add(P + "drawingsCame/submitResult", ProjectApi::vote);
        router.add(P + "drawingsCame/updateConsultationInfo", ProjectApi::delay);
        router.add(P + "drawingsCame/againInvitation", ProjectApi::restart);
        router.add(P + "technology/invitation", call -> invite(call, 2));
        router.add(P + "technology/detail", call -> consultation(call, 2));
        router.add(P + "technology/audit", ProjectApi::vote);
        router.add(P + "complete/updateProjectState", ProjectApi::advance);
        router.add(P + "construct/getProcedureList", ProjectApi::procedures);
        router.add(P + "construct/submitCriteria", ProjectApi::saveStandard);
        router.add(P + "construct/updateCriteriaState", ProjectApi::submitStandards);
        router.add(P + "construct/updateConstructState", ProjectApi::constructionDone);
        router.add(P + "construct/getSubProcessPortionList", ProjectApi::subProcedure);
        router.add(P + "construct/updateSubProcesState", ProjectApi::subProcedureDone);
        router.add(P + "inspection/createInspectData", ProjectApi::requestInspection);
        router.add(P + "inspection/updateInspectData", ProjectApi::resubmitInspection);
        router.add(P + "inspection/getInspectionDetail", ProjectApi::inspection);
        router.add(P + "inspection/examineInspectState", ProjectApi::examineInspection);
        router.add(P + "complete/createInvitation", ProjectApi::inviteCompletion);
        router.add(P + "complete/getCompleteDetail", ProjectApi::completion);
        router.add(P + "complete/examineProjectStatus", ProjectApi::vote);
        router.add(P + "complete/completeDelete", ProjectApi::withdrawCompletion);
        router.add("dictAreaChild", ProjectApi::regions);
    }

    /** [{"name","code","parentCode"}]: the regions under areaId (none sent: the provinces). */
    private static Object regions(Call call) {
        long parent = call.body.getLongValue("areaId");
        JSONArray list = new JSONArray();
        for (JSONObject region : call.store.findAll("regions", "parentCode", parent)) {
            list.add(region);
        }
        return list;
    }

    // ---- projects and their stages ----

    static JSONObject project(Call call) throws ApiError {
        JSONObject project = call.store.find("vzProjects", "projectId", call.body.get("projectId"));
        if (project == null) {
            throw ApiError.business("项目不存在");
        }
        return project;
    }

    private static List<String> stagesOf(JSONObject project) {
        List<String> stages = new ArrayList<>(STAGES);
        if (!project.getBooleanValue("designStage")) {
            stages.remove("GC02");
        }
        return stages;
    }

    private static String name(String[][] names, String code) {
        for (String[] pair : names) {
            if (pair[0].equals(code)) {
                return pair[1];
            }
        }
        return "";
    }

    /** 1 not started, 2 in progress, 3 done: where the stage stands against the project's code. */
    private static int checkStatus(JSONObject project, String stage) {
        String current = project.getString("statusCode").substring(0, 4);
        int compare = stage.compareTo(current);
        return compare < 0 || "GC0603".equals(project.getString("statusCode")) ? 3 : compare == 0 ? 2 : 1;
    }

    private static long processId(JSONObject project, String stage) {
        return project.getLongValue("projectId") * 10 + STAGES.indexOf(stage) + 1;
    }

    /** The caller's party row on the project under the identity it sends (any, when it sends none), or null. */
    private static JSONObject party(Call call, JSONObject project) throws ApiError {
        Object memberId = call.membership().get("memberId");
        for (Object o : Call.list(project, "undertakerInfoList")) {
            JSONObject party = (JSONObject) o;
            if (Store.same(party.get("undertakerMemberId"), memberId)
                    && (call.body.get("identityType") == null || Store.same(party.get("undertakerType"), call.body.get("identityType")))) {
                return party;
            }
        }
        return null;
    }

    private static JSONObject partyOrFail(Call call, JSONObject project) throws ApiError {
        JSONObject party = party(call, project);
        if (party == null) {
            throw ApiError.business("当前身份不是该项目的参与方");
        }
        return party;
    }

    private static JSONObject managedOrFail(Call call, JSONObject project) throws ApiError {
        if (!Store.same(call.membership().get("acctId"), project.get("projectManagerAcctId"))) {
            throw ApiError.business("只有项目负责人可以操作");
        }
        return project;
    }

    private static void requireStatus(JSONObject project, String... codes) throws ApiError {
        if (!Arrays.asList(codes).contains(project.getString("statusCode"))) {
            throw ApiError.business("项目当前状态为" + name(STATUS_NAMES, project.getString("statusCode")) + "，不能进行此操作");
        }
    }

    private static void setStatus(JSONObject project, String code) {
        project.put("statusCode", code);
        project.put("modTime", now());
    }

    /** A page {"pageNum","pageSize","resultData"} of the caller's projects at the stage asked for. */
    private static Object projects(Call call) throws ApiError {
        String stage = call.body.getString("processCfgCode");
        String key = call.body.getString("projectName");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject project : call.store.table("vzProjects")) {
            boolean atStage = stage == null || stage.isEmpty() || project.getString("statusCode").startsWith(stage);
            boolean named = key == null || project.getString("projectName").contains(key);
            if (atStage && named && party(call, project) != null) {
                mine.add(project);
            }
        }
        mine.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        int pageNum = Math.max(1, call.body.getIntValue("pageNum"));
        int pageSize = call.body.getIntValue("pageSize") > 0 ? call.body.getIntValue("pageSize") : 10;
        JSONArray rows = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
            JSONObject project = mine.get(i);
            JSONObject row = new JSONObject(true);
            row.put("projectId", project.get("projectId"));
            row.put("projectName", project.get("projectName"));
            row.put("createTime", project.get("createTime"));
            row.put("projectStatus", project.getIntValue("projectShutdownFlag") == 1 ? 1 : 2);
            row.put("subStatusSwitch", project.get("statusCode"));
            row.put("subStatusName", name(STATUS_NAMES, project.getString("statusCode")));
            rows.add(row);
        }
        JSONObject page = new JSONObject(true);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", mine.size());
        page.put("resultData", rows);
        return page;
    }

    /** {"projectProcessInfoList": [..]}: the project's stages, each with where it stands. */
    private static Object stages(Call call) throws ApiError {
        JSONObject project = project(call);
        partyOrFail(call, project);
        JSONArray list = new JSONArray();
        List<String> stages = stagesOf(project);
        for (int i = 0; i < stages.size(); i++) {
            String stage = stages.get(i);
            JSONObject row = new JSONObject(true);
            row.put("projectProcessId", processId(project, stage));
            row.put("projectId", project.get("projectId"));
            row.put("processName", name(STAGE_NAMES, stage));
            row.put("processCfgCode", stage);
            row.put("processOrderNum", i + 1);
            row.put("processStatus", checkStatus(project, stage));
            row.put("checkStatus", checkStatus(project, stage));
            list.add(row);
        }
        JSONObject result = new JSONObject(true);
        result.put("projectProcessInfoList", list);
        return result;
    }

    /** The project with its areas, parties and current sub-status. */
    private static Object detail(Call call) throws ApiError {
        JSONObject project = project(call);
        partyOrFail(call, project);
        JSONObject result = new JSONObject(true);
        for (String key : project.keySet()) {
            if (!"documents".equals(key) && !"statusCode".equals(key)) {
                result.put(key, project.get(key));
            }
        }
        result.put("projectStatus", project.getIntValue("projectShutdownFlag") == 1 ? 1 : 2);
        result.put("processSubStatusInfo", subStatus(project));
        return result;
    }

    private static JSONObject subStatus(JSONObject project) {
        String code = project.getString("statusCode");
        JSONObject status = new JSONObject(true);
        status.put("projectProcessId", processId(project, code.substring(0, 4)));
        status.put("processCfgCode", code.substring(0, 4));
        status.put("processSubStatusCode", code);
        status.put("subStatusName", name(STATUS_NAMES, code));
        return status;
    }

    /** The project's other parties (status 1 = has taken the project on). */
    private static Object companies(Call call) throws ApiError {
        JSONObject project = project(call);
        JSONObject me = partyOrFail(call, project);
        JSONArray list = new JSONArray();
        for (Object o : Call.list(project, "undertakerInfoList")) {
            if (o != me) {
                list.add(o);
            }
        }
        return list;
    }

    /** "开始施工" after the disclosure, or "确认竣工" after a passed completion acceptance. */
    private static Object advance(Call call) throws ApiError {
        JSONObject project = managedOrFail(call, project(call));
        if ("GC0602".equals(project.getString("statusCode"))) {
            setStatus(project, "GC0603");
        } else {
            requireStatus(project, "GC0302", "GC0402", "GC0404");
            setStatus(project, "GC0501");
        }
        return null;
    }

    // ---- drawing reviews, disclosures, completion acceptances ----

    /** Starts a consultation of the type with the chosen parties; the project moves on. */
    private static Object invite(Call call, int type) throws ApiError {
        JSONObject project = managedOrFail(call, project(call));
        JSONArray chosen = call.body.getJSONArray("undertakerList");
        if (chosen == null || chosen.isEmpty()) {
            throw ApiError.business("请选择参与公司");
        }
        if (type == 1) {
            requireStatus(project, "GC0102", "GC0203", "GC0303");
        } else {
            requireStatus(project, "GC0302", "GC0403");
        }
        JSONObject consultation = newConsultation(call, project, type);
        consultation.put("consultationForm", call.body.getIntValue("consultationForm"));
        consultation.put("memo", call.body.getString("consultationMemo"));
        JSONArray participants = new JSONArray();
        for (Object o : chosen) {
            JSONObject company = (JSONObject) o;
            participants.add(participant(consultation, participants.size() + 1, company.getIntValue("undertakerType"),
                    company.get("undertakerMemberId"), company.get("undertakerMemberName"), company.get("undertakerCompany"),
                    company.get("undertakerAcctId"), company.get("undertakerAcctName")));
        }
        consultation.put("participationInfoList", participants);
        setStatus(project, type == 1 ? "GC0301" : "GC0401");
        return null;
    }

    static JSONObject newConsultation(Call call, JSONObject project, int type) {
        for (JSONObject old : new ArrayList<>(call.store.findAll("vzConsultations", "projectId", project.get("projectId")))) {
            if (old.getIntValue("consultationType") == type) {
                call.store.table("vzConsultations").remove(old);
            }
        }
        JSONObject consultation = new JSONObject(true);
        consultation.put("consultationId", call.store.nextId("vzConsultations", "consultationId"));
        consultation.put("projectId", project.get("projectId"));
        consultation.put("projectProcessId", processId(project, type == 1 ? "GC03" : type == 2 ? "GC04" : "GC06"));
        consultation.put("consultationType", type);
        consultation.put("consultationStatus", 1);
        consultation.put("contact", call.body.getString("contact"));
        consultation.put("contactTel", call.body.getString("contactTel"));
        consultation.put("consultationAreaNamePath", call.body.getString("consultationAreaNamePath"));
        consultation.put("consultationAreaIdPath", call.body.getString("consultationAreaIdPath"));
        consultation.put("consultationAreaAddress", call.body.getString("consultationAreaAddress"));
        consultation.put("consultationEndTime", time(call.body.get("consultationEndTime")));
        consultation.put("createTime", now());
        call.store.table("vzConsultations").add(consultation);
        return consultation;
    }

    static JSONObject participant(JSONObject consultation, int index, int type, Object memberId, Object memberName,
                                  Object company, Object acctId, Object acctName) {
        JSONObject row = new JSONObject(true);
        row.put("consultationParticipationId", consultation.getLongValue("consultationId") * 100 + index);
        row.put("consultationId", consultation.get("consultationId"));
        row.put("participantType", type);
        row.put("participantMemberId", memberId);
        row.put("participantMemberName", memberName);
        row.put("participantCompany", company);
        row.put("participantAcctId", acctId);
        row.put("participantAcctName", acctName);
        row.put("voteStatus", 1);
        row.put("reason", "");
        row.put("createTime", now());
        return row;
    }

    static JSONObject latest(Call call, JSONObject project, int type) throws ApiError {
        for (JSONObject consultation : call.store.findAll("vzConsultations", "projectId", project.get("projectId"))) {
            if (consultation.getIntValue("consultationType") == type) {
                return consultation;
            }
        }
        throw ApiError.business("数据为空");
    }

    /** The caller's participation (by the id it sends, else by company and identity), or null. */
    static JSONObject myParticipation(Call call, JSONObject consultation, String listKey) throws ApiError {
        Object memberId = call.membership().get("memberId");
        for (Object o : Call.list(consultation, listKey)) {
            JSONObject row = (JSONObject) o;
            if (Store.same(row.get("participantMemberId"), memberId)
                    && Store.same(row.get("participantType"), call.body.get("identityType"))) {
                return row;
            }
        }
        return null;
    }

    /** The project's latest consultation of the type, as the caller sees it. */
    private static Object consultation(Call call, int type) throws ApiError {
        JSONObject project = project(call);
        partyOrFail(call, project);
        JSONObject consultation = latest(call, project, type);
        JSONObject result = new JSONObject(true);
        result.putAll(consultation);
        JSONObject mine = myParticipation(call, consultation, "participationInfoList");
        result.put("consultationParticipationId", mine == null ? 0 : mine.get("consultationParticipationId"));
        result.put("reviewStatus", mine != null && mine.getIntValue("voteStatus") == 1
                && consultation.getIntValue("consultationStatus") == 1 ? 1 : 2);
        result.put("processSubStatusCode", project.get("statusCode"));
        result.put("projectShutdownFlag", project.getIntValue("projectShutdownFlag"));
        result.put("projectManagerMemberId", project.get("projectManagerMemberId"));
        result.put("projectManagerAcctId", project.get("projectManagerAcctId"));
        result.put("projectManagerAcctName", project.get("projectManagerAcctName"));
        result.put("attachmentsList", documents(project, call.body.getIntValue("attachmentType")));
        return result;
    }

    static JSONArray documents(JSONObject project, int attachmentType) {
        JSONArray list = new JSONArray();
        for (Object o : Call.list(project, "documents")) {
            if (((JSONObject) o).getIntValue("attachmentType") == attachmentType) {
                list.add(o);
            }
        }
        return list;
    }

    /** The caller's vote; once one fails or all pass, the consultation and the project move on. */
    private static Object vote(Call call) throws ApiError {
        JSONObject consultation = call.store.find("vzConsultations", "consultationId", call.body.get("consultationId"));
        if (consultation == null) {
            throw ApiError.business("会审不存在");
        }
        JSONObject mine = myParticipation(call, consultation, "participationInfoList");
        if (mine == null) {
            throw ApiError.business("当前身份不是参与方");
        }
        if (mine.getIntValue("voteStatus") != 1 || consultation.getIntValue("consultationStatus") != 1) {
            throw ApiError.business("已经审核过了");
        }
        int voteStatus = call.body.getIntValue("voteStatus");
        if (voteStatus != 2 && voteStatus != 3) {
            throw ApiError.business("审核结果不正确");
        }
        mine.put("voteStatus", voteStatus);
        mine.put("reason", call.body.getString("reason"));
        mine.put("modTime", now());
        settle(call, consultation, "participationInfoList");
        return null;
    }

    static void settle(Call call, JSONObject consultation, String listKey) {
        boolean failed = false;
        boolean pending = false;
        for (Object o : Call.list(consultation, listKey)) {
            int vote = ((JSONObject) o).getIntValue("voteStatus");
            failed |= vote == 2;
            pending |= vote == 1;
        }
        if (failed || !pending) {
            consultation.put("consultationStatus", failed ? 2 : 3);
            String[] results = VOTE_RESULTS[consultation.getIntValue("consultationType")];
            setStatus(call.store.find("vzProjects", "projectId", consultation.get("projectId")), failed ? results[1] : results[0]);
        }
    }

    /** A new closing time for a consultation under way (the project manager). */
    private static Object delay(Call call) throws ApiError {
        JSONObject consultation = call.store.find("vzConsultations", "consultationId", call.body.get("consultationId"));
        if (consultation == null) {
            throw ApiError.business("会审不存在");
        }
        JSONObject project = call.store.find("vzProjects", "projectId", consultation.get("projectId"));
        managedOrFail(call, project);
        if (consultation.getIntValue("consultationStatus") != 1) {
            throw ApiError.business("审核已结束，不能延期");
        }
        consultation.put("consultationEndTime", time(call.body.get("consultationEndTime")));
        return null;
    }

    /** After a failed drawing review: the drawings go back to design (or to be reviewed again). */
    private static Object restart(Call call) throws ApiError {
        JSONObject project = managedOrFail(call, project(call));
        JSONObject consultation = call.store.find("vzConsultations", "consultationId", call.body.get("consultationId"));
        if (consultation == null || consultation.getIntValue("consultationStatus") != 2) {
            throw ApiError.business("只有未通过的审核可以重新发起");
        }
        call.store.table("vzConsultations").remove(consultation);
        if (consultation.getIntValue("consultationType") == 2) {
            setStatus(project, "GC0302");
        } else {
            setStatus(project, project.getBooleanValue("designStage") ? "GC0201" : "GC0102");
        }
        return null;
    }

    // ---- construction procedures and their acceptance standards ----

    /** {"procedureList": [..], "processSubStatusCode", "projectShutdownFlag"}: each procedure with its sub-procedures. */
    private static Object procedures(Call call) throws ApiError {
        JSONObject project = project(call);
        JSONArray list = new JSONArray();
        for (JSONObject procedure : call.store.findAll("vzProcedures", "projectId", project.get("projectId"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(procedure);
            JSONArray subs = new JSONArray();
            int done = 0;
            for (Object o : Call.list(procedure, "subProcedureList")) {
                JSONObject sub = subProcedureRow((JSONObject) o);
                done += sub.getIntValue("subProcedureStatus") == 3 ? 1 : 0;
                subs.add(sub);
            }
            row.put("subProcedureList", subs);
            row.put("enforcedCount", done);
            row.put("unenforcedCount", subs.size() - done);
            row.put("procedureStatus", done == subs.size() ? 3 : done > 0 ? 2 : 1);
            row.put("procedureStatusStr", done == subs.size() ? "已完成" : done > 0 ? "施工中" : "未开始");
            list.add(row);
        }
        JSONObject result = new JSONObject(true);
        result.put("procedureList", list);
        result.put("processSubStatusCode", project.get("statusCode"));
        result.put("projectShutdownFlag", project.getIntValue("projectShutdownFlag"));
        return result;
    }

    private static JSONObject subProcedureRow(JSONObject sub) {
        JSONObject row = new JSONObject(true);
        row.putAll(sub);
        JSONArray items = Call.list(JSON.parseObject(sub.getString("acceptanceStandardJson")), "check_items");
        int filled = 0;
        for (Object item : items) {
            String value = ((JSONObject) item).getString("value");
            filled += value == null || value.isEmpty() ? 0 : 1;
        }
        row.put("acceptances", items.size());
        row.put("fillInQuantity", filled);
        int status = sub.getIntValue("subProcedureStatus");
        row.put("subProcedureStatusStr", status == 3 ? "已完成" : status == 2 ? "施工中" : "未开始");
        return row;
    }

    /** The sub-procedure of the id sent, with the project row in [1]. */
    private static JSONObject[] findSubProcedure(Call call) throws ApiError {
        for (JSONObject procedure : call.store.table("vzProcedures")) {
            for (Object o : Call.list(procedure, "subProcedureList")) {
                if (Store.same(((JSONObject) o).get("subProcedureId"), call.body.get("subProcedureId"))) {
                    return new JSONObject[]{(JSONObject) o, call.store.find("vzProjects", "projectId", procedure.get("projectId"))};
                }
            }
        }
        throw ApiError.business("工序不存在");
    }

    /** The designer fills in a sub-procedure's acceptance standard; answers the disclosure it belongs to. */
    private static Object saveStandard(Call call) throws ApiError {
        JSONObject[] found = findSubProcedure(call);
        partyOrFail(call, found[1]);
        if (call.body.getIntValue("identityType") != 2) {
            throw ApiError.business("只有设计单位可以填写验收标准");
        }
        requireStatus(found[1], "GC0402");
        found[0].put("acceptanceStandardJson", json(call.body.get("acceptanceStandardJson")));
        return consultation(call, 2);
    }

    /** The designer hands in the standards: every one filled in, the project is ready to build. */
    private static Object submitStandards(Call call) throws ApiError {
        JSONObject project = project(call);
        partyOrFail(call, project);
        requireStatus(project, "GC0402");
        for (JSONObject procedure : call.store.findAll("vzProcedures", "projectId", project.get("projectId"))) {
            for (Object o : Call.list(procedure, "subProcedureList")) {
                JSONObject sub = subProcedureRow((JSONObject) o);
                if (sub.getIntValue("fillInQuantity") < sub.getIntValue("acceptances")) {
                    throw ApiError.business("请先填写" + sub.getString("subProcedureName") + "的验收标准");
                }
            }
        }
        setStatus(project, "GC0404");
        return null;
    }

    /** "施工完成": the constructor ends construction once every sub-procedure is done. */
    private static Object constructionDone(Call call) throws ApiError {
        JSONObject project = project(call);
        partyOrFail(call, project);
        requireStatus(project, "GC0501");
        for (JSONObject procedure : call.store.findAll("vzProcedures", "projectId", project.get("projectId"))) {
            for (Object o : Call.list(procedure, "subProcedureList")) {
                if (((JSONObject) o).getIntValue("subProcedureStatus") != 3) {
                    throw ApiError.business("还有未完成的工序");
                }
            }
        }
        setStatus(project, "GC0502");
        return null;
    }

    /** A sub-procedure with its inspection requests (partionAcceptances). */
    private static Object subProcedure(Call call) throws ApiError {
        JSONObject[] found = findSubProcedure(call);
        JSONObject result = subProcedureRow(found[0]);
        result.put("projectShutdownFlag", found[1].getIntValue("projectShutdownFlag"));
        JSONArray inspections = new JSONArray();
        for (JSONObject inspection : call.store.findAll("vzInspections", "subProcedureId", found[0].get("subProcedureId"))) {
            JSONObject row = new JSONObject(true);
            row.put("partionId", inspection.get("partionId"));
            row.put("subProcedureId", inspection.get("subProcedureId"));
            row.put("surveyName", inspection.get("surveyName"));
            row.put("acceptanceStatusName", INSPECTION_STATES[inspection.getIntValue("acceptanceStatus")]);
            row.put("createTime", inspection.get("createTime"));
            inspections.add(0, row);
        }
        result.put("partionAcceptances", inspections);
        return result;
    }

    /** "工序完成": the constructor closes a sub-procedure. */
    private static Object subProcedureDone(Call call) throws ApiError {
        JSONObject[] found = findSubProcedure(call);
        partyOrFail(call, found[1]);
        if (call.body.getIntValue("identityType") != 3) {
            throw ApiError.business("只有施工单位可以完成工序");
        }
        requireStatus(found[1], "GC0501");
        found[0].put("subProcedureStatus", 3);
        return null;
    }

    // ---- inspections ----

    /** The constructor asks the chosen parties to inspect a sub-procedure under way. */
    private static Object requestInspection(Call call) throws ApiError {
        JSONObject inspection = new JSONObject(true);
        inspection.put("partionId", call.store.nextId("vzInspections", "partionId"));
        fillInspection(call, inspection);
        call.store.table("vzInspections").add(inspection);
        return null;
    }

    /** The constructor sends a failed inspection (partionId) again, as changed; it is under review anew. */
    private static Object resubmitInspection(Call call) throws ApiError {
        JSONObject inspection = call.store.find("vzInspections", "partionId", call.body.get("partionId"));
        if (inspection == null || inspection.getIntValue("acceptanceStatus") != 0) {
            throw ApiError.business("只有未通过的报检可以重新发起");
        }
        fillInspection(call, inspection);
        return null;
    }

    /** The form of an inspection request into its row, which is then under review. */
    private static void fillInspection(Call call, JSONObject inspection) throws ApiError {
        JSONObject[] found = findSubProcedure(call);
        partyOrFail(call, found[1]);
        requireStatus(found[1], "GC0501");
        if (found[0].getIntValue("subProcedureStatus") == 3) {
            throw ApiError.business("工序已完成，不能再发起报检");
        }
        JSONArray chosen = call.body.getJSONArray("company");
        if (chosen == null || chosen.isEmpty()) {
            throw ApiError.business("请选择验收公司");
        }
        long partionId = inspection.getLongValue("partionId");
        inspection.put("projectId", found[1].get("projectId"));
        inspection.put("subProcedureId", found[0].get("subProcedureId"));
        for (String key : new String[]{"surveyName", "acceptanceTime", "acceptanceAreaId", "acceptanceAreaIdPath",
                "acceptanceAreaNamePath", "acceptanceCoordinateAddress", "contact", "contactTel", "acceptanceOpinion"}) {
            inspection.put(key, call.body.get(key));
        }
        inspection.put("acceptanceStatus", 2);
        inspection.put("createTime", now());
        JSONArray orgs = new JSONArray();
        for (Object o : chosen) {
            JSONObject org = new JSONObject(true);
            org.putAll((JSONObject) o);
            org.put("acceptanceDetailId", partionId * 100 + orgs.size() + 1);
            org.put("partionId", partionId);
            org.put("acceptanceCompanyName", org.remove("undertakerCompany"));
            org.put("acceptanceStatus", 2);
            org.put("acceptanceState", INSPECTION_STATES[2]);
            orgs.add(org);
        }
        inspection.put("acceptanceOrgList", orgs);
        JSONArray images = new JSONArray();
        for (Object o : Call.list(call.body, "images")) {
            JSONObject image = new JSONObject(true);
            image.putAll((JSONObject) o);
            image.put("createTime", time(((JSONObject) o).get("uploadTime")));
            images.add(image);
        }
        inspection.put("imgList", images);
        found[0].put("subProcedureStatus", 2);
    }

    /** An inspection with the sub-procedure's acceptance standard and each party's verdict. */
    private static Object inspection(Call call) throws ApiError {
        JSONObject inspection = call.store.find("vzInspections", "partionId", call.body.get("partionId"));
        if (inspection == null) {
            throw ApiError.business("报检不存在");
        }
        call.body.put("subProcedureId", inspection.get("subProcedureId"));
        JSONObject[] found = findSubProcedure(call);
        JSONObject result = new JSONObject(true);
        result.putAll(inspection);
        result.put("imgList", ServiceApi.linked(call.store, Call.list(inspection, "imgList"), "storagePath"));
        result.put("acceptanceStandardJson", found[0].get("acceptanceStandardJson"));
        result.put("projectShutdownFlag", found[1].getIntValue("projectShutdownFlag"));
        return result;
    }

    /** A party's verdict (byIdentification 1 passed, 0 failed); one failure or all passed settles the inspection. */
    private static Object examineInspection(Call call) throws ApiError {
        JSONObject inspection = call.store.find("vzInspections", "partionId", call.body.get("partionId"));
        if (inspection == null) {
            throw ApiError.business("报检不存在");
        }
        Object memberId = call.membership().get("memberId");
        JSONObject mine = null;
        for (Object o : Call.list(inspection, "acceptanceOrgList")) {
            JSONObject org = (JSONObject) o;
            if (Store.same(org.get("acceptanceOrgMemberId"), memberId) && Store.same(org.get("participantType"), call.body.get("identityType"))
                    && org.getIntValue("acceptanceStatus") == 2) {
                mine = org;
            }
        }
        if (mine == null || inspection.getIntValue("acceptanceStatus") != 2) {
            throw ApiError.business("当前身份没有待审核的报检");
        }
        int verdict = call.body.getIntValue("byIdentification") == 1 ? 1 : 0;
        mine.put("acceptanceStatus", verdict);
        mine.put("acceptanceState", INSPECTION_STATES[verdict]);
        mine.put("acceptanceOpinion", call.body.getString("acceptanceOpinion"));
        mine.put("acceptanceTime", now());
        boolean pending = false;
        for (Object o : Call.list(inspection, "acceptanceOrgList")) {
            pending |= ((JSONObject) o).getIntValue("acceptanceStatus") == 2;
        }
        if (verdict == 0 || !pending) {
            inspection.put("acceptanceStatus", verdict);
        }
        return null;
    }

    // ---- completion acceptance ----

    /** The constructor invites the chosen parties to accept the finished project. */
    private static Object inviteCompletion(Call call) throws ApiError {
        JSONObject project = project(call);
        partyOrFail(call, project);
        requireStatus(project, "GC0502", "GC0604");
        JSONArray chosen = call.body.getJSONArray("company");
        if (chosen == null || chosen.isEmpty()) {
            throw ApiError.business("请选择验收公司");
        }
        JSONObject consultation = newConsultation(call, project, 3);
        consultation.put("memo", call.body.getString("memo"));
        JSONArray participants = new JSONArray();
        for (Object o : chosen) {
            JSONObject c = (JSONObject) o;
            participants.add(participant(consultation, participants.size() + 1, c.getIntValue("participantType"),
                    c.get("participantMemberId"), c.get("participantMemberName"), c.get("participantCompany"),
                    c.get("participantAcctId"), c.get("participantAcctName")));
        }
        consultation.put("participationInfoList", participants);
        JSONArray images = new JSONArray();
        for (Object o : Call.list(call.body, "images")) {
            JSONObject image = new JSONObject(true);
            image.putAll((JSONObject) o);
            image.put("attachmentType", 3);
            images.add(image);
        }
        consultation.put("images", images);
        setStatus(project, "GC0601");
        return null;
    }

    /** The completion acceptance as the caller sees it. */
    private static Object completion(Call call) throws ApiError {
        JSONObject project = project(call);
        partyOrFail(call, project);
        JSONObject consultation = latest(call, project, 3);
        JSONObject result = new JSONObject(true);
        result.putAll(consultation);
        result.put("consultationParticipationList", result.remove("participationInfoList"));
        JSONObject mine = myParticipation(call, consultation, "participationInfoList");
        result.put("consultationParticipationId", mine == null ? "" : mine.get("consultationParticipationId"));
        result.put("processSubStatusCode", project.get("statusCode"));
        result.put("projectShutdownFlag", project.getIntValue("projectShutdownFlag"));
        result.put("projectManagerAcctId", project.get("projectManagerAcctId"));
        result.put("projectManagerAcctName", project.get("projectManagerAcctName"));
        return result;
    }

    /** After a failed completion acceptance the constructor withdraws it to invite again. */
    private static Object withdrawCompletion(Call call) throws ApiError {
        JSONObject consultation = call.store.find("vzConsultations", "consultationId", call.body.get("consultationId"));
        if (consultation == null || consultation.getIntValue("consultationType") != 3 || consultation.getIntValue("consultationStatus") != 2) {
            throw ApiError.business("只有未通过的竣工验收可以重新发起");
        }
        call.store.table("vzConsultations").remove(consultation);
        setStatus(call.store.find("vzProjects", "projectId", consultation.get("projectId")), "GC0502");
        return null;
    }

    // ---- helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A time sent as milliseconds, a date, or text, as "yyyy-MM-dd HH:mm:ss" text. */
    static String time(Object value) {
        if (value instanceof Number) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(((Number) value).longValue()));
        }
        return value == null ? "" : String.valueOf(value);
    }

    static String json(Object value) {
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }
}
