// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (the Umeng SDK is not served here).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share helpers: whether a platform's app is on the device.
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) sInstance = new UMShareAPI();
        return sInstance;
    }

    /**
     * Whether the app that shares to this platform is installed (QQ for QQ and QZone, WeChat for WeChat and
     * Moments, any mail app for EMAIL).
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (activity == null || platform == null) return false;
        PackageManager pm = activity.getPackageManager();
        switch (platform) {
            case QQ:
            case QZONE:
                return isPackageInstalled(pm, "com.tencent.mobileqq");
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return isPackageInstalled(pm, "com.tencent.mm");
            case EMAIL:
                return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).resolveActivity(pm) != null;
            default:
                return false;
        }
    }

    private static boolean isPackageInstalled(PackageManager pm, String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
