package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: the messages of the company the app acts for
 * (reqHeader memId), by type, newest first, a page at a time.
 */
final class MessageApi {

    static void register(Router router) {
        router.add("getMessageTypes", MessageApi::types);
        router.add("list7246", MessageApi::messages);
    }

    /** The company's messages that this account may read. */
    private static List<JSONObject> visible(Call call) throws ApiError {
        JSONObject membership = call.membership();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject message : call.store.findAll("messages", "memberId", membership.get("memberId"))) {
            if (message.get("acctId") == null || Store.same(message.get("acctId"), membership.get("acctId"))) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return mine;
    }

    /** Each message type with the count of its unread messages. */
    private static Object types(Call call) throws ApiError {
        List<JSONObject> mine = visible(call);
        JSONArray types = new JSONArray();
        for (JSONObject type : call.store.table("messageTypes")) {
            int unread = 0;
            for (JSONObject message : mine) {
                if (Store.same(message.get("messageType"), type.get("value")) && !message.getBooleanValue("read")) {
                    unread++;
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("value", type.get("value"));
            row.put("name", type.get("name"));
            row.put("count", unread);
            types.add(row);
        }
        return types;
    }

    /** One page of the messages of the type asked for. */
    private static Object messages(Call call) throws ApiError {
        List<JSONObject> ofType = new ArrayList<>();
        for (JSONObject message : visible(call)) {
            if (call.body.get("messageType") == null || Store.same(message.get("messageType"), call.body.get("messageType"))) {
                ofType.add(message);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject message : ofType) {
            JSONObject row = new JSONObject(true);
            row.put("messageId", message.get("messageId"));
            row.put("messageType", message.get("messageType"));
            row.put("messageContent", message.getString("title") + "：" + message.getString("content"));
            row.put("readStatus", message.getBooleanValue("read") ? 1 : 0);
            row.put("sendTime", message.get("createTime"));
            row.put("createTime", message.get("createTime"));
            rows.add(row);
        }
        return Call.page(call.body, rows);
    }
}
