package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the app's backend: the choices that order screens pick from (shared by
 * the order filters, the agreement order and the enquiry order), each of the company the app acts
 * for: channels, receiving addresses ("addresses" rows of memberId), purchasing departments,
 * organisations, factories and storage places ("sapUnits" rows: a "level" of department,
 * organize, factory or stockPlace, a "code", a "name" and the "parentCode" they sit under), and
 * the tax rates ("taxRates").
 */
final class PickerApi {

    static void register(Router router) {
        router.add("getChannelAuthenTypeList", PickerApi::channels);
        router.add("findReceiveAddressList", PickerApi::addresses);
        router.add("departmentGetList", call -> sapUnits(call, "department", null, "sapEntId", "sapEntName"));
        router.add("organizeGetListByCompanyId", call -> sapUnits(call, "organize", "sapEntId", "orgCode", "orgName"));
        router.add("factoryGetListByOrgId", call -> sapUnits(call, "factory", "orgCode", "factoryCode", "factoryName"));
        router.add("stockPlaceGetListByFactoryId", call -> sapUnits(call, "stockPlace", "factoryCode", "storageAddrCode", "storageAddrName"));
        router.add("getTaxRate", call -> new JSONArray(new java.util.ArrayList<>(call.store.table("taxRates"))));
    }

    /** The company's receiving addresses, the default one first. */
    private static Object addresses(Call call) throws ApiError {
        JSONArray addresses = new JSONArray();
        for (JSONObject address : call.store.findAll("addresses", "memberId", call.membership().get("memberId"))) {
            if (address.getBooleanValue("isDefaultReceiveAddr")) addresses.add(0, address); else addresses.add(address);
        }
        return addresses;
    }

    /** The company's units of one level under the parent code sent as parentKey, named by the keys the app reads. */
    private static Object sapUnits(Call call, String level, String parentKey, String codeKey, String nameKey) throws ApiError {
        JSONArray units = new JSONArray();
        for (JSONObject unit : call.store.findAll("sapUnits", "memberId", call.membership().get("memberId"))) {
            if (level.equals(unit.getString("level")) && (parentKey == null || Store.same(unit.get("parentCode"), call.body.get(parentKey)))) {
                JSONObject row = new JSONObject(true);
                row.put(codeKey, unit.get("code"));
                row.put(nameKey, unit.get("name"));
                units.add(row);
            }
        }
        return units;
    }

    /** The channels the company trades in: {"channelId", "channelCode", "channelName", "clearingSetType"}. */
    private static Object channels(Call call) throws ApiError {
        Object memberId = call.membership().get("memberId");
        JSONArray channels = new JSONArray();
        for (JSONObject channel : call.store.table("channels")) {
            if (Call.list(channel, "memberIds").stream().anyMatch(m -> Store.same(m, memberId))) {
                JSONObject row = new JSONObject(true);
                row.putAll(channel);
                row.remove("memberIds");
                channels.add(row);
            }
        }
        return channels;
    }
}
