package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the app's backend: the choices that order screens pick from (shared by
 * the order filters, the agreement order and the enquiry order): the channels of the company the
 * app acts for.
 */
final class PickerApi {

    static void register(Router router) {
        router.add("getChannelAuthenTypeList", PickerApi::channels);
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
