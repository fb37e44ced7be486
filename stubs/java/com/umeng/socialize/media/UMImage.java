// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (the Umeng SDK is not served here).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * An image to share: from a URL or path, a resource, a file or a bitmap.
 */
public class UMImage extends BaseMediaObject {

    /** Format the image is encoded in when it is sent. */
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private int mResId;
    private File mFile;
    private Bitmap mBitmap;

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.mResId = resId;
    }

    public UMImage(Context context, File file) {
        super(file == null ? null : file.getAbsolutePath());
        this.mFile = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.mBitmap = bitmap;
    }
}
