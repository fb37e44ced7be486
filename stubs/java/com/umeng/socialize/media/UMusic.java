// Stand-in for Umeng share's com.umeng.socialize.media.UMusic (the Umeng SDK is not served here).
package com.umeng.socialize.media;

/**
 * A music link to share: the audio's URL plus the page opened when the shared card is tapped.
 */
public class UMusic extends BaseMediaObject {

    public UMusic(String url) {
    }

    public void setmTargetUrl(String targetUrl) {
    }
}
