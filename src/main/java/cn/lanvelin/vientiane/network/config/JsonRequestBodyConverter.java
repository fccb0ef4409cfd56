/*
 * Serializes each Retrofit request argument into a JSON envelope: the argument goes under reqBody,
 * and a freshly built reqHeader carries the session id, member and account ids from
 * PreferenceCache, the platform, the app version and a formatted timestamp. convert delegates to
 * toRequestBody, which writes toJson's output as UTF-8 into an okio Buffer and wraps the bytes in
 * a JSON-typed RequestBody. The header is rebuilt on every call, so a session id saved after a
 * refresh is picked up by the next request.
 */
package cn.lanvelin.vientiane.network.config;

import cn.lanvelin.vientiane.util.AndroidUiUtil;
import cn.lanvelin.vientiane.util.DateUtils;
import cn.lanvelin.vientiane.util.PreferenceCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final String REQ_BODY_KEY="reqBody";

    private static final String REQ_HEADER_KEY="reqHeader";
    private static final String SID_KEY="sid";
    private static final String APP_ID_KEY="appId";
    private static final String APP_NAME_KEY="appName";
    private static final String OPER_ID_KEY="operId";
    private static final String OPER_TITLE_KEY="operTitle";
    private static final String MEM_ID_KEY="memId";
    private static final String ACCT_ID_KEY="acctId";
    private static final String BID_KEY="bid";
    private static final String REQUEST_ID_KEY="requiestId";
    private static final String PAGE_ID_KEY="pageId";
    private static final String CONTROL_ID_KEY="controlId";
    private static final String ST_KEY="st";
    private static final String SV_KEY="sv";
    private static final String LONGITUDE_KEY="longitude";
    private static final String LATITUDE_KEY="latitude";
    private static final String TIMESTAMP_KEY="timestamp";
    private static final String SIGN_KEY="sign";

    /**
     * Content type of every body built here; its charset matches UTF8_CHARSET used by the writer.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    JsonRequestBodyConverter(){

    }


    @Override
    public RequestBody convert(T value) throws IOException {
       return toRequestBody(value);
    }

    public RequestBody toRequestBody(T value) throws IOException{
        Buffer buffer = null;
        Writer writer = null;
        try {
            buffer=new Buffer();
            writer=new OutputStreamWriter(buffer.outputStream(),UTF8_CHARSET);
            writer.write(toJson(value));
        }finally {
            if (writer!=null){
                // Closing the writer flushes OutputStreamWriter's internal encoder buffer into the
                // okio buffer; without it the body could be empty or truncated.
                writer.close();
            }
            if (buffer!=null){
                buffer.close();
            }
        }
        // Reads back the bytes that the writer's close in the finally block flushed into the
        // buffer.
        return RequestBody.create(JSON_MEDIA_TYPE,buffer.readByteString());
    }

    /***
     * 对请求参数进行封装
     * @param value
     * @return
     */
    private String toJson(T value){
        // Example: a value {"id":1} becomes an object whose reqHeader holds the header fields and
        // whose reqBody holds {"id":1}.
        JSONObject object=new JSONObject();
        object.put(REQ_HEADER_KEY,buildReqHeader());
        object.put(REQ_BODY_KEY,value);
        return JSON.toJSONString(object);

    }
    /**
     * sid, memId and acctId are read from PreferenceCache at call time; the other fields are fixed
     * values or empty strings, and timestamp is the current time formatted by DateUtils.
     */
    private JSONObject buildReqHeader() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SID_KEY, PreferenceCache.getString("sessionId"));
        jsonObject.put(APP_ID_KEY, 21043);
        jsonObject.put(APP_NAME_KEY, "示例商城APP");
        jsonObject.put(OPER_ID_KEY,"");
        jsonObject.put(OPER_TITLE_KEY,"");
        jsonObject.put(MEM_ID_KEY,PreferenceCache.getLong("member_id"));
        jsonObject.put(ACCT_ID_KEY,PreferenceCache.getLong("acct_id"));
        jsonObject.put(BID_KEY,"");
        jsonObject.put(REQUEST_ID_KEY,"");
        jsonObject.put(PAGE_ID_KEY,"");
        jsonObject.put(CONTROL_ID_KEY,"");
        jsonObject.put(ST_KEY,"Android");
        jsonObject.put(SV_KEY, AndroidUiUtil.getAppVersionName());
        jsonObject.put(LONGITUDE_KEY,"");
        jsonObject.put(LATITUDE_KEY,"");
        jsonObject.put(TIMESTAMP_KEY, DateUtils.format(System.currentTimeMillis()));
        jsonObject.put(SIGN_KEY,"");
        return jsonObject;
    }
}
