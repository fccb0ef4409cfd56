package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: a buyer publishes an enquiry. The goods templates of
 * a channel ("enquiryTemplates": attributes, their components and values), the clearing companies
 * of a channel, the attribute text of chosen values, and the new enquiry itself, written into
 * EnquiryApi's "enquiries" / "enquiryGoods" in the rows' own shape.
 */
final class EnquiryPublishApi {

    static void register(Router router) {
        router.add("paymentMemberId", EnquiryPublishApi::paymentMembers);
        router.add("getTemplateList", EnquiryPublishApi::templates);
        router.add("getTemplateDetail", EnquiryPublishApi::template);
        router.add("getGoodsAttrStr", EnquiryPublishApi::goodsAttrStr);
        router.add("addActivity", EnquiryPublishApi::add);
    }

    /** The channel when the acting company trades in it. */
    private static JSONObject channel(Call call, Object channelId) throws ApiError {
        JSONObject channel = call.store.find("channels", "channelId", channelId);
        Object memberId = call.membership().get("memberId");
        if (channel == null || Call.list(channel, "memberIds").stream().noneMatch(m -> Store.same(m, memberId))) {
            throw ApiError.business("渠道不存在");
        }
        return channel;
    }

    /** The other companies of a channel that settles through a clearing company (clearingSetType 1). */
    private static Object paymentMembers(Call call) throws ApiError {
        JSONObject channel = channel(call, call.body.get("channelId"));
        Object memberId = call.membership().get("memberId");
        JSONArray members = new JSONArray();
        if (channel.getIntValue("clearingSetType") == 1) {
            for (Object id : Call.list(channel, "memberIds")) {
                JSONObject company = call.store.find("companies", "memberId", id);
                if (company != null && !Store.same(id, memberId)) {
                    members.add(new JSONObject(true).fluentPut("memberId", id).fluentPut("entName", company.getString("companyName")));
                }
            }
        }
        return members;
    }

    /** A page of the channel's templates, of one group when a templateGroupId is sent. */
    private static Object templates(Call call) throws ApiError {
        channel(call, call.body.get("channelId"));
        Object group = call.body.get("templateGroupId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : call.store.findAll("enquiryTemplates", "channelId", call.body.get("channelId"))) {
            if (group == null || Store.same(group, t.get("templateGroupId"))) {
                JSONObject row = new JSONObject(true);
                row.putAll(t);
                row.remove("enquiryTemplateAttributeList");
                rows.add(row);
            }
        }
        return Call.page(call.body, rows);
    }

    private static JSONObject findTemplate(Call call, Object templateId) throws ApiError {
        JSONObject t = call.store.find("enquiryTemplates", "templateId", templateId);
        if (t == null) {
            throw ApiError.business("模板不存在");
        }
        return t;
    }

    private static Object template(Call call) throws ApiError {
        JSONObject t = findTemplate(call, call.body.get("templateId"));
        JSONObject row = new JSONObject(true);
        row.put("templateId", t.get("templateId"));
        row.put("templateName", t.get("templateName"));
        row.put("enquiryTemplateAttributeList", t.get("enquiryTemplateAttributeList"));
        return row;
    }

