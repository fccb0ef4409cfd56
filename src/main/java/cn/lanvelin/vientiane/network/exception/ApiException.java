/*
 * Unchecked exception carrying a message plus an int status, readable through getStatus, so
 * callers need not declare it.
 */
package cn.lanvelin.vientiane.network.exception;

/**
 * 业务异常:服务器返回的错误码(retCode)与错误提示(retDesc)
 */
public class ApiException extends RuntimeException {

    private int status;

    public ApiException(String message, int status) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
