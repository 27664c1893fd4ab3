/*
 * Static logging front end over android.util.Log that splits long messages into 2048-character
 * chunks. d and w print only in debug mode; e always prints and, outside debug mode, also passes
 * the full message to the registered LogReporter.
 */
package com.tellebex.common_module.log;

import android.text.TextUtils;
import android.util.Log;

public class PLog {
    private static boolean debug = false;
    private static LogReporter logReporter;

    /**
     * 设置是否是debug模式
     *
     * @param debug
     */
    public static void setDebug(boolean debug) {
        PLog.debug = debug;
    }

    /**
     * 设置错误日志上报
     *
     * @param logReporter
     */
    public static void setLogReporter(LogReporter logReporter) {
        PLog.logReporter = logReporter;
    }

    /**
     * Log.d level
     *
     * @param tag     标签
     * @param message 信息
     */
    public static void d(String tag, String message) {
        if (debug) {
            // The loop ends once i*2048 reaches the length: 5000 chars print as 0-2048, 2048-4096
            // and 4096-5000, then i=3 gives 6144 and returns. A null message prints nothing.
            for (int i = 0; null != message; i++) {
                if (i * 2048 >= message.length()) {
                    return;
                }
                Log.d(tag, TextUtils.substring(message, i * 2048, Math.min(message.length(), (i + 1) * 2048)));
            }
        }
    }

    /**
     * Log.w level
     *
     * @param tag     标签
     * @param message 信息
     */
    public static void w(String tag, String message) {
        if (debug) {
            for (int i = 0; null != message; i++) {
                if (i * 2048 >= message.length()) {
                    return;
                }
                Log.w(tag, TextUtils.substring(message, i * 2048, Math.min(message.length(), (i + 1) * 2048)));
            }
        }
    }

    /**
     * Log.e level
     *
     * @param tag     标签
     * @param message 信息
     */
    public static void e(String tag, String message) {
        for (int i = 0; null != message; i++) {
            if (i * 2048 >= message.length()) {
                break;
            }
            Log.e(tag, TextUtils.substring(message, i * 2048, Math.min(message.length(), (i + 1) * 2048)));
        }
        /**
         * 上报日志
         */
        if (logReporter != null && !debug) {
            logReporter.report(tag, message);
        }
    }
}
