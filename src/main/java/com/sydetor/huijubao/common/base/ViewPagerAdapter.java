/*
 * Adapts a list of prebuilt Views for a ViewPager. Each page's key object is the View itself,
 * which lets isViewFromObject use an identity check: instantiateItem adds the View at index 0 of
 * the pager and returns it, and destroyItem removes the same View. The other overrides delegate to
 * PagerAdapter unchanged.
 */
package com.sydetor.huijubao.common.base;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager 的 View 页面适配器
 *
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * The list is kept by reference, so changes made to it by the caller change the pages.
     */
    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return views != null ? views.size() : 0;
    }

    /**
     * 开始更新
     * @param container
     */
    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
    }

    /**
     * 每页显示更新
     * @param container
     * @param position
     * @return
     */
    @Override
    @NonNull
    public Object instantiateItem(@NonNull View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // Returning the View itself makes it the key that isViewFromObject compares.
        return views.get(position);
    }

    /**
     * 删除
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    /**
     * 设置当页数据
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    /**
     * 完成更新
     * @param container
     */
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity test is enough because the key object is the page View.
        return (view == object);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The base returns POSITION_UNCHANGED, so notifyDataSetChanged does not re-create pages
        // that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        // The base width is 1f, one full pager width per page.
        return super.getPageWidth(position);
    }
}
