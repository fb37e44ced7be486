package com.sydetor.huijubao.common.base.mvp;

/**
 * MVP 公共Presenter层接口。
 */
public interface BaseCommonPresenter {

    /** 页面销毁时调用：停止Model的请求并放开View */
    void stopRequestQueue();
}
