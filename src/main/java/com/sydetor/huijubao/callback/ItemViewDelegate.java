package com.sydetor.huijubao.callback;

import com.sydetor.huijubao.ui.viewHolder.ViewHolder;

/**
 * ItemViewDelegate 根据数据类型显示对应的布局帮助类型
 *
 */
public interface ItemViewDelegate<T> {

    /**
     * 获取布局ID
     * @return
     */
    int getItemViewLayoutId();

    /**
     * 判断是否符合条件的数据
     * @param item
     * @param position
     * @return
     */
    boolean isForViewType(T item, int position);

    /**
     * 设置数据
     * @param holder
     * @param t
     * @param position
     */
    void convert(ViewHolder holder, T t, int position);
}
