package com.sydetor.huijubao.ui.listener;

import com.sydetor.huijubao.entity.MyBillListBean;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 我的账单列表（分页）请求回调：Model 解析成功后回调 onNext，失败回调 onError，请求结束回调 onComplete；
 * 三个方法的 what 都是请求码。
 */
public interface OnBillListListener {
    /**
     * data holds a single page of bills; what identifies the request.
     */
    void onNext(int what, MyBillListBean data);

    void onError(int what, Response<String> response);

    void onComplete(int what);
}
