/*
 * Thin wrappers over android.util.Log for the info, debug and error levels. The one-argument forms
 * use the shared app tag, and every call is dropped when the compile-time DEBUG switch is false.
 */
package com.dravenex.kejibeidou.utils;

import android.util.Log;

/**
 * 日志工具类：set {@link #DEBUG} to false to silence the app's logging.
 */
public class LogUtils {

    /**
     * 是否输出日志（改为 false 关闭日志）
     */
    private static final boolean DEBUG = true;

    private static final String TAG = "kejibeidou";

    private LogUtils() {
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf makes a null message log as the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
