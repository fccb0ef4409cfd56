package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: bidding activities. A buyer company (reqHeader memId)
 * follows its own activities by status; a supplier company follows the activities it quoted on,
 * by its quote's status and price status. Counts of deals and pre-deals come from the quotes.
 */
final class AuctionApi {

    private static final String[] ACTIVITY_STATUS = {"", "报名中", "报价中", "已成交", "已流标"};
    private static final String[] PRICE_STATUS = {"", "", "待报价", "已报价", "未中标", "已中标", "已流标", "已取消"};

    static void register(Router router) {
        router.add("listWithStatus", AuctionApi::buyerActivities);
        router.add("info7500", AuctionApi::buyerActivity);
        router.add("list6517", AuctionApi::supplierAuctions);
        router.add("info", AuctionApi::supplierAuction);
        router.add("queryTree937", AuctionApi::categoryTree);
    }

    /** A page of the buyer's activities whose status is one of body.status. */
    private static Object buyerActivities(Call call) throws ApiError {
        JSONArray statuses = Call.list(call.body, "status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject activity : call.store.findAll("bidActivities", "memberId", call.membership().get("memberId"))) {
            if (statuses.isEmpty() || statuses.contains(activity.getInteger("status"))) {
                JSONObject row = activityFields(activity);
                // the countdown of sign-up (status 1) or quotation
                String end = activity.getIntValue("status") == 1 ? "enterEndTime" : "bidEndTime";
                row.put("remainTime", remain(activity.getString(end)));
                JSONArray names = new JSONArray();
                for (Object o : Call.list(activity, "materials")) {
                    JSONObject material = (JSONObject) o;
                    JSONObject name = new JSONObject(true);
                    name.put("materialName", material.get("materialName"));
                    name.put("materialsCount", material.get("demandCount"));
                    name.put("countUnit", material.get("unit"));
                    names.add(name);
                }
                row.put("materNames", names);
                rows.add(row);
            }
        }
        return page(call, rows);
    }

    /** One activity of the buyer with its materials and their deals and pre-deals. */
    private static Object buyerActivity(Call call) throws ApiError {
        JSONObject activity = activity(call, call.body.get("bidActivityId"));
        if (!Store.same(activity.get("memberId"), call.membership().get("memberId"))) {
            throw ApiError.business("竞价活动不存在");
        }
        JSONObject result = activityFields(activity);
        result.put("bidActivityTitle", activity.get("activityTitle"));
        JSONArray materials = new JSONArray();
        for (Object o : Call.list(activity, "materials")) {
            JSONObject material = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            row.put("materialId", material.get("materialId"));
            row.put("materialName", material.get("materialName"));
            row.put("materialDesc", material.get("materialDesc"));
            row.put("demandCount", material.get("demandCount"));
            row.put("unit", material.get("unit"));
            row.put("expectPrice", material.get("expectPrice"));
            JSONArray deals = new JSONArray();
            JSONArray willDeals = new JSONArray();
            for (JSONObject[] quoted : quotesOf(call.store, activity, material)) {
                String supplier = call.store.find("companies", "memberId", quoted[0].get("memberId")).getString("companyName");
                if (quoted[1].getDoubleValue("willDealCount") > 0) {
                    JSONObject will = new JSONObject(true);
                    will.put("willDealCount", quoted[1].get("willDealCount"));
                    will.put("willDealPrice", quoted[1].get("unitPrice"));
                    will.put("supplierName", supplier);
                    willDeals.add(will);
                }
                if (quoted[1].getDoubleValue("dealCount") > 0) {
                    JSONObject deal = new JSONObject(true);
                    deal.put("dealCount", quoted[1].get("dealCount"));
                    deal.put("dealPrice", quoted[1].get("unitPrice"));
                    deal.put("freightUnitPrice", quoted[1].get("carriage"));
                    deal.put("totalMoney", String.format("%.2f", quoted[1].getDoubleValue("dealCount") * quoted[1].getDoubleValue("unitPrice")));
                    deal.put("orderId", quoted[1].get("orderId"));
                    deal.put("supplierName", supplier);
                    deals.add(deal);
                }
            }
            row.put("willDealMaterials", willDeals);
            row.put("dealMaterials", deals);
            materials.add(row);
        }
        result.put("resultData", materials);
        return result;
    }

