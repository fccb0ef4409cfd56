/*
 * Unchecked marker exception for an invalid session; the response converter matches these five
 * codes against retCode to decide when to throw it.
 */
package cn.lanvelin.vientiane.network.exception;

public class SessionInvalidException extends RuntimeException {

    public static final int SESSION_INVALID_ONE = 6000901;
    public static final int SESSION_INVALID_TWO = 6000902;
    public static final int SESSION_INVALID_THREE = 6000903;
    public static final int SESSION_INVALID_FOUR = 6000904;
    public static final int SESSION_INVALID_FIVE = 6000500;


}
