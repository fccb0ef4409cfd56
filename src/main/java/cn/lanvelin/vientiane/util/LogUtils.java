/*
 * Wraps android.util.Log, with every method writing at debug level. The tag is either supplied by
 * the caller or built as Class.method from a frame found on the current stack. The shared static
 * logLevel gates every write, and output happens only while it is 2 or lower.
 */
package cn.lanvelin.vientiane.util;

import android.util.Log;

/**
 * 日志工具类
 */

public class LogUtils {

    /**
     * Public and mutable: raising it above 2 silences every method in this class.
     */
    public static int logLevel = 2;

    public static void logMessage(String msg) {
        logTaggedMessage(getCallerName(), msg);
    }

    public static void logTaggedMessage(String tag, String msg) {
        if (logLevel <= 2) {
            Log.d(tag, msg);
        }
    }

    /**
     * 发送调试信息至控制台
     *
     * @param message String.
     */
    public static void logDebug(String message) {
        logTaggedDebug(getCallerName(), message);
    }

    /**
     * 调试信息
     */
    public static void logTaggedDebug(String tag, String message) {
        if (logLevel <= 2) {
            Log.d(tag, message);
        }
    }

    /**
     * 发送详细信息至控制台
     *
     * @param message String.
     */
    public static void logVerbose(String message) {
        logTaggedVerbose(getCallerName(), message);
    }

    public static void logTaggedVerbose(String tag, String message) {
        if (logLevel <= 2) {
            Log.d(tag, message);
        }
    }

    /**
     * 记录条信息至控制台
     */
    public static void logInfo(String message) {
        logTaggedInfo(getCallerName(), message);
    }

    public static void logTaggedInfo(String tag, String message) {
        if (logLevel <= 2) {
            Log.d(tag, message);
        }
    }

    /**
     * 记录调用类
     */
    private static String getCallerName() {
        // Scans the stack from index 1 and takes the first frame whose class differs from frame
        // 1's class, formatting it as Class.method. If no frame differs, frame 1's own name is
        // used.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement currentMethodTraceElement = stackTraceElements[1];
        String name = null;
        for (int i = 1; i < stackTraceElements.length; i++) {
            StackTraceElement curTraceElement = stackTraceElements[i];
            // 如果对应的类名不相同，则有可能是调用类
            if (!curTraceElement.getClassName().equals(currentMethodTraceElement.getClassName())) {
                name = curTraceElement.getClassName() + "." + curTraceElement.getMethodName();
                break;
            }
        }
        if (name == null) {
            return currentMethodTraceElement.getClassName() + "." + currentMethodTraceElement.getMethodName();
        }
        return name;
    }

}
