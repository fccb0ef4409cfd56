/*
 * Serves the agreement mall for the buyer company that call.membership() resolves. Browsing runs
 * categories, then materials of a category, then each supplier's items of one material. confirm
 * prices a quantity of one item into a single-order preview, and submit turns the app's order list
 * into stored orders through OrderApi.create. Every handler except channelEnterprises reads the
 * buyer's items through items(). An itemId that belongs to another buyer therefore fails exactly
 * like an unknown one.
 */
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

    /**
     * Maps six route names to handlers. "view" is the confirm step and "publicCreate" the submit
     * step.
     */
    static void register(Router router) {
        router.add("getCategorysForBuyer", AgreementApi::categories);
        router.add("getMaterialsByCategoryId", AgreementApi::materials);
        router.add("getSellerMaterialsByMaterialId", AgreementApi::sellerItems);
        router.add("queryChannelEntByIds", AgreementApi::channelEnterprises);
        router.add("view", AgreementApi::confirm);
        router.add("publicCreate", AgreementApi::submit);
    }

    /** The buyer's agreement item itemId, or an error. */
    private static JSONObject item(Call call, Object itemId) throws ApiError {
        // Scans only this buyer's items, in table order, and returns the first row whose itemId
        // matches under Store.same.
        for (JSONObject item : items(call)) {
            if (Store.same(item.get("itemId"), itemId)) return item;
        }
        throw ApiError.business("协议商品不存在");
    }

    /** The order to confirm for cnt of the item itemId: one order (seller, channel, clearing) with its goods line. */
    private static Object confirm(Call call) throws ApiError {
        // The item is resolved before the quantity is checked, so an unknown itemId reports the
        // missing item even when cnt is also bad.
        JSONObject item = item(call, call.body.get("itemId"));
        java.math.BigDecimal cnt = call.body.getBigDecimal("cnt");
        // A missing, zero or negative cnt is rejected; for example cnt 0 or -2 gives 请输入数量.
        if (cnt == null || cnt.signum() <= 0) throw ApiError.business("请输入数量");
        // Only the channel is allowed to be absent here and yields a null channelName. The
        // material, seller and clearing company are expected to exist for every agreement item.
        JSONObject material = call.store.find("agreementMaterials", "materialCode", item.get("materialCode"));
        JSONObject seller = call.store.find("companies", "memberId", item.get("sellerMemberId"));
        JSONObject clearing = call.store.find("companies", "memberId", item.get("clearingMemberId"));
        JSONObject channel = call.store.find("channels", "channelId", item.get("channelId"));
        String price = OrderApi.money(item.getBigDecimal("unitPrice"));
        // The sum is the raw unit price times cnt before OrderApi.money formats it; for example
        // 12.50 × 4 gives 50.00.
        String sum = OrderApi.money(item.getBigDecimal("unitPrice").multiply(cnt));
        JSONObject goods = new JSONObject(true);
        goods.put("itemId", item.get("itemId"));
        goods.put("goodsId", item.get("goodsId"));
        goods.put("goodsSourceType", 1);
        goods.put("channelId", item.get("channelId"));
        goods.put("sellerMemberId", item.get("sellerMemberId"));
        goods.put("materialId", material.get("materialId"));
        goods.put("materialCode", material.get("materialCode"));
        goods.put("materialName", material.get("materialName"));
        goods.put("brandId", item.get("brandId"));
        goods.put("brandName", item.get("brandName"));
        goods.put("goodsUnit", material.get("unitName"));
        goods.put("goodsCnt", cnt);
        goods.put("unitPrice", price);
        // No discount is applied at this step, so realUnitPrice repeats unitPrice.
        goods.put("realUnitPrice", price);
        goods.put("sum", sum);
        // priceType is echoed from the request and is not checked against the item.
        goods.put("priceType", call.body.get("priceType"));
        JSONObject clearingRow = new JSONObject(true);
        clearingRow.put("clearingMemberId", item.get("clearingMemberId"));
        clearingRow.put("clearingMemberName", clearing.get("companyName"));
        // Both tax fields are filled from the clearing company: its memberId as text and its
        // company name.
        clearingRow.put("taxCode", String.valueOf(item.get("clearingMemberId")));
        clearingRow.put("taxName", clearing.get("companyName"));
        JSONObject order = new JSONObject(true);
        order.put("channelId", item.get("channelId"));
        order.put("channelName", channel == null ? null : channel.get("channelName"));
        order.put("sellerMemberId", item.get("sellerMemberId"));
        order.put("sellerCustName", seller.get("companyName"));
        order.put("clearingMemberId", item.get("clearingMemberId"));
        order.put("clearingMemberName", clearing.get("companyName"));
        // Each list holds exactly one entry, because confirm always prices a single item for a
        // single seller.
        order.put("clearingDtoList", new JSONArray(java.util.Collections.singletonList(clearingRow)));
        order.put("totalPrice", sum);
        order.put("goodsInfo", new JSONArray(java.util.Collections.singletonList(goods)));
        // The answer is still an array of orders, here always holding exactly one.
        JSONArray orders = new JSONArray();
        orders.add(order);
        return orders;
    }

    /**
     * Records each order of orderList (its goods at the agreement price of their item) in the
     * orders table for the buyer company, with the receiving address, invoice set and pay plans
     * sent; answers {"orderIds": [..]}.
     */
    private static Object submit(Call call) throws ApiError {
        JSONArray orderList = call.body.getJSONArray("orderList");
        JSONObject address = call.body.getJSONObject("receiveAddressDTO");
        // These request-wide checks run before any order is created.
        if (orderList == null || orderList.isEmpty()) throw ApiError.business("没有要提交的订单");
        if (address == null || address.getString("receiveAddress") == null) throw ApiError.business("请选择收货地址");
        JSONArray ids = new JSONArray();
        for (int i = 0; i < orderList.size(); i++) {
            JSONObject sent = orderList.getJSONObject(i);
            JSONObject seller = call.store.find("companies", "memberId", sent.get("sellerMemberId"));
            JSONObject clearing = call.store.find("companies", "memberId", sent.get("clearingMemberId"));
            JSONObject channel = call.store.find("channels", "channelId", sent.get("channelId"));
            // Per-order checks run inside the loop. Orders earlier in orderList have already gone
            // through OrderApi.create when a later order fails here, or on an unknown item or
            // empty goods.
            if (seller == null) throw ApiError.business("供应商不存在");
            JSONArray goods = new JSONArray();
            JSONArray details = sent.getJSONArray("orderDetail");
            // A missing orderDetail skips this loop and leaves goods empty, and that order is
            // rejected after the loop.
            for (int j = 0; details != null && j < details.size(); j++) {
                JSONObject line = details.getJSONObject(j);
                // item() only finds this buyer's items, so one foreign or unknown itemId fails the
                // whole request at that point.
                JSONObject item = item(call, line.get("itemId"));
                JSONObject material = call.store.find("agreementMaterials", "materialCode", item.get("materialCode"));
                JSONObject row = new JSONObject(true);
                // Detail ids restart at 1 in each order and follow the position in orderDetail.
                row.put("orderDetailId", j + 1);
                row.put("goodsId", item.get("goodsId"));
                row.put("itemId", item.get("itemId"));
                row.put("materialId", material.get("materialId"));
                row.put("materialCode", material.get("materialCode"));
                row.put("materialName", material.get("materialName"));
                row.put("materialDesc", "");
                row.put("brandName", item.get("brandName"));
                row.put("goodsUnit", material.get("unitName"));
                // The quantity comes from the request line, but the unit price comes from the
                // stored agreement item.
                row.put("goodsCnt", line.getBigDecimal("goodsCnt"));
                // Nothing is delivered yet when the order is created.
                row.put("deliverCnt", 0);
                row.put("unitPrice", item.getBigDecimal("unitPrice"));
                row.put("memo", line.get("memo"));
                goods.add(row);
            }
            if (goods.isEmpty()) throw ApiError.business("订单没有商品");
            JSONObject order = new JSONObject(true);
            order.put("orderType", 1);
            order.put("channelId", sent.get("channelId"));
            order.put("channelName", channel == null ? null : channel.get("channelName"));
            order.put("sellerMemberId", seller.get("memberId"));
            order.put("sellerCustName", seller.get("companyName"));
            order.put("clearingMemberId", sent.get("clearingMemberId"));
            // When the clearing company is not in the companies table, the name the app sent is
            // used instead.
            order.put("clearingCustName", clearing == null ? sent.get("clearingCustName") : clearing.get("companyName"));
            // getIntValue gives 0 when deliverType is absent.
            order.put("deliverType", sent.getIntValue("deliverType"));
            order.put("expectArriveTime", sent.get("expectArriveTime"));
            order.put("orderMemo", sent.get("orderMemo"));
            order.put("carriage", 0);
            // Every order of the request gets the same receiving address.
            order.put("receiveName", address.get("receiveName"));
            order.put("receiveMobile", address.get("receiveMobile"));
            order.put("receiveTel", address.get("receiveTel"));
            order.put("receiveAddress", address.get("receiveAddress"));
            order.put("goods", goods);
            // The request's pay plans and invoice set are attached to every order, not split
            // between orders.
            order.put("payPlans", call.body.getJSONArray("orderPayPlanDTO"));
            order.put("invoiceSet", call.body.getJSONObject("orderInvoiceSetDTO"));
            // The ids follow the order of orderList.
            ids.add(OrderApi.create(call, order).get("orderId"));
        }
        JSONObject result = new JSONObject(true);
        result.put("orderIds", ids);
        return result;
    }

    /** The agreement items the buyer company may order from. */
    private static List<JSONObject> items(Call call) throws ApiError {
        // The buyer is the memberId of the call's membership, which keeps every item-based handler
        // inside that one company's agreements.
        return call.store.findAll("agreementItems", "buyerMemberId", call.membership().get("memberId"));
    }

    /** Raw text {"data": [..]}: the categories that hold a material the buyer has an agreement for. */
    private static Object categories(Call call) throws ApiError {
        List<JSONObject> items = items(call);
        JSONArray categories = new JSONArray();
        // Categories keep the order of the agreementCategories table and are returned as stored
        // rows.
        for (JSONObject category : call.store.table("agreementCategories")) {
            for (JSONObject material : call.store.findAll("agreementMaterials", "categoryId", category.get("categoryId"))) {
                if (items.stream().anyMatch(i -> Store.same(i.get("materialCode"), material.get("materialCode")))) {
                    // The break lists a category only once, at its first material that the buyer
                    // has an item for.
                    categories.add(category);
                    break;
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("data", categories);
        // The result is serialized to a JSON string here instead of being returned as an object.
        return JSON.toJSONString(result);
    }

    /** One page of the buyer's agreement materials of a category (all with an empty one), each with its lowest price and supplier count. */
    private static Object materials(Call call) throws ApiError {
        String categoryId = call.body.getString("categoryId");
        List<JSONObject> items = items(call);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject material : call.store.table("agreementMaterials")) {
            // An absent or empty categoryId keeps every material. Otherwise the id is compared
            // with Store.same against the material's categoryId.
            if (categoryId != null && !categoryId.isEmpty() && !Store.same(categoryId, material.get("categoryId"))) continue;
            int sellers = 0;
            java.math.BigDecimal lowest = null;
            for (JSONObject item : items) {
                if (Store.same(item.get("materialCode"), material.get("materialCode"))) {
                    sellers++;
                    // Keeps the smallest unit price among the matching items; for example prices
                    // 9.80, 8.50 and 9.00 give 8.50, with sellers counting 3.
                    lowest = lowest == null || item.getBigDecimal("unitPrice").compareTo(lowest) < 0 ? item.getBigDecimal("unitPrice") : lowest;
                }
            }
            // Materials without any item for this buyer are dropped, so every listed row has a
            // price and a count of at least 1.
            if (sellers == 0) continue;
            JSONObject row = new JSONObject(true);
            row.put("materialName", material.get("materialName"));
            row.put("MATERIAL_CODE", material.get("materialCode"));
            row.put("UNIT_PRICE", OrderApi.money(lowest));
            row.put("unitName", material.get("unitName"));
            // The count is of matching agreement items, so one seller with two items of the
            // material counts twice, and it is sent as text, such as "3".
            row.put("num", String.valueOf(sellers));
            row.put("iconUrl", material.get("iconUrl"));
            rows.add(row);
        }
        return Call.page(call.body, rows);
    }

    /** One page of the suppliers' agreement items of the material materialCode. */
    private static Object sellerItems(Call call) throws ApiError {
        // An unknown materialCode leaves material null, so every item is skipped and an empty page
        // comes back.
        JSONObject material = call.store.find("agreementMaterials", "materialCode", call.body.get("materialCode"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : items(call)) {
            // Only this buyer's items of the requested material are listed, in the table's order.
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
            // The clearing member id is sent as text, while the other ids keep their stored form.
            row.put("CLEARING_MEMBER_ID", String.valueOf(item.get("clearingMemberId")));
            row.put("CLEARING_MEMBER_NAME", clearing == null ? null : clearing.get("companyName"));
            row.put("orderFinishTime", item.get("orderFinishTime"));
            rows.add(row);
        }
        return Call.page(call.body, rows);
    }

    /** The channels channelIds ("1,2") with the enterprises that clear orders in each (those of the agreement items). */
    private static Object channelEnterprises(Call call) throws ApiError {
        String ids = call.body.getString("channelIds");
        JSONArray channels = new JSONArray();
        // A null channelIds gives an empty list. Each comma-separated id is trimmed before lookup,
        // and ids with no channel row are skipped, so "1, 2,9" with no channel 9 gives at most two
        // rows.
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JSONObject channel = call.store.find("channels", "channelId", id.trim());
            if (channel == null) continue;
            JSONArray enterprises = new JSONArray();
            List<Object> seen = new ArrayList<>();
            // The clearing companies come from all agreement items of the channel, whichever buyer
            // they belong to.
            for (JSONObject item : call.store.findAll("agreementItems", "channelId", channel.get("channelId"))) {
                JSONObject company = call.store.find("companies", "memberId", item.get("clearingMemberId"));
                // seen compares memberIds as strings, so a company appears once per channel, at
                // its first item, however many items it clears.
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
