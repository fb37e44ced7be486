/*
 * RecyclerView holder that only wraps the item view passed to its constructor and adds no fields
 * or lookups of its own.
 */
package com.sydetor.huijubao.ui.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 多类型列表（ItemViewDelegate.convert）的 RecyclerView 条目。ItemViewDelegate 还没有实现者，
 * 所以这里只有条目本身。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
