package com.sydetor.huijubao.callback;

/**
 * UI实现接口
 *
 */
public interface UIInterface {

    /**
     * 控件初始化
     */
    void initView();

    /**
     * 加载数据
     */
    void initData();
}
