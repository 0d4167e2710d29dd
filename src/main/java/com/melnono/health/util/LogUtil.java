/*
 * Wraps android.util.Log at the info, debug and error levels, writing only while the static
 * debugEnabled flag is true. The untagged methods always use the fixed tag LogUtil.
 */
package com.melnono.health.util;

import android.util.Log;

/**
 * 日志工具
 */

public class LogUtil {

    /**
     * False by default, so nothing is logged until some code sets it to true.
     */
    public static boolean debugEnabled;

    public static void logInfo (String message) {
        if (debugEnabled) {
            String logTag = "LogUtil";
            // Appending an empty string turns a null message into the text null, which Log would
            // otherwise refuse.
            Log.i(logTag, message + "");
        }
    }

    public static void logDebug (String message) {
        if (debugEnabled) {
            String logTag = "LogUtil";
            Log.d(logTag, message + "");
        }
    }

    public static void logError (String message) {
        if (debugEnabled) {
            String logTag = "LogUtil";
            Log.e(logTag, message + "");
        }
    }

    public static void logInfoWithTag (String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, message + "");
        }
    }

    public static void logDebugWithTag (String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message + "");
        }
    }

    public static void logErrorWithTag (String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, message + "");
        }
    }

}
