package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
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
        router.add(QP + "buyer/getProjectList", QuickPurchaseApi::buyerProjects);
        router.add(QP + "buyer/queryRememberAgreement", call -> agreement(call, "buyer"));
        router.add(QP + "buyer/rememberAgreement", call -> remember(call, "buyer"));
        router.add(QP + "buyer/getProjectDetail", QuickPurchaseApi::buyerProject);
        router.add(QP + "buyer/getQuickPurchaseMaterialListNoPage", QuickPurchaseApi::buyerMaterials);
        router.add(QP + "buyer/closeMaterial", QuickPurchaseApi::closeMaterials);
        router.add(QP + "buyer/ordersList", QuickPurchaseApi::buyerOrders);
        router.add(QP + "buyer/findQuoteDetail", QuickPurchaseApi::quoteDetail);
        router.add(QP + "buyer/toConfirmOrder", QuickPurchaseApi::confirmOrder);
        router.add(QP + "buyer/createOrders", QuickPurchaseApi::createOrders);
        router.add(QP + "buyer/continueToOrder", QuickPurchaseApi::orderMaterials);
        router.add(QP + "buyer/findInvitedSupplierList", QuickPurchaseApi::invitableSuppliers);
        router.add(QP + "buyer/publishQuickPurchaseActivity", QuickPurchaseApi::publish);
        router.add(QP + "buyer/republishQuickPurchaseActivity", QuickPurchaseApi::publish);
        router.add("api/users/user/whitelist/findSupplierList", QuickPurchaseApi::whitelist);
        router.add("api/common/materialInfo/platform/quickListApp", QuickPurchaseApi::platformMaterials);
        router.add("api/common/dictCategory/getCategoryLastLikeCategoryCode", QuickPurchaseApi::categories);
        router.add("api/common/materialInfo/platform/findCategoryAttrByCategoryId", QuickPurchaseApi::categoryAttrs);
        router.add("api/common/dictAttr/listPage", call -> Call.page(call.body, call.store.table("materialAttrs")));
        router.add("api/common/materialInfo/platform/createQuick", QuickPurchaseApi::createMaterials);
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
        return Call.page(body, rows);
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

    /** The orders made from this supplier's quotes on the request (rows of OrderApi's "orders"). */
    private static Object sellerOrders(Call call) throws ApiError {
        Object me = call.membership().get("memberId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : call.store.findAll("orders", "quickPurchaseActivityId", call.body.get("quickPurchaseActivityId"))) {
            if (Store.same(order.get("sellerMemberId"), me)) rows.add(orderRow(order));
        }
        return Call.page(call.body, rows);
    }

    private static final String[] ORDER_STATUS = {"", "待接单", "进行中", "改价待确认", "已关闭", "已完结", "提前完结", "待审核", "待审核"};

    /** An order as the quick-purchase order lists show it. */
    static JSONObject orderRow(JSONObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object goods : Call.list(order, "goods")) {
            total = total.add(((JSONObject) goods).getBigDecimal("unitPrice").multiply(((JSONObject) goods).getBigDecimal("goodsCnt")));
        }
        JSONObject row = new JSONObject(true);
        row.put("orderId", order.get("orderId"));
        row.put("orderSn", order.get("orderSn"));
        row.put("quickPurchaseActivityId", order.get("quickPurchaseActivityId"));
        row.put("operTime", order.get("orderAddTime"));
        row.put("orderTotalPrice", OrderApi.money(total));
        row.put("orderStatus", order.get("orderStatus"));
        row.put("orderStatusName", ORDER_STATUS[order.getIntValue("orderStatus")]);
        row.put("sellerCustName", order.get("sellerCustName"));
        return row;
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
    // ---- buyer side ----

    /** A request of the session's company, or an error. */
    private static JSONObject ownActivity(Call call, Object id) throws ApiError {
        JSONObject activity = activity(call, id);
        if (!Store.same(activity.get("publishMemberId"), call.membership().get("memberId"))) {
            throw ApiError.business("采购需求不存在");
        }
        return activity;
    }

    private static int quoteCount(Call call, Object activityId) {
        int count = 0;
        for (JSONObject quote : call.store.findAll("quickPurchaseQuotes", "quickPurchaseActivityId", activityId)) {
            if (quote.getIntValue("status") != 0) count++;
        }
        return count;
    }

    /** The list row of a request (QuickPurchaseListResponseEntity.PageData). */
    private static JSONObject listRow(Call call, JSONObject activity) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"quickPurchaseActivityId", "activityCode", "activityTitle", "channelName", "activityStatus", "publishTime", "bidEndTime", "publishMemberName"}) {
            row.put(key, activity.get(key));
        }
        row.put("quotedSupplierCount", quoteCount(call, activity.get("quickPurchaseActivityId")));
        row.put("materialCount", materials(call, activity.get("quickPurchaseActivityId")).size());
        return row;
    }

    /** The company's own requests, newest first, narrowed by the filter fields; a page with firstPage / lastPage. */
    private static Object buyerProjects(Call call) throws ApiError {
        Object me = call.membership().get("memberId");
        JSONObject body = call.body;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject activity : call.store.findAll("quickPurchases", "publishMemberId", me)) {
            if (!contains(body, "activityTitle", activity.getString("activityTitle"))
                    || !contains(body, "activityCode", activity.getString("activityCode"))) continue;
            if (body.get("channelId") != null && !Store.same(body.get("channelId"), activity.get("channelId"))) continue;
            if (body.get("activityStatus") != null && !Store.same(body.get("activityStatus"), activity.get("activityStatus"))) continue;
            String start = body.getString("publishTimeStart");
            String end = body.getString("publishTimeEnd");
            String published = activity.getString("publishTime");
            if (start != null && !start.isEmpty() && published.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && published.substring(0, 10).compareTo(end) > 0) continue;
            boolean materialMatches = false;
            for (JSONObject material : materials(call, activity.get("quickPurchaseActivityId"))) {
                materialMatches |= contains(body, "materialName", material.getString("materialName"));
            }
            if (materialMatches || materials(call, activity.get("quickPurchaseActivityId")).isEmpty() && !contains(body, "materialName", null)) {
                rows.add(listRow(call, activity));
            }
        }
        rows.sort((a, b) -> b.getString("publishTime").compareTo(a.getString("publishTime")));
        return Call.page(body, rows);
    }

    /** One request as its buyer sees it (QuickPurchaseProjectResponseEntity). */
    private static Object buyerProject(Call call) throws ApiError {
        JSONObject activity = ownActivity(call, call.body.get("quickPurchaseActivityId"));
        JSONObject row = listRow(call, activity);
        for (String key : new String[]{"activitySource", "channelId", "contact", "contactTel", "expectReceiveCycle", "receiveMessage", "publishMemberId", "quoteSupplierMinCnt", "supplierScope", "memo", "clearingMemberId", "clearingCustName", "clearingSetType"}) {
            row.put(key, activity.get(key));
        }
        row.put("projectContacts", activity.get("contact"));
        row.put("projectContactsTel", activity.get("contactTel"));
        JSONArray invited = new JSONArray();
        for (Object id : Call.list(activity, "invitedMemberIds")) {
            JSONObject company = call.store.find("companies", "memberId", id);
            JSONObject supplier = new JSONObject(true);
            supplier.put("supplierEntName", company == null ? String.valueOf(id) : company.get("companyName"));
            invited.add(supplier);
        }
        row.put("invatedSupplierInfoList", invited);
        row.put("invatedSupplierInfoNums", invited.size());
        return row;
    }

    /** The request's materials, with the count of valid quotes on each. */
    private static Object buyerMaterials(Call call) throws ApiError {
        JSONObject activity = ownActivity(call, call.body.get("quickPurchaseActivityId"));
        JSONArray rows = new JSONArray();
        for (JSONObject material : materials(call, activity.get("quickPurchaseActivityId"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(material);
            row.put("purchaseCount", String.valueOf(material.get("cnt")));
            int quoted = 0;
            for (JSONObject quote : call.store.findAll("quickPurchaseQuotes", "quickPurchaseActivityId", activity.get("quickPurchaseActivityId"))) {
                if (quote.getIntValue("status") != 0 && quotedMaterial(quote, material.get("quickPurchaseMaterialId")) != null) quoted++;
            }
            row.put("quoteSupplierCount", quoted);
            rows.add(row);
        }
        return rows;
    }

    /** Closes the materials sent (materialStatus 5): suppliers can no longer quote on them. */
    private static Object closeMaterials(Call call) throws ApiError {
        JSONArray sent = call.body.getJSONArray("materialList");
        if (sent == null || sent.isEmpty()) {
            throw ApiError.business("请选择物资");
        }
        for (int i = 0; i < sent.size(); i++) {
            JSONObject material = call.store.find("quickPurchaseMaterials", "quickPurchaseMaterialId", sent.getJSONObject(i).get("quickPurchaseMaterialId"));
            if (material == null) throw ApiError.business("物资不存在");
            ownActivity(call, material.get("quickPurchaseActivityId"));
            material.put("materialStatus", 5);
        }
        return null;
    }

    /** The orders made on the request (QuichPurchassOrderEntity). */
    private static Object buyerOrders(Call call) throws ApiError {
        JSONObject activity = ownActivity(call, call.body.get("quickPurchaseActivityId"));
        JSONArray rows = new JSONArray();
        for (JSONObject order : call.store.findAll("orders", "quickPurchaseActivityId", activity.get("quickPurchaseActivityId"))) {
            JSONObject row = orderRow(order);
            row.put("operTimeStr", order.get("orderAddTime"));
            row.put("supplierEntName", order.get("sellerCustName"));
            row.put("bidQuoteId", order.get("bidQuoteId"));
            row.put("activityTitle", activity.get("activityTitle"));
            row.put("activityCode", activity.get("activityCode"));
            row.put("continueToOrderFlag", true);
            rows.add(row);
        }
        return rows;
    }

    /** A quoted material as the buyer orders it (QuickPurchaseQuoteMaterial). */
    private static JSONObject orderMaterial(Call call, JSONObject quote, JSONObject quoted) {
        JSONObject material = call.store.find("quickPurchaseMaterials", "quickPurchaseMaterialId", quoted.get("quickPurchaseMaterialId"));
        JSONObject row = new JSONObject(true);
        row.put("bidQuoteId", quote.get("bidQuoteId"));
        row.put("quickPurchaseMaterialId", quoted.get("quickPurchaseMaterialId"));
        row.put("materialId", material.get("materialId"));
        row.put("materialCode", material.get("materialCode"));
        row.put("materialName", quoted.get("materialName"));
        row.put("materialDesc", quoted.get("materialDesc"));
        row.put("materialType", String.valueOf(material.get("materialType")));
        row.put("goodsUnit", material.get("goodsUnit"));
        row.put("goodsUnitId", material.get("goodsUnitId"));
        row.put("cnt", String.valueOf(material.get("cnt")));
        row.put("dealPrice", quoted.get("settlementPrice"));
        row.put("dealTotalPrice", quoted.get("settlementTotalPrice"));
        row.put("settlementTotalPrice", quoted.get("settlementTotalPrice"));
        row.put("memo", quoted.get("memo"));
        row.put("quickPurchaseQuoteMaterialAttachList", Call.list(quoted, "quickPurchaseQuoteMaterialAttachList"));
        return row;
    }

    /** One supplier's quote on the buyer's request; status "0" once given up. */
    private static Object quoteDetail(Call call) throws ApiError {
        JSONObject quote = call.store.find("quickPurchaseQuotes", "bidQuoteId", call.body.get("bidQuoteId"));
        if (quote == null) throw ApiError.business("报价不存在");
        ownActivity(call, quote.get("quickPurchaseActivityId"));
        JSONArray materials = new JSONArray();
        for (Object quoted : Call.list(quote, "materials")) {
            materials.add(orderMaterial(call, quote, (JSONObject) quoted));
        }
        JSONObject detail = new JSONObject(true);
        detail.put("status", String.valueOf(quote.get("status")));
        detail.put("quickPurchaseQuoteMaterialVOList", materials);
        return detail;
    }

    /** The materials of an earlier order, to order again. */
    private static Object orderMaterials(Call call) throws ApiError {
        JSONObject order = call.store.find("orders", "orderId", call.body.get("orderId"));
        if (order == null || !Store.same(order.get("buyerMemberId"), call.membership().get("memberId"))) {
            throw ApiError.business("订单不存在");
        }
        JSONObject quote = call.store.find("quickPurchaseQuotes", "bidQuoteId", order.get("bidQuoteId"));
        JSONArray rows = new JSONArray();
        for (Object quoted : Call.list(quote, "materials")) {
            rows.add(orderMaterial(call, quote, (JSONObject) quoted));
        }
        return rows;
    }

    /**
     * The order to confirm: the checked quoted materials grouped by supplier (quote), each group an
     * order to be (InquiriesConfirmOrderEntity); answered as JSON text {"orderDetailOneSupDTOList"}.
     */
    private static Object confirmOrder(Call call) throws ApiError {
        JSONArray sent = call.body.getJSONArray("quickPurchaseQuoteMaterialList");
        if (sent == null || sent.isEmpty()) throw ApiError.business("请选择下单商品");
        java.util.Map<Object, JSONObject> orders = new java.util.LinkedHashMap<>();
        for (int i = 0; i < sent.size(); i++) {
            JSONObject m = sent.getJSONObject(i);
            JSONObject quote = call.store.find("quickPurchaseQuotes", "bidQuoteId", m.get("bidQuoteId"));
            if (quote == null || quote.getIntValue("status") == 0) throw ApiError.business("报价已失效");
            JSONObject activity = ownActivity(call, quote.get("quickPurchaseActivityId"));
            JSONObject order = orders.get(quote.get("bidQuoteId"));
            if (order == null) {
                order = new JSONObject(true);
                order.put("bidQuoteId", quote.get("bidQuoteId"));
                order.put("quickPurchaseActivityId", activity.get("quickPurchaseActivityId"));
                order.put("channelId", String.valueOf(activity.get("channelId")));
                order.put("sellerMemberId", quote.get("sellerMemberId"));
                order.put("sellerCustName", quote.get("supplierEntName"));
                order.put("clearingMemberId", quote.get("sellerMemberId"));
                order.put("clearingCustName", quote.get("supplierEntName"));
                order.put("totalPrice", "0");
                order.put("orderDetails", new JSONArray());
                orders.put(quote.get("bidQuoteId"), order);
            }
            BigDecimal cnt = new BigDecimal(m.getString("cnt") == null || m.getString("cnt").isEmpty() ? "0" : m.getString("cnt"));
            BigDecimal price = new BigDecimal(m.getString("dealPrice"));
            JSONObject goods = new JSONObject(true);
            goods.put("goodsId", m.get("quickPurchaseMaterialId"));
            goods.put("materialId", m.get("materialId"));
            goods.put("materialCode", m.get("materialCode"));
            goods.put("materialName", m.get("materialName"));
            goods.put("materialDesc", m.get("materialDesc"));
            goods.put("goodsUnit", m.get("goodsUnit"));
            JSONObject material = call.store.find("quickPurchaseMaterials", "quickPurchaseMaterialId", m.get("quickPurchaseMaterialId"));
            goods.put("brandName", material == null || material.get("brandName") == null ? "" : material.get("brandName"));
            goods.put("goodsCnt", cnt.intValue());
            goods.put("unitPrice", price);
            goods.put("realUnitPrice", price);
            goods.put("realAmount", price.multiply(cnt));
            order.getJSONArray("orderDetails").add(goods);
            order.put("totalPrice", OrderApi.money(new BigDecimal(order.getString("totalPrice")).add(price.multiply(cnt))));
        }
        JSONObject answer = new JSONObject(true);
        JSONArray list = new JSONArray();
        list.addAll(orders.values());
        answer.put("orderDetailOneSupDTOList", list);
        return answer.toJSONString();
    }

    /** Creates the confirmed orders (OrderApi's "orders", type 13) and marks their quotes dealt. */
    private static Object createOrders(Call call) throws ApiError {
        JSONArray sent = call.body.getJSONArray("orderDetailOneSupDTOList");
        if (sent == null || sent.isEmpty()) throw ApiError.business("没有可提交的订单");
        JSONObject address = call.body.getJSONObject("receiveAddress");
        JSONArray sns = new JSONArray();
        for (int i = 0; i < sent.size(); i++) {
            JSONObject confirmed = sent.getJSONObject(i);
            JSONObject quote = call.store.find("quickPurchaseQuotes", "bidQuoteId", confirmed.get("bidQuoteId"));
            if (quote == null || quote.getIntValue("status") == 0) throw ApiError.business("报价已失效");
            JSONObject activity = ownActivity(call, quote.get("quickPurchaseActivityId"));
            JSONObject order = new JSONObject(true);
            order.put("orderType", 13);
            order.put("quickPurchaseActivityId", activity.get("quickPurchaseActivityId"));
            order.put("bidQuoteId", quote.get("bidQuoteId"));
            order.put("channelId", activity.get("channelId"));
            order.put("channelName", activity.get("channelName"));
            order.put("sellerMemberId", quote.get("sellerMemberId"));
            order.put("sellerCustName", quote.get("supplierEntName"));
            order.put("clearingMemberId", quote.get("sellerMemberId"));
            order.put("clearingCustName", quote.get("supplierEntName"));
            order.put("deliverType", confirmed.getIntValue("deliverType"));
            order.put("expectArriveTime", confirmed.get("expectArriveTime"));
            order.put("carriage", 0);
            if (address != null) {
                order.put("receiveName", address.get("receiveName"));
                order.put("receiveMobile", address.get("receiveMobile"));
                order.put("receiveAddress", address.get("receiveAddress"));
            }
            JSONArray goods = new JSONArray();
            JSONArray details = confirmed.getJSONArray("orderDetails");
            for (int j = 0; details != null && j < details.size(); j++) {
                JSONObject d = details.getJSONObject(j);
                JSONObject g = new JSONObject(true);
                g.put("orderDetailId", j + 1);
                g.put("goodsId", d.get("goodsId"));
                g.put("materialId", d.get("materialId"));
                g.put("materialCode", d.get("materialCode"));
                g.put("materialName", d.get("materialName"));
                g.put("materialDesc", d.get("materialDesc"));
                g.put("goodsUnit", d.get("goodsUnit"));
                g.put("brandName", d.get("brandName"));
                g.put("goodsCnt", d.getBigDecimal("goodsCnt"));
                g.put("deliverCnt", 0);
                g.put("unitPrice", d.getBigDecimal("unitPrice"));
                g.put("decimalDigits", 3);
                goods.add(g);
                JSONObject material = call.store.find("quickPurchaseMaterials", "quickPurchaseMaterialId", d.get("goodsId"));
                if (material != null) material.put("isOrder", 1);
            }
            order.put("goods", goods);
            order.put("payPlans", call.body.get("orderPayPlanDTO") == null ? new JSONArray() : call.body.get("orderPayPlanDTO"));
            order.put("invoiceSet", call.body.getJSONObject("orderInvoiceSetDTO"));
            OrderApi.create(call, order);
            quote.put("status", 2);
            boolean allOrdered = materials(call, activity.get("quickPurchaseActivityId")).stream().allMatch(m -> m.getIntValue("isOrder") == 1);
            activity.put("activityStatus", allOrdered ? 4 : 3);
            sns.add(order.get("orderSn"));
        }
        return sns.toJSONString();
    }

    /** Supplier companies that may be invited (InvitedSupplierEntity). */
    private static Object invitableSuppliers(Call call) throws ApiError {
        JSONArray rows = new JSONArray();
        for (JSONObject company : call.store.table("companies")) {
            if (Call.list(company, "authTypes").stream().anyMatch(t -> Store.same(t, 2))) {
                JSONObject row = new JSONObject(true);
                row.put("supplierMemberId", company.get("memberId"));
                row.put("supplierEntName", company.get("companyName"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The company's white-listed suppliers (WhiteSupplierEntity). */
    private static Object whitelist(Call call) throws ApiError {
        JSONArray rows = new JSONArray();
        for (JSONObject white : call.store.findAll("supplierWhitelist", "memberId", call.membership().get("memberId"))) {
            JSONObject row = new JSONObject(true);
            row.put("memberId", white.get("supplierMemberId"));
            row.put("supplierMemberId", white.get("supplierMemberId"));
            row.put("supplierEntName", white.get("supplierName"));
            row.put("entName", white.get("supplierName"));
            rows.add(row);
        }
        return rows;
    }

    /** Publishes a request (or republishes one: its quotes lapse); answers its id. */
    private static Object publish(Call call) throws ApiError {
        JSONObject body = call.body;
        if (body.getString("activityTitle") == null || body.getString("activityTitle").isEmpty()) throw ApiError.business("请输入项目名称");
        JSONArray materials = body.getJSONArray("quickPurchaseMaterialList");
        if (materials == null || materials.isEmpty()) throw ApiError.business("请添加物资");
        JSONObject company = call.company();
        JSONObject activity;
        if (body.get("quickPurchaseActivityId") != null) {
            activity = ownActivity(call, body.get("quickPurchaseActivityId"));
            Object id = activity.get("quickPurchaseActivityId");
            for (JSONObject quote : call.store.findAll("quickPurchaseQuotes", "quickPurchaseActivityId", id)) {
                if (quote.getIntValue("status") == 1) quote.put("status", 0);
            }
            call.store.table("quickPurchaseMaterials").removeIf(m -> Store.same(m.get("quickPurchaseActivityId"), id));
        } else {
            long id = call.store.nextId("quickPurchases", "quickPurchaseActivityId");
            activity = new JSONObject(true);
            activity.put("quickPurchaseActivityId", id);
            activity.put("activityCode", "KC" + now().substring(0, 10).replace("-", "") + id);
            activity.put("publishMemberId", company.get("memberId"));
            activity.put("publishMemberName", company.get("companyName"));
            call.store.table("quickPurchases").add(activity);
        }
        for (String key : new String[]{"activityTitle", "channelId", "channelName", "bidEndTime", "quoteSupplierMinCnt", "expectReceiveCycle", "memo", "clearingMemberId", "clearingCustName", "clearingSetType", "receiveMessage"}) {
            activity.put(key, body.get(key));
        }
        activity.put("supplierScope", body.getIntValue("supplierScope"));
        activity.put("contact", body.get("projectContacts"));
        activity.put("contactTel", body.get("projectContactsTel"));
        activity.put("activitySource", 1);
        activity.put("activityStatus", 1);
        activity.put("publishTime", now());
        JSONArray invited = new JSONArray();
        JSONArray names = body.getJSONArray("quickPurchaseInvatedSupplierInfoList");
        for (int i = 0; names != null && i < names.size(); i++) {
            JSONObject company2 = call.store.find("companies", "companyName", names.getJSONObject(i).get("supplierEntName"));
            if (company2 != null) invited.add(company2.get("memberId"));
        }
        activity.put("invitedMemberIds", invited);
        for (int i = 0; i < materials.size(); i++) {
            JSONObject m = materials.getJSONObject(i);
            JSONObject row = new JSONObject(true);
            row.put("quickPurchaseMaterialId", call.store.nextId("quickPurchaseMaterials", "quickPurchaseMaterialId"));
            row.put("quickPurchaseActivityId", activity.get("quickPurchaseActivityId"));
            for (String key : new String[]{"materialId", "materialCode", "materialName", "materialDesc", "categoryId", "categoryName", "goodsUnit", "goodsUnitId", "materialType", "isComplete"}) {
                row.put(key, m.get(key));
            }
            row.put("cnt", new BigDecimal(m.getString("purchaseCount") == null ? "0" : m.getString("purchaseCount")));
            row.put("materialStatus", 1);
            row.put("isOrder", 0);
            call.store.table("quickPurchaseMaterials").add(row);
        }
        return String.valueOf(activity.get("quickPurchaseActivityId"));
    }
    /** The platform's materials by name or code, a page at a time (MaterialResponseEntity). */
    private static Object platformMaterials(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject material : call.store.table("platformMaterials")) {
            if (!contains(call.body, "materialName", material.getString("materialName"))
                    || !contains(call.body, "materialCode", material.getString("materialCode"))) continue;
            JSONObject row = new JSONObject(true);
            row.putAll(material);
            row.put("materialDesc", material.get("attrNameSerial"));
            row.put("status", 1);
            rows.add(row);
        }
        return Call.page(call.body, rows);
    }

    /** Last-level categories whose name holds the text (BuyerPurchaseLastCategoryEntity). */
    private static Object categories(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject category : call.store.table("materialCategories")) {
            if (contains(call.body, "categoryName", category.getString("categoryName"))) {
                JSONObject row = new JSONObject(true);
                row.put("categoryId", category.get("categoryId"));
                row.put("categoryName", category.get("categoryName"));
                rows.add(row);
            }
        }
        return Call.page(call.body, rows);
    }

    /** The public attributes of a category (MaterialPublicAttrEntity). */
    private static Object categoryAttrs(Call call) {
        JSONObject category = call.store.find("materialCategories", "categoryId", call.body.get("categoryId"));
        JSONArray rows = new JSONArray();
        rows.addAll(Call.list(category, "attrs"));
        return rows;
    }

    /**
     * Custom materials: each becomes a platform material named after its category, its attributes
     * "名称:值" joined by ";" (CreateMaterialResponseEntity).
     */
    private static Object createMaterials(Call call) throws ApiError {
        JSONArray sent = call.body.getJSONArray("list");
        if (sent == null) sent = new JSONArray();
        JSONArray created = new JSONArray();
        for (int i = 0; i < sent.size(); i++) {
            JSONObject m = sent.getJSONObject(i);
            if (m.get("unitId") == null || m.getLongValue("unitId") == 0) throw ApiError.business("请选择计量单位");
            StringBuilder desc = new StringBuilder();
            for (Object a : Call.list(m, "materialAttrValueRelaDTOList")) {
                JSONObject attr = (JSONObject) a;
                desc.append(desc.length() == 0 ? "" : ";").append(attr.getString("attrName")).append(':')
                        .append(attr.getString("attrValueName") == null ? "" : attr.getString("attrValueName"));
            }
            long id = call.store.nextId("platformMaterials", "materialId");
            JSONObject material = new JSONObject(true);
            material.put("materialId", id);
            material.put("materialCode", "");
            material.put("materialName", m.get("categoryName"));
            material.put("attrNameSerial", desc.toString());
            material.put("categoryId", m.get("categoryId"));
            material.put("categoryName", m.get("categoryName"));
            material.put("unitId", m.get("unitId"));
            material.put("unitName", m.get("unitName"));
            call.store.table("platformMaterials").add(material);
            JSONObject row = new JSONObject(true);
            row.putAll(material);
            row.put("materialDesc", desc.toString());
            created.add(row);
        }
        return created;
    }
}
