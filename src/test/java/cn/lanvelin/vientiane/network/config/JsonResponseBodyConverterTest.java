/*
 * Feeds hand-built JSON bodies straight to the converter that JsonConverterFactory returns, with
 * no HTTP call. For success it checks the result: the rspBody object or array as the requested
 * type, the resultData list of a paged body, and for String either the body's JSON text or
 * retDesc. The failing cases must raise ApiException with a status and message, or
 * SessionInvalidException for the session codes.
 */
package cn.lanvelin.vientiane.network.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.lanvelin.vientiane.modular.login.entity.IdentityEntity;
import cn.lanvelin.vientiane.network.exception.ApiException;
import cn.lanvelin.vientiane.network.exception.SessionInvalidException;

import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

/**
 * The response envelope {retCode, retDesc, rspBody} as every request of the app reads it.
 */
public class JsonResponseBodyConverterTest {

    /**
     * TypeReference captures List<IdentityEntity> as a generic Type, which a plain Class literal
     * cannot express.
     */
    private static final Type IDENTITIES = new TypeReference<List<IdentityEntity>>() {}.getType();

    private Object convert(Type type, String json) throws Exception {
        // The factory is given null annotations and a null Retrofit; these tests pass only while
        // the converter does not read them.
        return JsonConverterFactory.create().responseBodyConverter(type, null, null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void successGivesTheBodyAsTheDeclaredType() throws Exception {
        IdentityEntity identity = (IdentityEntity) convert(IdentityEntity.class,
                "{\"retCode\":0,\"retDesc\":\"ok\",\"rspBody\":{\"companyMemberId\":\"10001\",\"acctId\":\"7\"}}");
        assertEquals("10001", identity.getCompanyMemberId());

        List<?> array = (List<?>) convert(IDENTITIES,
                "{\"retCode\":0,\"rspBody\":[{\"acctId\":\"1\"},{\"acctId\":\"2\"}]}");
        assertEquals(2, array.size());
        // A paged body is unwrapped: the list comes from its resultData, not from the page object.
        List<?> page = (List<?>) convert(IDENTITIES,
                "{\"retCode\":0,\"rspBody\":{\"pageNum\":1,\"pageSize\":10,\"resultData\":[{\"acctId\":\"3\"}]}}");
        assertEquals("3", ((IdentityEntity) page.get(0)).getAcctId());

        // For String a nonempty rspBody is returned as its JSON text, while an empty one yields
        // retDesc instead.
        assertEquals("{\"result\":\"sid\"}", convert(String.class, "{\"retCode\":0,\"rspBody\":{\"result\":\"sid\"}}"));
        assertEquals("保存成功", convert(String.class, "{\"retCode\":0,\"retDesc\":\"保存成功\",\"rspBody\":{}}"));
    }

    @Test
    public void emptyErrorAndExpiredSessionAreThrown() throws Exception {
        // An empty page and an empty object both give status -1 with 数据为空, and a body that is not
        // JSON gives -1 with 数据解析异常. Any other nonzero retCode keeps its own code and retDesc.
        assertApiError(IDENTITIES, "{\"retCode\":0,\"rspBody\":{\"pageNum\":1,\"pageSize\":10,\"resultData\":[]}}", -1, "数据为空");
        assertApiError(IdentityEntity.class, "{\"retCode\":0,\"rspBody\":{}}", -1, "数据为空");
        assertApiError(IdentityEntity.class, "{\"retCode\":1111111,\"retDesc\":\"密码错误\"}", 1111111, "密码错误");
        assertApiError(IdentityEntity.class, "not json", -1, "数据解析异常");
        // These five codes raise SessionInvalidException whatever retDesc says.
        for (int code : new int[]{6000901, 6000902, 6000903, 6000904, 6000500}) {
            try {
                convert(IdentityEntity.class, "{\"retCode\":" + code + ",\"retDesc\":\"x\"}");
                fail("session code " + code);
            } catch (SessionInvalidException expected) {
                // the invocation handler refreshes the session on this
            }
        }
    }

    private void assertApiError(Type type, String json, int status, String message) throws Exception {
        try {
            convert(type, json);
            // Fails with the JSON as its message when nothing is thrown.
            fail(json);
        } catch (ApiException e) {
            assertEquals(status, e.getStatus());
            assertEquals(message, e.getMessage());
        }
    }
}
