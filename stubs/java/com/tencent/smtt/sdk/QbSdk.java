// Stand-in for Tencent X5 (TBS)'s com.tencent.smtt.sdk.QbSdk (the X5 SDK is not served here). There is no X5
// core here: web pages use the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Loading of the X5 browser core.
 */
public class QbSdk {

    private QbSdk() {
    }

    /**
     * Whether the X5 core may be downloaded over mobile data (there is none to download).
     */
    public static void setDownloadWithoutWifi(boolean enable) {
    }

    /**
     * Whether the X5 core is loaded: never here.
     */
    public static boolean isTbsCoreInited() {
        return false;
    }

    /**
     * Starts loading the X5 core: there is none, so nothing is loaded (and the app passes no callback).
     */
    public static void preInit(Context context, PreInitCallback callback) {
    }

    /**
     * Told when loading the X5 core has ended.
     */
    public interface PreInitCallback {
    }
}
