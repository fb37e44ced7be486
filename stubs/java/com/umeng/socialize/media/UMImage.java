// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (the Umeng SDK is not served here).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share: from a URL or path, or a resource.
 */
public class UMImage extends BaseMediaObject {

    /** Format the image is encoded in when it is sent. */
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
