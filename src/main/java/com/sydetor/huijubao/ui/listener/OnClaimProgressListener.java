/*
 * Delivers claim progress as a list of ClaimProgressBean; failures pass the raw string Response,
 * whose body an implementer parses itself.
 */
package com.sydetor.huijubao.ui.listener;

import com.sydetor.huijubao.entity.ClaimProgressBean;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 理赔进度列表请求回调：Model 解析成功后回调 onNext，失败回调 onError，请求结束回调 onComplete；
 * 三个方法的 what 都是请求码。
 */
public interface OnClaimProgressListener {
    void onNext(int what, List<ClaimProgressBean> data);

    void onError(int what, Response<String> response);

    void onComplete(int what);
}
