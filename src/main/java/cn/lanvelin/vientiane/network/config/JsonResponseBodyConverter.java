/*
 * Turns each response envelope into the value Retrofit expects, or throws. The body is read whole
 * and parsed, and retCode picks the outcome. One of the five session-invalid codes raises
 * SessionInvalidException, which ServiceInvocationHandler answers by refreshing the session and
 * retrying. Any other non-zero code raises ApiException carrying retDesc, and zero goes on to
 * parse rspBody according to the declared type. Malformed JSON becomes ApiException with code -1,
 * and the body is closed on every path.
 */
package cn.lanvelin.vientiane.network.config;

import cn.lanvelin.vientiane.network.exception.ApiException;
import cn.lanvelin.vientiane.network.exception.SessionInvalidException;
import cn.lanvelin.vientiane.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.CollectionCodec;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JsonResponseBodyConverter implements Converter<ResponseBody, Object> {

    private static final String RET_CODE_KEY = "retCode";
    private static final String RET_DESC_KEY = "retDesc";
    private static final String RSP_BODY_KEY = "rspBody";

    private static final String PAGE_NUM_KEY = "pageNum";
    private static final String PAGE_SIZE_KEY = "pageSize";
    private static final String RESULT_DATA_KEY = "resultData";

    /**
     * Declared return type of the Retrofit method; it decides between string, collection and bean
     * parsing below.
     */
    private Type valueType;

    public JsonResponseBodyConverter(Type type) {
        this.valueType = type;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }

    public Object parseBody(ResponseBody value) throws IOException {
        try {
            String json = value.string();

            JSONObject object = JSON.parseObject(json);
            // Kept as raw JSON text so the emptiness checks and the startsWith/endsWith tests
            // below work on its textual form.
            String dateBody = object.getString("rspBody");
            String msg = object.getString(RET_DESC_KEY);

            //拿到自定义的错误码（类似于HTTP的错误码）
            int errorCode = object.getInteger(RET_CODE_KEY);

            // Session codes are tested before the generic non-zero case; otherwise they would
            // surface as ApiException and skip the refresh-and-retry path.
            if (SessionInvalidException.SESSION_INVALID_ONE == errorCode || SessionInvalidException.SESSION_INVALID_TWO == errorCode ||
                    SessionInvalidException.SESSION_INVALID_THREE == errorCode || SessionInvalidException.SESSION_INVALID_FOUR == errorCode
                    || SessionInvalidException.SESSION_INVALID_FIVE == errorCode) {
                throw new SessionInvalidException();
            } else if (errorCode != 0) {
                throw new ApiException(msg, errorCode);
            } else if("[]".equals(dateBody)||"{}".equals(dateBody)||StringUtils.isEmpty(dateBody)){
                // An empty, [] or {} payload is accepted only when the method declares String, and
                // then the retDesc message is returned in place of data.
                if(valueType instanceof Class && String.class.isAssignableFrom((Class)valueType)){
                    return msg;
                }
                // Any other declared type treats an empty payload as a failure with code -1.
                throw new ApiException("数据为空",-1);
            }
            else {
                // 没有错误，正常逻辑
                ObjectDeserializer deserializer = ParserConfig.getGlobalInstance().getDeserializer(valueType);

                // fastjson gives CollectionCodec for collection types and JavaBeanDeserializer for
                // plain beans; any other deserializer gets the raw rspBody text unchanged.
                if (deserializer instanceof CollectionCodec) {//集合反序列
                    //返回的是分页list对象
                    if(dateBody.startsWith("{")&&dateBody.endsWith("}")){
                        // A collection type whose rspBody is an object is treated as a page: for
                        // example {"pageNum":1,"pageSize":10,"resultData":[...]} yields the parsed
                        // resultData list.
                        JSONObject pageObj=object.getJSONObject(RSP_BODY_KEY);
                        //如果返回的是分页对象
                        if(pageObj.containsKey(PAGE_NUM_KEY)&&pageObj.containsKey(PAGE_SIZE_KEY)&&pageObj.containsKey(RESULT_DATA_KEY)){
                            String resultData=pageObj.getString(RESULT_DATA_KEY);
                            // An empty page list is reported as ApiException -1 rather than
                            // returned as an empty list.
                            if("[]".equals(resultData)||StringUtils.isEmpty(resultData)){
                                throw new ApiException("数据为空",-1);
                            }
                        }
                        return JSON.parseObject(pageObj.getString(RESULT_DATA_KEY), valueType, Feature.UseBigDecimal);
                    }
                    // UseBigDecimal keeps decimal numbers exact as BigDecimal rather than double.
                    return JSON.parseObject(dateBody, valueType, Feature.UseBigDecimal);
                } else if (deserializer instanceof JavaBeanDeserializer) {//对象反序列
                    return JSON.parseObject(dateBody, valueType, Feature.UseBigDecimal);
                } else {//String解析
                    return dateBody;
                }

            }

        } catch (JSONException e) {
            // 解析json异常
            throw new ApiException("数据解析异常", -1);
        } finally {
            // Closes the body on every path, including when an exception is thrown.
            value.close();
        }
    }
}
