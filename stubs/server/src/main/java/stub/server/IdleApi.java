package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: idle materials that companies sell off (the idles
 * table, newest first, searched by their description), publishing one for the company the app
 * acts for (reqHeader memId), and the area tree (provinces with their cities) the publish form
 * picks its address from.
 */
final class IdleApi {

    static void register(Router router) {
        router.add("api/content/idle/queryIdles", IdleApi::idles);
        router.add("api/content/idle/publishIdle", IdleApi::publish);
        router.add("api/common/base/dictArea/dictAreaList", IdleApi::areas);
    }

    /** A page of the idle materials whose description holds suppliesDesc (all without it). */
    private static Object idles(Call call) {
        String keyword = call.body.getString("suppliesDesc");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject idle : call.store.table("idles")) {
            if (keyword == null || keyword.trim().isEmpty() || idle.getString("suppliesDesc").contains(keyword.trim())) {
                found.add(idle);
            }
        }
        found.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        int pageNum = Math.max(1, call.body.getIntValue("pageNum"));
        int pageSize = call.body.getIntValue("pageSize") > 0 ? call.body.getIntValue("pageSize") : 10;
        JSONArray rows = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            rows.add(found.get(i));
        }
        JSONObject page = new JSONObject(true);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", found.size());
        page.put("resultData", rows);
        return page;
    }

    /** Publishes an idle material of the (authenticated) company; prices and stock are numbers. */
    private static Object publish(Call call) throws ApiError {
        JSONObject company = call.company();
        if (Call.list(company, "authTypes").isEmpty()) {
            throw ApiError.business("企业未认证，不能发布闲置物资");
        }
        JSONObject idle = new JSONObject(true);
        idle.put("idleId", call.store.nextId("idles", "idleId"));
        idle.put("memberId", company.get("memberId"));
        for (String key : new String[]{"suppliesDesc", "contact", "contactTel", "addressDetail"}) {
            String value = call.body.getString(key);
            if (value == null || value.trim().isEmpty()) {
                throw ApiError.business("请填写" + key);
            }
            idle.put(key, value.trim());
        }
        BigDecimal price = number(call, "unitSellingPrice");
        BigDecimal original = number(call, "originalPrice");
        if (price.compareTo(original) >= 0) {
            throw ApiError.business("销售价必须小于原价");
        }
        idle.put("unitSellingPrice", price.toPlainString());
        idle.put("originalPrice", original.toPlainString());
        idle.put("stock", number(call, "stock").toPlainString());
        idle.put("createName", company.get("companyName"));
        idle.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        call.store.table("idles").add(idle);
        return null;
    }

    private static BigDecimal number(Call call, String key) throws ApiError {
        try {
            BigDecimal value = new BigDecimal(call.body.getString(key).trim());
            if (value.signum() > 0) {
                return value;
            }
        } catch (RuntimeException e) {
            // not a number: answered below
        }
        throw ApiError.business(key + "格式错误");
    }

    /** The provinces, each with its cities as children. */
    private static Object areas(Call call) {
        JSONArray areas = new JSONArray();
        areas.addAll(call.store.table("dictAreas"));
        return areas;
    }
}
