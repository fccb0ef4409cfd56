package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: maps a request path to its handler and wraps what
 * the handler returns in the app's envelope {"retCode": 0, "retDesc": "..", "rspBody": result}.
 * Routes need a known session (the header's sid) unless added with {@link #open}.
 */
final class Router {

    interface Handler {
        /** The rspBody (a JSONObject, a list, or null for none); throws for an error answer. */
        Object handle(Call call) throws ApiError;
    }

    /** What goes back over HTTP. */
    static final class Answer {
        final int status;
        final String json;

        Answer(int status, String json) {
            this.status = status;
            this.json = json;
        }
    }

    private static final class Route {
        final Handler handler;
        final boolean needsSession;

        Route(Handler handler, boolean needsSession) {
            this.handler = handler;
            this.needsSession = needsSession;
        }
    }

    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();

    /** A route that needs a known session. */
    void add(String path, Handler handler) {
        exact.put(path, new Route(handler, true));
    }

    /** A route open without a session (login, token). */
    void open(String path, Handler handler) {
        exact.put(path, new Route(handler, false));
    }

    /** An open route for every path under the prefix; the rest of the path is the call's param. */
    void openPrefix(String prefix, Handler handler) {
        prefixes.put(prefix, new Route(handler, false));
    }

    Answer dispatch(Store store, String path, String text) {
        Route route = exact.get(path);
        String param = null;
        if (route == null) {
            for (Map.Entry<String, Route> entry : prefixes.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    route = entry.getValue();
                    param = path.substring(entry.getKey().length());
                    break;
                }
            }
        }
        if (route == null) {
            return new Answer(404, "{\"status\":404,\"error\":\"Not Found\",\"path\":\"/" + path + "\"}");
        }
        JSONObject request;
        try {
            request = text == null || text.trim().isEmpty() ? new JSONObject()
                    : JSON.parseObject(text, Feature.OrderedField);
        } catch (JSONException e) {
            return envelope(ApiError.business("请求格式错误"), null);
        }
        JSONObject header = request.getJSONObject("reqHeader");
        JSONObject body = request.getJSONObject("reqBody");
        header = header == null ? new JSONObject() : header;
        body = body == null ? new JSONObject() : body;
        Store.Session session = store.session(header.getString("sid"));
        try {
            if (route.needsSession && session == null) {
                throw ApiError.sessionInvalid();
            }
            return envelope(null, route.handler.handle(new Call(store, param, header, body, session)));
        } catch (ApiError e) {
            return envelope(e, null);
        }
    }

    private static Answer envelope(ApiError error, Object result) {
        JSONObject answer = new JSONObject(true);
        answer.put("retCode", error == null ? 0 : error.code);
        answer.put("retDesc", error == null ? "操作成功" : error.getMessage());
        if (result != null) {
            answer.put("rspBody", result);
        }
        return new Answer(200, JSON.toJSONString(answer));
    }
}
