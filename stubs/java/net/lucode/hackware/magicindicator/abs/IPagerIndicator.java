// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.abs.IPagerIndicator (MagicIndicator is not
// served here).
package net.lucode.hackware.magicindicator.abs;

/**
 * The mark (e.g. a line) that shows which title is selected; follows the pager's scrolling.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
