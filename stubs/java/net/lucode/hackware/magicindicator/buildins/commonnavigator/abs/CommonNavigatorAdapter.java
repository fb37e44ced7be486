// Stand-in for MagicIndicator's
// net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter (MagicIndicator is not
// served here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerTitleView;

/**
 * Supplies a CommonNavigator's titles and indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * This stub has no notifyDataSetChanged or getTitleWeight, which MagicIndicator's adapter has.
     */
    public abstract int getCount();

    /**
     * The title of page index (a View implementing IPagerTitleView).
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator drawn with the titles (a View implementing IPagerIndicator), or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
