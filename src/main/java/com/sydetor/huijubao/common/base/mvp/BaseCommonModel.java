package com.sydetor.huijubao.common.base.mvp;

/**
 * MVP 公共Model层接口。
 */
public interface BaseCommonModel {

    /** 取消本Model发出的所有网络请求，之后的回调不再到达调用者 */
    void stopRequestQueue();
}