    /** A page of the activities this supplier quoted on, by quote status and price status. */
    private static Object supplierAuctions(Call call) throws ApiError {
        JSONArray priceStatuses = Call.list(call.body, "priceStatus");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject quote : call.store.findAll("bidQuotes", "memberId", call.membership().get("memberId"))) {
            boolean statusMatches = call.body.get("status") == null || Store.same(call.body.get("status"), quote.get("status"));
            if (!statusMatches || !(priceStatuses.isEmpty() || priceStatuses.contains(quote.getInteger("priceStatus")))) {
                continue;
            }
            JSONObject activity = activity(call, quote.get("bidActivityId"));
            JSONObject row = activityFields(activity);
            row.put("bidActivityId", String.valueOf(activity.get("bidActivityId")));
            row.put("status", quote.get("status"));
            row.put("priceStatus", quote.get("priceStatus"));
            row.put("priceStatusStr", PRICE_STATUS[quote.getIntValue("priceStatus")]);
            row.put("remainTime", remain(activity.getString("activityEndTime")));
            JSONArray materials = new JSONArray();
            for (Object o : Call.list(activity, "materials")) {
                JSONObject material = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("goodsMaterialId", String.valueOf(material.get("materialId")));
                item.put("goodsMaterialName", material.get("materialName"));
                item.put("sumCount", String.valueOf(material.get("demandCount")));
                item.put("unit", material.get("unit"));
                materials.add(item);
            }
            row.put("bidActivityDetailMaterClassDTOList", materials);
            rows.add(row);
        }
        return page(call, rows);
    }

    /** One activity as this supplier sees it: its own quote per material and who won each. */
    private static Object supplierAuction(Call call) throws ApiError {
        Object memberId = call.membership().get("memberId");
        JSONObject activity = activity(call, call.body.get("bidActivityId"));
        JSONObject own = null;
        for (JSONObject quote : call.store.findAll("bidQuotes", "bidActivityId", activity.get("bidActivityId"))) {
            if (Store.same(quote.get("memberId"), memberId)) {
                own = quote;
            }
        }
        if (own == null) {
            throw ApiError.business("未参与该竞价活动");
        }
        JSONObject result = activityFields(activity);
        result.put("bidActivityId", String.valueOf(activity.get("bidActivityId")));
        result.put("status", own.get("status"));
        result.put("priceStatus", own.get("priceStatus"));
        result.put("priceStatusStr", PRICE_STATUS[own.getIntValue("priceStatus")]);
        result.put("createDate", own.get("createDate"));
        JSONArray materials = new JSONArray();
        for (Object o : Call.list(activity, "materials")) {
            JSONObject material = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            row.put("materialId", material.get("materialId"));
            row.put("materialName", material.get("materialName"));
            row.put("materialDesc", material.get("materialDesc"));
            row.put("demandCount", material.get("demandCount"));
            row.put("unit", material.get("unit"));
            JSONArray orders = new JSONArray();
            for (JSONObject[] quoted : quotesOf(call.store, activity, material)) {
                if (Store.same(quoted[0].get("memberId"), memberId)) {
                    row.put("supplyCnt", quoted[1].get("supplyCnt"));
                    row.put("unitPrice", quoted[1].get("unitPrice"));
                    row.put("carriage", quoted[1].get("carriage"));
                    row.put("willDealCount", quoted[1].get("willDealCount"));
                    row.put("bidNum", quoted[1].get("dealCount"));
                    // quoted while pricing; won once priced
                    row.put("bidStatus", "4".equals(own.getString("status")) || quoted[1].getDoubleValue("dealCount") > 0);
                }
                if (quoted[1].getDoubleValue("dealCount") > 0) {
                    JSONObject order = new JSONObject(true);
                    order.put("companyName", call.store.find("companies", "memberId", quoted[0].get("memberId")).get("companyName"));
                    order.put("bidNum", quoted[1].get("dealCount"));
                    order.put("carriage", quoted[1].get("carriage"));
                    order.put("orderId", quoted[1].get("orderId"));
                    orders.add(order);
                }
            }
            row.put("orders", orders);
            materials.add(row);
        }
        result.put("materials", materials);
        return result;
    }

    /** The categories of body.channelId as a tree: each with its children, leaves marked last. */
    private static Object categoryTree(Call call) {
        return children(call, 0);
    }

    private static JSONArray children(Call call, long parentId) {
        JSONArray tree = new JSONArray();
        for (JSONObject category : call.store.findAll("channelCategories", "channelParentCategoryId", parentId)) {
            if (call.body.get("channelId") == null || Store.same(call.body.get("channelId"), category.get("channelId"))) {
                JSONObject node = new JSONObject(true);
                node.putAll(category);
                JSONArray children = children(call, category.getLongValue("channelCategoryId"));
                node.put("children", children);
                node.put("last", children.isEmpty());
                tree.add(node);
            }
        }
        return tree;
    }

    private static JSONObject activity(Call call, Object id) throws ApiError {
        JSONObject activity = call.store.find("bidActivities", "bidActivityId", id);
        if (activity == null) {
            throw ApiError.business("竞价活动不存在");
        }
        return activity;
    }

    /** The fields of an activity that every answer carries, and the server's now. */
    private static JSONObject activityFields(JSONObject activity) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"bidActivityId", "activityTitle", "channelCategoryPath", "status", "enterStartTime",
                "enterEndTime", "bidStartTime", "bidEndTime", "activityStartTime", "activityEndTime", "payConfigStr",
                "priceTypeStr", "activityDesc"}) {
            row.put(key, activity.get(key));
        }
        row.put("statusStr", ACTIVITY_STATUS[activity.getIntValue("status")]);
        row.put("now", format().format(new Date()));
        return row;
    }

    /** Each quote on the activity with its line for the material: {quote, line}. */
    private static List<JSONObject[]> quotesOf(Store store, JSONObject activity, JSONObject material) {
        List<JSONObject[]> lines = new ArrayList<>();
        for (JSONObject quote : store.findAll("bidQuotes", "bidActivityId", activity.get("bidActivityId"))) {
            for (Object o : Call.list(quote, "materials")) {
                if (Store.same(((JSONObject) o).get("materialId"), material.get("materialId"))) {
                    lines.add(new JSONObject[]{quote, (JSONObject) o});
                }
            }
        }
        return lines;
    }

    /** Milliseconds from now to the time, 0 once it is past. */
    private static long remain(String time) {
        try {
            return Math.max(0, format().parse(time).getTime() - System.currentTimeMillis());
        } catch (ParseException e) {
            return 0;
        }
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /** {"pageNum","pageSize","total","resultData"} of body.pageNum / body.pageSize (default 10). */
    static JSONObject page(Call call, List<JSONObject> rows) {
        int pageNum = Math.max(1, call.body.getIntValue("pageNum"));
        int pageSize = call.body.getIntValue("pageSize") > 0 ? call.body.getIntValue("pageSize") : 10;
        JSONArray result = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            result.add(rows.get(i));
        }
        JSONObject page = new JSONObject(true);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", rows.size());
        page.put("resultData", result);
        return page;
    }
}
