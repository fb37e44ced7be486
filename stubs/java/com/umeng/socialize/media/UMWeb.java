// Stand-in for Umeng share's com.umeng.socialize.media.UMWeb (the Umeng SDK is not served here).
package com.umeng.socialize.media;

/**
 * A web page link to share, with title, description and thumbnail.
 */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
    }
}
