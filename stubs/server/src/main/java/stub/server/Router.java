package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: maps a request path to its handler and wraps what
 * the handler returns in the app's envelope {"retCode": 0, "retDesc": "..", "rspBody": result}.
 * Routes need a known session (the header's sid) unless added with {@link #open}. A multipart
 * request (an upload) carries no envelope: its fields are the call's body, a file field as
 * {"fileName", "contentType", "bytes"}. A handler that returns an {@link Answer} (a stored file's
 * bytes) is answered with it as it is.
 */
final class Router {

    interface Handler {
        /** The rspBody (a JSONObject, a list, or null for none), or an Answer sent as it is; throws for an error answer. */
        Object handle(Call call) throws ApiError;
    }

    /** What goes back over HTTP. */
    static final class Answer {
        final int status;
        final String contentType;
        final byte[] bytes;

        Answer(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        Answer(int status, String json) {
            this(status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Answer notFound(String path) {
            return new Answer(404, "{\"status\":404,\"error\":\"Not Found\",\"path\":\"/" + path + "\"}");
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

    Answer dispatch(Store store, String path, String contentType, byte[] bytes) {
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
            return Answer.notFound(path);
        }
        JSONObject request;
        String text = new String(bytes, StandardCharsets.UTF_8);
        try {
            request = contentType != null && contentType.startsWith("multipart/form-data")
                    ? new JSONObject().fluentPut("reqBody", multipart(contentType, bytes))
                    : text.trim().isEmpty() ? new JSONObject() : JSON.parseObject(text, Feature.OrderedField);
        } catch (JSONException e) {
            return envelope(ApiError.business("请求格式错误"), null);
        }
        JSONObject header = request.getJSONObject("reqHeader");
        // An array body (several items created in one call) reaches the handler as {"list": [...]}.
        JSONObject body = request.get("reqBody") instanceof JSONArray
                ? new JSONObject().fluentPut("list", request.get("reqBody")) : request.getJSONObject("reqBody");
        header = header == null ? new JSONObject() : header;
        body = body == null ? new JSONObject() : body;
        Store.Session session = store.session(header.getString("sid"));
        try {
            if (route.needsSession && session == null) {
                throw ApiError.sessionInvalid();
            }
            Object result = route.handler.handle(new Call(store, param, header, body, session));
            return result instanceof Answer ? (Answer) result : envelope(null, result);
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

    /** The fields of a multipart/form-data body: text as strings, files as {"fileName", "contentType", "bytes"}. */
    private static JSONObject multipart(String contentType, byte[] bytes) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 keeps one char per byte, so a part's bytes are cut out unchanged.
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        JSONObject fields = new JSONObject(true);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                JSONObject file = new JSONObject(true);
                file.put("fileName", head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
                file.put("contentType", head.matches("(?is).*content-type:.*")
                        ? head.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream");
                file.put("bytes", data);
                fields.put(name, file);
            } else {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
