package com.sydetor.huijubao.ui.widget.Wheel;

/**
 * OnWheelChangedListener接口定义了滚轮当前项改变时该如何处理
 */
public interface OnWheelChangedListener {
    /**
     * 回调函数,在滚轮当前项改变的时候被调用,
     * 参数分别为滚轮组件本身,旧值,新值.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
