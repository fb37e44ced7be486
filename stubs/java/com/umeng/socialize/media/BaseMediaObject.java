// Stand-in for the media base of Umeng share (com.umeng.socialize.media; the Umeng SDK is not served here).
package com.umeng.socialize.media;

/**
 * Something shared: its address, title, description and thumbnail. No share is sent here (see ShareAction), so
 * none of it is kept.
 */
public abstract class BaseMediaObject {

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
