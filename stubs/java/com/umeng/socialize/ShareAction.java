// Stand-in for Umeng share's com.umeng.socialize.ShareAction (the Umeng SDK is not served here). No platform app
// can be reached here, so every share ends as the share sheet ends when the target app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.io.File;

/**
 * One share: the platform, text, media or file, and the listener told the outcome. Only the platform and the
 * listener are kept, as no share is sent.
 */
public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.mListener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public ShareAction withFile(File file) {
        return this;
    }

    /**
     * Shares: the listener hears onStart, then onError with a "not installed" reason, on the main thread.
     */
    public void share() {
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, new Throwable("没有安装" + platform + "应用 (app not installed)"));
        });
    }
}
