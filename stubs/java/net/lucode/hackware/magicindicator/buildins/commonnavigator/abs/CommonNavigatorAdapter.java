// Stand-in for MagicIndicator's
// net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter (MagicIndicator is not
// served here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import net.lucode.hackware.magicindicator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerTitleView;

/**
 * Supplies a CommonNavigator's titles and indicator; notifyDataSetChanged makes the navigator rebuild them.
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    /**
     * The title of page index (a View implementing IPagerTitleView).
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator drawn with the titles (a View implementing IPagerIndicator), or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }
}
