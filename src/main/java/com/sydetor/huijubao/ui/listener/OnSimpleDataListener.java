package com.sydetor.huijubao.ui.listener;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 只返回简单数据（提示信息、id、data 字符串等）的请求回调：Model 解析成功后回调 onNext，失败回调 onError，请求结束回调 onComplete；
 * 三个方法的 what 都是请求码。
 */
public interface OnSimpleDataListener {
    /**
     * data is left as a string; callers convert an id or number themselves.
     */
    void onNext(int what, String data);

    void onError(int what, Response<String> response);

    void onComplete(int what);
}
