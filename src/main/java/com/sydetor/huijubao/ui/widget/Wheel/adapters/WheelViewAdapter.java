package com.sydetor.huijubao.ui.widget.Wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for adapter provides view for wheel.
 */
public interface WheelViewAdapter {

    /**
     * 创建指定位置的视图
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获得视图数目
     */
    int getItemsCount();

    /**
     * 获得布局
     * @param convertView the old view to reuse if possible. Note: You should check that this view
     *        is non-null and of an appropriate type before using. If it is not possible to convert
     *        this view to display the correct data, this method can create a new view.
     * @param parent the parent that this view will eventually be attached to
     * @return the view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Registers an observer that is called when changes happen to the data used by the adapter.
     * @param observer the observer to register
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the observer to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
