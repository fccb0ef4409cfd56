/*
 * Plain holder for an error reply, pairing a code string with an error message string; both are
 * set and read through accessors with no checks.
 */
package cn.lanvelin.vientiane.network.config;

/**
 * 请求错误信息:错误码与错误提示
 */
public class ErrorResponseEntity {

    private String code;

    private String error;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
