// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.abs.IPagerNavigator (MagicIndicator is not
// served here).
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: told of the pager's page changes.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
