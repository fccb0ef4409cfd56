package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: the agreement mall of the buyer company the app acts
 * for. "agreementCategories" {"categoryId", "categoryName", "categoryNamePath"}; "agreementMaterials"
 * {"materialId", "materialCode", "materialName", "unitName", "categoryId", "iconUrl"};
 * "agreementItems" (a supplier's agreement price of a material for a buyer) {"itemId", "goodsId",
 * "materialCode", "buyerMemberId", "sellerMemberId", "channelId", "brandId", "brandName",
 * "unitPrice", "parentUnitPrice", "clearingMemberId", "orderFinishTime"}.
 */
final class AgreementApi {

    static void register(Router router) {
        router.add("getCategorysForBuyer", AgreementApi::categories);
        router.add("getMaterialsByCategoryId", AgreementApi::materials);
        router.add("getSellerMaterialsByMaterialId", AgreementApi::sellerItems);
        router.add("queryChannelEntByIds", AgreementApi::channelEnterprises);
    }

    /** The agreement items the buyer company may order from. */
    private static List<JSONObject> items(Call call) throws ApiError {
        return call.store.findAll("agreementItems", "buyerMemberId", call.membership().get("memberId"));
    }

    /** Raw text {"data": [..]}: the categories that hold a material the buyer has an agreement for. */
    private static Object categories(Call call) throws ApiError {
        List<JSONObject> items = items(call);
        JSONArray categories = new JSONArray();
        for (JSONObject category : call.store.table("agreementCategories")) {
            for (JSONObject material : call.store.findAll("agreementMaterials", "categoryId", category.get("categoryId"))) {
                if (items.stream().anyMatch(i -> Store.same(i.get("materialCode"), material.get("materialCode")))) {
                    categories.add(category);
                    break;
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("data", categories);
        return JSON.toJSONString(result);
    }

    /** One page of the buyer's agreement materials of a category (all with an empty one), each with its lowest price and supplier count. */
    private static Object materials(Call call) throws ApiError {
        String categoryId = call.body.getString("categoryId");
        List<JSONObject> items = items(call);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject material : call.store.table("agreementMaterials")) {
            if (categoryId != null && !categoryId.isEmpty() && !Store.same(categoryId, material.get("categoryId"))) continue;
            int sellers = 0;
            java.math.BigDecimal lowest = null;
            for (JSONObject item : items) {
                if (Store.same(item.get("materialCode"), material.get("materialCode"))) {
                    sellers++;
                    lowest = lowest == null || item.getBigDecimal("unitPrice").compareTo(lowest) < 0 ? item.getBigDecimal("unitPrice") : lowest;
                }
            }
            if (sellers == 0) continue;
            JSONObject row = new JSONObject(true);
            row.put("materialName", material.get("materialName"));
            row.put("MATERIAL_CODE", material.get("materialCode"));
            row.put("UNIT_PRICE", OrderApi.money(lowest));
            row.put("unitName", material.get("unitName"));
            row.put("num", String.valueOf(sellers));
            row.put("iconUrl", material.get("iconUrl"));
            rows.add(row);
        }
        return page(call, rows, 10);
    }

    private static JSONArray page(Call call, List<JSONObject> rows, int defaultSize) {
        int pageNum = Math.max(1, call.body.getIntValue("pageNum"));
        int pageSize = call.body.getIntValue("pageSize") > 0 ? call.body.getIntValue("pageSize") : defaultSize;
        JSONArray page = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** One page of the suppliers' agreement items of the material materialCode. */
    private static Object sellerItems(Call call) throws ApiError {
        JSONObject material = call.store.find("agreementMaterials", "materialCode", call.body.get("materialCode"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : items(call)) {
            if (material == null || !Store.same(item.get("materialCode"), material.get("materialCode"))) continue;
            JSONObject seller = call.store.find("companies", "memberId", item.get("sellerMemberId"));
            JSONObject clearing = call.store.find("companies", "memberId", item.get("clearingMemberId"));
            JSONObject channel = call.store.find("channels", "channelId", item.get("channelId"));
            JSONObject row = new JSONObject(true);
            row.put("ITEM_ID", item.get("itemId"));
            row.put("GOODS_ID", item.get("goodsId"));
            row.put("CHANNEL_ID", item.get("channelId"));
            row.put("CHANNEL_NAME", channel == null ? null : channel.get("channelName"));
            row.put("SELLER_MEMBER_ID", item.get("sellerMemberId"));
            row.put("SELLER_COMPANY_NAME", seller == null ? null : seller.get("companyName"));
            row.put("BUYER_MEMBER_ID", item.get("buyerMemberId"));
            row.put("MATERIAL_ID", material.get("materialId"));
            row.put("MATERIAL_CODE", material.get("materialCode"));
            row.put("BRAND_ID", item.get("brandId"));
            row.put("BRAND_NAME", item.get("brandName"));
            row.put("UNIT", material.get("unitName"));
            row.put("UNIT_PRICE", OrderApi.money(item.getBigDecimal("unitPrice")));
            row.put("PARENT_UNIT_PRICE", OrderApi.money(item.getBigDecimal("parentUnitPrice")));
            row.put("CLEARING_MEMBER_ID", String.valueOf(item.get("clearingMemberId")));
            row.put("CLEARING_MEMBER_NAME", clearing == null ? null : clearing.get("companyName"));
            row.put("orderFinishTime", item.get("orderFinishTime"));
            rows.add(row);
        }
        JSONObject page = new JSONObject(true);
        page.put("pageNum", Math.max(1, call.body.getIntValue("pageNum")));
        page.put("pageSize", call.body.getIntValue("pageSize"));
        page.put("total", rows.size());
        page.put("resultData", page(call, rows, 5));
        return page;
    }

    /** The channels channelIds ("1,2") with the enterprises that clear orders in each (those of the agreement items). */
    private static Object channelEnterprises(Call call) throws ApiError {
        String ids = call.body.getString("channelIds");
        JSONArray channels = new JSONArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JSONObject channel = call.store.find("channels", "channelId", id.trim());
            if (channel == null) continue;
            JSONArray enterprises = new JSONArray();
            List<Object> seen = new ArrayList<>();
            for (JSONObject item : call.store.findAll("agreementItems", "channelId", channel.get("channelId"))) {
                JSONObject company = call.store.find("companies", "memberId", item.get("clearingMemberId"));
                if (company == null || seen.contains(String.valueOf(company.get("memberId")))) continue;
                seen.add(String.valueOf(company.get("memberId")));
                JSONObject ent = new JSONObject(true);
                ent.put("entName", company.get("companyName"));
                ent.put("memberId", String.valueOf(company.get("memberId")));
                ent.put("entType", 1);
                enterprises.add(ent);
            }
            JSONObject row = new JSONObject(true);
            row.put("channelId", String.valueOf(channel.get("channelId")));
            row.put("channelCode", channel.get("channelCode"));
            row.put("channelName", channel.get("channelName"));
            row.put("entCustInfoList", enterprises);
            channels.add(row);
        }
        return channels;
    }
}
