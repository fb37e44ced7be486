/*
 * Builds a CommonNavigator title bar for a MagicIndicator from an array of titles and ties it to a
 * ViewPager. initIndicator4 is a shortcut to initIndicator6 whose click handler only switches the
 * pager; initIndicator6 creates the adapter that makes one title view per title and a single line
 * indicator, then binds the pager so its scroll events drive the bar.
 */
package com.sydetor.huijubao.common.manager.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.android.hjb.R;
import com.sydetor.huijubao.callback.CustomerMagicIndicatorCallBack;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * MagicIndicator 标题栏：每页一个标题，选中页的标题用主题色，下面一条主题色的线随页面移动；
 * 标题和 ViewPager 绑定，滑动页面时标题跟着切换。
 * adjustCount：标题数不超过它时标题平分整行宽度，超过时各按自身宽度排开、可以横向滚动。
 */
public class CommonNavigatorHelper {

    private CommonNavigatorHelper() {
    }

    /**
     * 点标题切换到那一页。
     */
    public static void initIndicator4(Activity activity, MagicIndicator magicIndicator, final ViewPager viewPager,
                                      String[] titles, int adjustCount) {
        // The anonymous callback captures viewPager, so tapping a title selects that page with
        // setCurrentItem.
        initIndicator6(activity, magicIndicator, viewPager, titles, adjustCount, new CustomerMagicIndicatorCallBack() {
            @Override
            public void onClickCallBack(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * 点标题时交给 callBack（由它决定是否切换页面、做其他事）。
     */
    public static void initIndicator6(Activity activity, MagicIndicator magicIndicator, ViewPager viewPager,
                                      final String[] titles, int adjustCount, final CustomerMagicIndicatorCallBack callBack) {
        // Both colors are read once and captured by the title and indicator factories below.
        final int normalColor = activity.getResources().getColor(R.color.overall_color_grey66);
        final int selectedColor = activity.getResources().getColor(R.color.colorPrimary);

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Example: 3 titles with adjustCount 4 turns on adjust mode with equal widths; 5 titles
        // give a scrollable row.
        commonNavigator.setAdjustMode(titles.length <= adjustCount);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the two colors as the pager
                // scrolls, so the color shifts gradually instead of switching on selection.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(normalColor);
                titleView.setSelectedColor(selectedColor);
                // Using sp makes the text follow the user's font scale.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own final index; the page does not change unless
                        // callBack changes it.
                        callBack.onClickCallBack(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Indicator sizes are given in pixels, so dp values are multiplied by density: at
                // density 3 the line is 6 px high and 72 px wide with a 3 px radius.
                float density = context.getResources().getDisplayMetrics().density;
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed width centered under the title instead
                // of matching the title or text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(2 * density);
                indicator.setLineWidth(24 * density);
                indicator.setRoundRadius(1 * density);
                // setColors takes a list of colors; a single one keeps the line the same color on
                // every page.
                indicator.setColors(selectedColor);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind adds a page-change listener to the pager that forwards scroll, selection and state
        // events to the indicator, which moves the line and updates the title colors.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
