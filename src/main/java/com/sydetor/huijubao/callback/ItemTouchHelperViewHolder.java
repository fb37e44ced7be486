package com.sydetor.huijubao.callback;

/**
 * TouchHelperViewHolder ViewHolder触摸状态回调
 *
 */
public interface ItemTouchHelperViewHolder {

    /**
     * 选择时回调
     */
    void onItemSelected();

    /**
     * 清除选择回调
     */
    void onItemClear();
}
