// Stand-in for NoHttp's com.yanzhenjie.nohttp.Logger (NoHttp is not served here).
package com.yanzhenjie.nohttp;

import android.util.Log;

/**
 * NoHttp's log: prints to android.util.Log under one tag, and only while debug mode is on.
 */
public class Logger {

    private static volatile String sTag = "NoHttp";
    private static volatile boolean sDebug = false;

    private Logger() {
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String msg) {
        if (sDebug) Log.d(sTag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (sDebug) Log.e(sTag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        if (sDebug) Log.e(sTag, "", e);
    }
}
