// Stand-in for the media base of Umeng share (com.umeng.socialize.media; the Umeng SDK is not served here).
package com.umeng.socialize.media;

/**
 * Something shared: its address, title, description and thumbnail.
 */
public abstract class BaseMediaObject {

    protected String mUrl;
    protected String mTitle;
    protected String mDescription;
    protected UMImage mThumb;

    protected BaseMediaObject(String url) {
        this.mUrl = url;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        this.mThumb = thumb;
    }
}
