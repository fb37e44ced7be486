// Stand-in for the youth Banner's com.youth.banner.Transformer (the Banner library is not served here).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transition animations for Banner.setBannerAnimation.
 */
public class Transformer {

    /** Pages slide side by side. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * The plain slide: leaves each page where the pager puts it.
     */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0);
            page.setAlpha(1f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
