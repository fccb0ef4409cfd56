package stub.server;

/**
 * Part of the stand-in for the app's backend: an error answer, sent as
 * {"retCode": code, "retDesc": message} with no rspBody.
 */
final class ApiError extends Exception {

    /** Business error: the app shows retDesc for this code. */
    static final int BUSINESS = 1111111;
    /** Unknown or expired session: the app refreshes its session with its token and retries. */
    static final int SESSION_INVALID = 6000901;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    static ApiError business(String message) {
        return new ApiError(BUSINESS, message);
    }

    static ApiError sessionInvalid() {
        return new ApiError(SESSION_INVALID, "会话已失效，请重新登录");
    }
}
