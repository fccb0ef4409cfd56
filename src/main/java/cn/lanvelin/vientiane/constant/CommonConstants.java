/*
 * Shared message strings, type and mode numbers, state values, request codes and small numeric
 * limits, all kept as public static fields.
 */
package cn.lanvelin.vientiane.constant;

public class CommonConstants {
    public static final String DATA_PARSE_ERROR = "数据解析异常";
    public static final String NETWORK_CONNECT_ERROR = "网络连接错误";
    public static final String SYSTEM_ERROR = "系统异常";
    public static final String REQUEST_SUCCESS = "网络请求成功";
    public static final String REQUEST_FAILED = "请求失败";
    public static final String DATA_EMPTY = "数据为空";
    public static final String ACCOUNT_EXPIRED = "账户已失效";
    public static final String QUOTE_ENDING = "报价即将结束";


    /**
     * Unlike the TYPE constants, this field is not final, so any code can change it; it starts
     * equal to TYPE_ONE.
     */
    public static int CURRENT_TYPE = 1;
    public static  final int TYPE_ONE = 1;
    public static  final int TYPE_TWO = 2;
    public static  final int TYPE_THREE = 3;
    public static  final int TYPE_FOUR = 4;

    public static  final int MODE_ONE = 1;

    public static  final int MODE_TWO = 2;

    public static final String CODE_27 = "27";


    /**
     * MAX_RETRY_COUNT and STATE_18 through STATE_21 are also writable statics, so their run-time
     * values depend on every writer.
     */
    public static int MAX_RETRY_COUNT = 8;

    public static int STATE_18 = 18;

    public static int STATE_19 = 19;

    public static int STATE_20 = 20;

    public static int STATE_21 = 21;

    public static final int REQUEST_CODE_273 = 273;
    public static final int REQUEST_CODE_274 = 274;

    /**每页展示的数量*/
    public static final int PAGE_LIMIT = 10;

    public static final int BATCH_SIZE = 3;

    public static final int MAX_LENGTH = 8;
}
