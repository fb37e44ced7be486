/*
 * Feeds a ViewPager from a caller-owned list of fragments, one page per entry in list order.
 */
package com.sydetor.huijubao.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 页面适配器。
 * 列表按原样持有、不复制：调用方往列表里加 Fragment 后调 notifyDataSetChanged() 即可显示。
 */
public class FragmentViewPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public FragmentViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when the FragmentManager holds no fragment
        // for that position yet, so replacing a list entry later does not replace a page already
        // added.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
