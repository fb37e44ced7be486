package com.sydetor.huijubao.ui.listener;

import com.sydetor.huijubao.entity.ReplacePeopleListBean;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 雇主险人员列表（分页）请求回调：Model 解析成功后回调 onNext，失败回调 onError，请求结束回调 onComplete；
 * 三个方法的 what 都是请求码。
 */
public interface OnPeopleReplaceListListener {
    void onNext(int what, ReplacePeopleListBean data);

    /**
     * response is the raw string response, so its status and body stay available to the caller.
     */
    void onError(int what, Response<String> response);

    void onComplete(int what);
}
