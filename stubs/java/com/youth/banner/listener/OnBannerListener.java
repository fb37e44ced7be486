// Stand-in for the youth Banner's com.youth.banner.listener.OnBannerListener (the Banner library is not served
// here).
package com.youth.banner.listener;

/**
 * A click on a banner page.
 */
public interface OnBannerListener {

    /**
     * @param position index of the clicked image in the list given to setImages.
     */
    void OnBannerClick(int position);
}
