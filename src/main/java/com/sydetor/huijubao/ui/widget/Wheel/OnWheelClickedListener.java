package com.sydetor.huijubao.ui.widget.Wheel;

/**
 * OnWheelClickedListener接口定义了用户点击滚轮的那部分后如何处理
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked 当用户点击滚轮部件的时候该方法是一个回调函数，该方法需要实现。
     *
     * @param wheel WheelView组件
     * @param itemIndex 点击位置的item item index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
