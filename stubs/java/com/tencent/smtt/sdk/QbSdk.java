// Stand-in for Tencent X5 (TBS)'s com.tencent.smtt.sdk.QbSdk (the X5 SDK is not served here). There is no X5
// core here: web pages use the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loading of the X5 browser core.
 */
public class QbSdk {

    private static volatile boolean sDownloadWithoutWifi;

    private QbSdk() {
    }

    /**
     * Whether the X5 core may be downloaded over mobile data.
     */
    public static void setDownloadWithoutWifi(boolean enable) {
        sDownloadWithoutWifi = enable;
    }

    /**
     * Whether the X5 core is loaded: never here.
     */
    public static boolean isTbsCoreInited() {
        return false;
    }

    /**
     * Starts loading the X5 core; the callback (may be null) is told on the main thread that loading ended
     * without an X5 core.
     */
    public static void preInit(Context context, final PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    public interface PreInitCallback {

        void onCoreInitFinished();

        /**
         * @param isX5Core whether web views will use the X5 core (false: the system WebView).
         */
        void onViewInitFinished(boolean isX5Core);
    }
}
