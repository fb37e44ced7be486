// Stand-in for Umeng share's com.umeng.socialize.media.UMVideo (the Umeng SDK is not served here).
package com.umeng.socialize.media;

/**
 * A video link to share, with title, description and cover thumbnail.
 */
public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
    }
}