    /** The text of the values chosen in a template, each between its prefix and suffix ("规格:HRB400 Φ16;计量单位:吨") and a code naming the template and value ids. */
    private static Object goodsAttrStr(Call call) throws ApiError {
        JSONObject t = findTemplate(call, call.body.get("templateId"));
        List<String> parts = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Object a : Call.list(call.body, "enquiryTemplateAttributeList")) {
            JSONObject attr = (JSONObject) a;
            StringBuilder text = new StringBuilder();
            for (Object c : Call.list(attr, "enquiryAttrComponentsList")) {
                JSONObject comp = (JSONObject) c;
                for (Object v : Call.list(comp, "enquiryTemplateAttrValueList")) {
                    JSONObject value = (JSONObject) v;
                    String shown = value.getString("attrValueShort");
                    shown = shown == null || shown.isEmpty() ? value.getString("attrValue") : shown;
                    text.append(comp.getString("attrValuePrefix") == null ? "" : comp.getString("attrValuePrefix")).append(shown)
                            .append(comp.getString("attrValueSuffix") == null ? "" : comp.getString("attrValueSuffix"));
                    ids.add(value.getString("attrValueId") == null ? shown : value.getString("attrValueId"));
                }
            }
            parts.add(attr.getString("attrName") + ":" + text);
        }
        if (parts.isEmpty()) {
            throw ApiError.business("请选择物资属性");
        }
        String uniqueStr = t.get("templateId") + "-" + String.join("-", ids);
        JSONObject row = new JSONObject(true);
        row.put("uniqueStr", uniqueStr);
        row.put("goodsAttrStr", String.join(";", parts));
        row.put("goodsUniqueCode", "SN-" + Integer.toHexString(uniqueStr.hashCode()).toUpperCase());
        row.put("createDate", EnquiryApi.now());
        return row;
    }

    private static int positive(Object value, String message) throws ApiError {
        try {
            int n = Integer.parseInt(String.valueOf(value).trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw ApiError.business(message);
    }

    /** Publishes the enquiry: quoting from now until totalDays later, one goods row per line. */
    private static Object add(Call call) throws ApiError {
        JSONObject q = call.body;
        JSONObject membership = call.membership();
        JSONObject channel = channel(call, q.get("channelId"));
        String name = q.getString("ecProjectName");
        if (name == null || name.trim().isEmpty()) {
            throw ApiError.business("请填写询价项目名称");
        }
        int days = positive(q.get("totalDays"), "请正确填写报价截止时间");
        int receiveDays = positive(q.get("receiveDays"), "请正确填写期望收货周期");
        JSONArray lines = q.getJSONArray("enquiryDemandGoodsDetailList");
        if (lines == null || lines.isEmpty()) {
            throw ApiError.business("请添加询价物资");
        }
        long ecId = call.store.nextId("enquiries", "ecId");
        Date start = new Date();
        SimpleDateFormat format = new SimpleDateFormat(EnquiryApi.TIME);
        Set<String> categories = new LinkedHashSet<>();
        long goodsId = call.store.nextId("enquiryGoods", "goodsDetailId");
        long materialId = call.store.nextId("enquiryGoods", "materialId");
        List<JSONObject> goods = new ArrayList<>();
        for (Object l : lines) {
            JSONObject line = (JSONObject) l;
            JSONObject template = line.getJSONObject("goodsAttrTemplate");
            JSONObject t = template == null ? null : call.store.find("enquiryTemplates", "templateId", template.get("templateId"));
            String category = t == null ? null : t.getString("categoryName");
            if (category != null) {
                categories.add(category);
            }
            JSONObject row = new JSONObject(true);
            row.put("goodsDetailId", goodsId++);
            row.put("materialId", materialId++);
            row.put("ecId", ecId);
            row.put("goodsName", line.getString("goodsName"));
            row.put("categoryName", category);
            row.put("goodsAttrStr", line.getString("goodsAttrStr"));
            row.put("goodsUniqueCode", line.getString("goodsUniqueCode"));
            row.put("goodsCount", positive(line.get("goodsCount"), "请正确填写需求数量"));
            row.put("goodsUnit", line.getString("goodsUnit"));
            row.put("memo", line.getString("memo"));
            goods.add(row);
        }
        JSONObject e = new JSONObject(true);
        e.put("ecId", ecId);
        e.put("ecSn", "XJ" + new SimpleDateFormat("yyyyMMdd").format(start) + String.format("%04d", ecId % 10000));
        e.put("ecProjectName", name.trim());
        e.put("channelId", channel.get("channelId"));
        e.put("buyerMemberId", membership.get("memberId"));
        e.put("buyerAcctId", membership.get("acctId"));
        e.put("categoryName", String.join(",", categories));
        e.put("createDate", format.format(start));
        e.put("startTime", format.format(start));
        e.put("endTime", format.format(new Date(start.getTime() + days * 86_400_000L)));
        e.put("receiveDays", receiveDays);
        e.put("dealCondition", q.getIntValue("dealCondition"));
        e.put("ecStatus", 1);
        e.put("memo", q.getString("memo"));
        e.put("clearingSetType", q.getIntValue("clearingSetType"));
        if (q.getIntValue("clearingSetType") == 1) {
            e.put("clearingMemberId", q.get("clearingMemberId"));
            e.put("clearingCustName", q.getString("clearingCustName"));
        }
        e.put("isWhiteList", q.getIntValue("isWhiteList"));
        call.store.table("enquiries").add(e);
        call.store.table("enquiryGoods").addAll(goods);
        return new JSONObject(true).fluentPut("ecId", ecId).fluentPut("ecSn", e.get("ecSn"));
    }
}
