package com.sydetor.huijubao.ui.widget.Wheel;

/**
 * 适配器类,该类可以实现自己的adapter
 */
public interface WheelAdapter {
    
    /**
     * @返回组件的item数量.
     */
    public int getItemsCount();
    
    /**
     * @根据传进的参数index，返回相应的item
     */
    public String getItem(int index);
   
    /**
     * 返回item的最大长度
     */
    public int getMaximumLength();
}
