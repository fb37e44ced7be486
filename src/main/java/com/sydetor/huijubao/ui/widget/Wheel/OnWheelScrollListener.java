package com.sydetor.huijubao.ui.widget.Wheel;

/**
 * Interface OnWheelScrollListener 当滚轮滑动的时候,监听器的方法回调
 */
public interface OnWheelScrollListener {
    /**
     * 滚轮开始滑动的时候回调.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended
     */
    void onScrollingFinished(WheelView wheel);
}
