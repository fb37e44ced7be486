/*
 * Routes app logging to android.util.Log behind a single switch.
 */
package com.sydetor.huijubao.common.utils;

import android.util.Log;

import com.android.hjb.BuildConfig;

/**
 * 日志工具：d 和 i 只在 BuildConfig.LOG_DEBUG 或调试包时输出，e 总是输出。
 */
public class LogUtil {

    private LogUtil() {
    }

    private static boolean isLogOpen() {
        // CommonUtils.isDebug is false until syncIsDebug runs, so early d and i calls print only
        // when LOG_DEBUG is set.
        return BuildConfig.LOG_DEBUG || CommonUtils.isDebug();
    }

    public static void d(String tag, String msg) {
        if (isLogOpen()) {
            // String.valueOf turns a null msg into "null", because Log itself throws on a null
            // message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isLogOpen()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
