package com.sydetor.huijubao.callback;

/** 下拉刷新
 */
public interface OnRefreshListener {

    /**
     * 下拉刷新回调
     */
    void onRefresh();
}
