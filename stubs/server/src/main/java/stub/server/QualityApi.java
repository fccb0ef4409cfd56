package stub.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the app's backend: the quality trace of a scanned trace code. A known
 * code answers the address of its trace page; an unknown one answers an empty address, which the
 * scanner takes as a wrong code.
 */
final class QualityApi {

    static void register(Router router) {
        router.add("code", QualityApi::trace);
    }

    /** {"url": the trace page of body.traceCode, or ""}. */
    private static Object trace(Call call) {
        String code = call.body.getString("traceCode");
        JSONObject trace = code == null ? null : call.store.find("qualityTraces", "traceCode", code.trim());
        JSONObject result = new JSONObject(true);
        result.put("url", trace == null ? "" : trace.getString("url"));
        return result;
    }
}
