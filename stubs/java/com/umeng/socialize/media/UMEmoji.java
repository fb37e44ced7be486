// Stand-in for Umeng share's com.umeng.socialize.media.UMEmoji (the Umeng SDK is not served here).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An animated emoji (GIF) to share.
 */
public class UMEmoji extends BaseMediaObject {

    public UMEmoji(Context context, String url) {
    }
}
