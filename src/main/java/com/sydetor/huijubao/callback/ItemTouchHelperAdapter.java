package com.sydetor.huijubao.callback;

/**
 * ItemTouchHelper
 *
 */
public interface ItemTouchHelperAdapter {

    /**
     * 在拖动中的数据交换
     * @param fromPosition
     * @param toPosition
     * @return
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 滑动删除回调
     * @param position
     */
    void onItemDismiss(int position);
}
