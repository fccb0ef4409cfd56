package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: quick purchase (api/purchase/v110/quickpurchase/mix/).
 * One store serves both sides: what a buyer publishes ("quickPurchases" with their
 * "quickPurchaseMaterials") is what suppliers browse, and a supplier's quote ("quickPurchaseQuotes",
 * status 1 valid, 0 given up, 2 dealt) is what the buyer sees.
 */
final class QuickPurchaseApi {

    private static final String QP = "api/purchase/v110/quickpurchase/mix/";

    static void register(Router router) {
        router.add(QP + "seller/getProjectList", QuickPurchaseApi::sellerProjects);
        router.add(QP + "seller/echoQuickPurchaseQuoteInfoForApp", QuickPurchaseApi::sellerProjectInfo);
        router.add(QP + "seller/queryRememberAgreement", call -> agreement(call, "seller"));
        router.add(QP + "seller/rememberAgreement", call -> remember(call, "seller"));
        router.add(QP + "seller/submissionQuotation", QuickPurchaseApi::submitQuote);
        router.add(QP + "seller/updateQuotation", QuickPurchaseApi::updateQuote);
        router.add(QP + "seller/echoQuickPurchaseQuoteInfo", QuickPurchaseApi::sellerQuote);
        router.add(QP + "seller/giveUpQuotation", QuickPurchaseApi::giveUpQuote);
        router.add(QP + "seller/ordersList", QuickPurchaseApi::sellerOrders);
        router.add(QP + "buyer/getSellersByQuickPurchaseActivityId", QuickPurchaseApi::quotedSellers);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject activity(Call call, Object id) throws ApiError {
        JSONObject activity = call.store.find("quickPurchases", "quickPurchaseActivityId", id);
        if (activity == null) {
            throw ApiError.business("采购需求不存在");
        }
        return activity;
    }

    private static List<JSONObject> materials(Call call, Object activityId) {
        return call.store.findAll("quickPurchaseMaterials", "quickPurchaseActivityId", activityId);
    }

    /** The valid (not given up) quote of this company on the activity, or null. */
    private static JSONObject myQuote(Call call, Object activityId) throws ApiError {
        Object me = call.membership().get("memberId");
        for (JSONObject quote : call.store.findAll("quickPurchaseQuotes", "quickPurchaseActivityId", activityId)) {
            if (Store.same(quote.get("sellerMemberId"), me) && quote.getIntValue("status") != 0) {
                return quote;
            }
        }
        return null;
    }

    /** A supplier sees what others publish to all suppliers, to it by invitation, or to their white list holding it. */
    private static boolean visibleToSeller(Call call, JSONObject activity, Object me) {
        if (Store.same(activity.get("publishMemberId"), me)) {
            return false;
        }
        switch (activity.getIntValue("supplierScope")) {
            case 1:
                return Call.list(activity, "invitedMemberIds").stream().anyMatch(id -> Store.same(id, me));
            case 2:
                for (JSONObject white : call.store.findAll("supplierWhitelist", "memberId", activity.get("publishMemberId"))) {
                    if (Store.same(white.get("supplierMemberId"), me)) return true;
                }
                return false;
            default:
                return true;
        }
    }

    private static boolean contains(JSONObject body, String key, String value) {
        String wanted = body.getString(key);
        return wanted == null || wanted.isEmpty() || (value != null && value.contains(wanted));
    }

    static JSONObject page(JSONObject body, List<JSONObject> rows) {
        int pageNum = Math.max(1, body.getIntValue("pageNum"));
        int pageSize = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : 10;
        JSONArray data = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), (long) pageNum * pageSize); i++) {
            data.add(rows.get(i));
        }
        JSONObject page = new JSONObject(true);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", rows.size());
        page.put("resultData", data);
        return page;
    }

    /** queryType 0: every request this supplier may quote on; 1: those it has quoted on. Newest first. */
    private static Object sellerProjects(Call call) throws ApiError {
        Object me = call.membership().get("memberId");
        JSONObject body = call.body;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject activity : call.store.table("quickPurchases")) {
            if (!visibleToSeller(call, activity, me)) continue;
            if (body.getIntValue("queryType") == 1 && myQuote(call, activity.get("quickPurchaseActivityId")) == null) continue;
            if (!contains(body, "activityTitle", activity.getString("activityTitle"))
                    || !contains(body, "activityCode", activity.getString("activityCode"))
                    || !contains(body, "publishMemberName", activity.getString("publishMemberName"))
                    || !contains(body, "channelName", activity.getString("channelName"))) continue;
            String status = body.getString("activityStatus");
            if (status != null && !status.isEmpty() && !Store.same(activity.get("activityStatus"), status)) continue;
            String start = body.getString("publishTimeStart");
            String end = body.getString("publishTimeEnd");
            String published = activity.getString("publishTime");
            if (start != null && !start.isEmpty() && published.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && published.substring(0, 10).compareTo(end) > 0) continue;
            JSONArray items = new JSONArray();
            boolean materialMatches = false;
            for (JSONObject material : materials(call, activity.get("quickPurchaseActivityId"))) {
                JSONObject item = new JSONObject(true);
                item.put("materialName", material.get("materialName"));
                item.put("materialStatus", material.get("materialStatus"));
                item.put("isOrder", material.getIntValue("isOrder"));
                items.add(item);
                materialMatches |= contains(body, "materialName", material.getString("materialName"));
            }
            if (!materialMatches) continue;
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"quickPurchaseActivityId", "activityTitle", "activityCode", "publishMemberName", "channelName", "activityStatus", "bidEndTime", "publishTime"}) {
                row.put(key, activity.get(key));
            }
            row.put("quickPurchaseItems", items);
            rows.add(row);
        }
        rows.sort((a, b) -> b.getString("publishTime").compareTo(a.getString("publishTime")));
        return page(body, rows);
    }

    /** The request as a supplier sees it, with its materials; quotedPrice and prices when it has quoted. */
    private static Object sellerProjectInfo(Call call) throws ApiError {
        JSONObject activity = activity(call, call.body.get("quickPurchaseActivityId"));
        JSONObject quote = myQuote(call, activity.get("quickPurchaseActivityId"));
        List<JSONObject> materials = materials(call, activity.get("quickPurchaseActivityId"));
        JSONObject info = new JSONObject(true);
        info.putAll(activity);
        info.remove("invitedMemberIds");
        info.put("bidQuoteId", quote == null ? "" : quote.get("bidQuoteId"));
        info.put("materialCount", materials.size());
        JSONArray list = new JSONArray();
        for (JSONObject material : materials) {
            JSONObject row = new JSONObject(true);
            row.putAll(material);
            row.put("isHaveAuth", true);
            JSONObject quoted = quote == null ? null : quotedMaterial(quote, material.get("quickPurchaseMaterialId"));
            if (quoted != null) {
                row.putAll(quoted);
            }
            list.add(row);
        }
        JSONObject detail = new JSONObject(true);
        detail.put("bidQuoteId", quote == null ? "" : quote.get("bidQuoteId"));
        detail.put("quotedPrice", quote != null);
        detail.put("quickPurchaseActivityInfo", info);
        detail.put("materialList", list);
        JSONArray invited = new JSONArray();
        if (activity.getIntValue("supplierScope") == 1) {
            for (Object id : Call.list(activity, "invitedMemberIds")) {
                JSONObject company = call.store.find("companies", "memberId", id);
                JSONObject supplier = new JSONObject(true);
                supplier.put("supplierEntName", company == null ? String.valueOf(id) : company.get("companyName"));
                invited.add(supplier);
            }
        }
        detail.put("inviteSupplierList", invited);
        return detail;
    }

    private static JSONObject quotedMaterial(JSONObject quote, Object materialId) {
        for (Object m : Call.list(quote, "materials")) {
            if (Store.same(((JSONObject) m).get("quickPurchaseMaterialId"), materialId)) return (JSONObject) m;
        }
        return null;
    }

    /** "1" when this company has agreed to the quick-purchase agreement of that side and asked to remember it. */
    private static Object agreement(Call call, String side) throws ApiError {
        Object me = call.membership().get("memberId");
        for (JSONObject row : call.store.findAll("quickPurchaseAgreements", "memberId", me)) {
            if (side.equals(row.getString("side"))) return "1";
        }
        return "0";
    }

    private static Object remember(Call call, String side) throws ApiError {
        if ("0".equals(agreement(call, side))) {
            JSONObject row = new JSONObject(true);
            row.put("memberId", call.membership().get("memberId"));
            row.put("side", side);
            call.store.table("quickPurchaseAgreements").add(row);
        }
        return "1";
    }

    /** The quoted materials of a submission, as stored. */
    private static JSONArray quoteMaterials(Call call, JSONObject activity) throws ApiError {
        JSONArray sent = call.body.getJSONArray("quickPurchaseQuoteMaterialVOList");
        if (sent == null || sent.isEmpty()) {
            throw ApiError.business("请选择报价物料");
        }
        JSONArray materials = new JSONArray();
        for (int i = 0; i < sent.size(); i++) {
            JSONObject m = sent.getJSONObject(i);
            JSONObject material = call.store.find("quickPurchaseMaterials", "quickPurchaseMaterialId", m.get("quickPurchaseMaterialId"));
            if (material == null || !Store.same(material.get("quickPurchaseActivityId"), activity.get("quickPurchaseActivityId"))) {
                throw ApiError.business("物料不属于该采购需求");
            }
            if (m.getString("settlementPrice") == null || m.getString("settlementPrice").isEmpty()) {
                throw ApiError.business("请输入单价");
            }
            JSONObject row = new JSONObject(true);
            row.put("quickPurchaseMaterialId", material.get("quickPurchaseMaterialId"));
            row.put("quoteMaterialId", material.get("quickPurchaseMaterialId"));
            row.put("settlementPrice", m.getString("settlementPrice"));
            row.put("settlementTotalPrice", m.getString("settlementTotalPrice"));
            row.put("supplierCompletionValue", m.getString("supplierCompletionValue"));
            row.put("materialName", m.getString("materialName") == null || m.getString("materialName").isEmpty() ? material.get("materialName") : m.getString("materialName"));
            row.put("materialDesc", m.getString("materialDesc") == null || m.getString("materialDesc").isEmpty() ? material.get("materialDesc") : m.getString("materialDesc"));
            row.put("memo", m.getString("memo"));
            row.put("quickPurchaseQuoteMaterialAttachList", m.getJSONArray("quickPurchaseQuoteMaterialAttachList") == null ? new JSONArray() : m.getJSONArray("quickPurchaseQuoteMaterialAttachList"));
            materials.add(row);
        }
        return materials;
    }

    private static void fill(Call call, JSONObject quote, JSONObject activity) throws ApiError {
        if (activity.getIntValue("activityStatus") != 1) {
            throw ApiError.business("该采购需求已不在报价中");
        }
        quote.put("materials", quoteMaterials(call, activity));
        quote.put("bidEffectiveTime", call.body.getString("bidEffectiveTime"));
        quote.put("preDeliverCycle", call.body.getString("preDeliverCycle"));
        quote.put("materialTotalPrice", call.body.getString("materialTotalPrice"));
        quote.put("operTime", now());
    }

    /** A new quote; answers its id. */
    private static Object submitQuote(Call call) throws ApiError {
        JSONObject activity = activity(call, call.body.get("quickPurchaseActivityId"));
        if (myQuote(call, activity.get("quickPurchaseActivityId")) != null) {
            throw ApiError.business("您已报价，请修改报价");
        }
        JSONObject company = call.company();
        JSONObject user = call.user();
        JSONObject quote = new JSONObject(true);
        quote.put("bidQuoteId", call.store.nextId("quickPurchaseQuotes", "bidQuoteId"));
        quote.put("quickPurchaseActivityId", activity.get("quickPurchaseActivityId"));
        quote.put("sellerMemberId", company.get("memberId"));
        quote.put("supplierEntName", company.get("companyName"));
        quote.put("contact", user.get("name"));
        quote.put("contactTel", user.get("mobilePhone"));
        quote.put("status", 1);
        fill(call, quote, activity);
        call.store.table("quickPurchaseQuotes").add(quote);
        return String.valueOf(quote.get("bidQuoteId"));
    }

    private static JSONObject ownQuote(Call call) throws ApiError {
        JSONObject quote = call.store.find("quickPurchaseQuotes", "bidQuoteId", call.body.get("bidQuoteId"));
        if (quote == null || !Store.same(quote.get("sellerMemberId"), call.membership().get("memberId")) || quote.getIntValue("status") != 1) {
            throw ApiError.business("报价不存在或已失效");
        }
        return quote;
    }

    private static Object updateQuote(Call call) throws ApiError {
        JSONObject quote = ownQuote(call);
        fill(call, quote, activity(call, quote.get("quickPurchaseActivityId")));
        return String.valueOf(quote.get("bidQuoteId"));
    }

    /** The quote as its supplier submitted it, with the request's title and code. */
    private static Object sellerQuote(Call call) throws ApiError {
        JSONObject quote = call.store.find("quickPurchaseQuotes", "bidQuoteId", call.body.get("bidQuoteId"));
        if (quote == null || !Store.same(quote.get("sellerMemberId"), call.membership().get("memberId"))) {
            throw ApiError.business("报价不存在");
        }
        JSONObject activity = activity(call, quote.get("quickPurchaseActivityId"));
        JSONObject answer = new JSONObject(true);
        answer.put("activityTitle", activity.get("activityTitle"));
        answer.put("activityCode", activity.get("activityCode"));
        for (String key : new String[]{"operTime", "bidEffectiveTime", "contact", "contactTel", "materialTotalPrice"}) {
            answer.put(key, quote.get(key));
        }
        JSONArray materials = new JSONArray();
        for (Object m : Call.list(quote, "materials")) {
            JSONObject row = new JSONObject(true);
            JSONObject material = call.store.find("quickPurchaseMaterials", "quickPurchaseMaterialId", ((JSONObject) m).get("quickPurchaseMaterialId"));
            if (material != null) row.putAll(material);
            row.putAll((JSONObject) m);
            materials.add(row);
        }
        answer.put("quickPurchaseQuoteMaterialVOList", materials);
        return answer;
    }

    private static Object giveUpQuote(Call call) throws ApiError {
        JSONObject quote = ownQuote(call);
        quote.put("status", 0);
        quote.put("operTime", now());
        return null;
    }

    /** The orders made from this supplier's quote on the request. */
    private static Object sellerOrders(Call call) throws ApiError {
        Object me = call.membership().get("memberId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : call.store.findAll("quickPurchaseOrders", "quickPurchaseActivityId", call.body.get("quickPurchaseActivityId"))) {
            if (Store.same(order.get("sellerMemberId"), me)) rows.add(order);
        }
        return page(call.body, rows);
    }

    /** The suppliers that quoted on the request; suppliers also see who gave up, the buyer does not. */
    private static Object quotedSellers(Call call) throws ApiError {
        JSONObject activity = activity(call, call.body.get("quickPurchaseActivityId"));
        boolean buyer = Store.same(activity.get("publishMemberId"), call.membership().get("memberId"));
        JSONArray rows = new JSONArray();
        for (JSONObject quote : call.store.findAll("quickPurchaseQuotes", "quickPurchaseActivityId", activity.get("quickPurchaseActivityId"))) {
            if (buyer && quote.getIntValue("status") == 0) continue;
            JSONObject row = new JSONObject(true);
            row.put("bidQuoteId", quote.get("bidQuoteId"));
            row.put("supplierEntName", quote.get("supplierEntName"));
            row.put("status", quote.get("status"));
            row.put("isDeal", quote.getIntValue("status") == 2 ? 1 : 0);
            row.put("materialTotalPrice", quote.get("materialTotalPrice"));
            row.put("operTime", quote.get("operTime"));
            rows.add(row);
        }
        return rows;
    }
}
