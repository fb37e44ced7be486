// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (the Umeng SDK is not served here). Nothing is
// sent anywhere: each call is only written to the debug log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Usage statistics: sessions, pages, events, signed-in profile, error reports.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context);
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "onPageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d(TAG, "onEvent " + eventId + " " + map);
    }

    public static void onProfileSignIn(String id) {
        Log.d(TAG, "onProfileSignIn " + id);
    }

    public static void onProfileSignIn(String provider, String id) {
        Log.d(TAG, "onProfileSignIn " + provider + " " + id);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "onProfileSignOff");
    }

    public static void reportError(Context context, String error) {
        Log.d(TAG, "reportError " + error);
    }

    /**
     * Saves the statistics before the app kills its own process.
     */
    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess");
    }
}
