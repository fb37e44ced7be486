// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.abs.IPagerTitleView (MagicIndicator is not
// served here).
package net.lucode.hackware.magicindicator.abs;

/**
 * One title of a navigator, told when its page becomes or stops being the selected one.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
