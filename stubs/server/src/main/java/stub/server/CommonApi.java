package stub.server;

import com.alibaba.fastjson.JSONArray;

/**
 * Part of the stand-in for the app's backend: shared dictionaries (units of measure).
 */
final class CommonApi {

    static void register(Router router) {
        router.add("api/common/dictUnit/list", CommonApi::units);
    }

    /** Every unit: [{"unitId", "unitName", "decimalDigits"}]. */
    private static Object units(Call call) {
        JSONArray units = new JSONArray();
        units.addAll(call.store.table("units"));
        return units;
    }
}
