// Stand-in for the youth Banner's com.youth.banner.loader.ImageLoader (the Banner library is not served here).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes and fills the ImageView of each banner page.
 */
public abstract class ImageLoader {

    /**
     * Shows the image path (whatever the banner was given: a URL, a resource id, a file...) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * The view of one page; a plain ImageView unless overridden.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
