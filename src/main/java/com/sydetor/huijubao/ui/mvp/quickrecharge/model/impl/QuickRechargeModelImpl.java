/*
 * Response handler for quick-recharge requests: each string response body is parsed as JSON and
 * passed on to the base model's onNext, onNextFalse, onError and onComplete hooks. A private sign
 * object lets stopRequestQueue cancel this model's requests.
 */
package com.sydetor.huijubao.ui.mvp.quickrecharge.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.quickrecharge.model.QuickRechargeModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public class QuickRechargeModelImpl extends BaseCommonModelImpl implements QuickRechargeModel, OnResponseListener<String> {

    /**
     * Per-instance sign given to cancelBySign when the queue is stopped.
     */
    private Object object;

    public QuickRechargeModelImpl() {
        this.object = new Object();
        initModelImpl();
    }


    @Override
    public void stopRequestQueue() {
        cancelBySign(object);
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        //判断接口是否请求成功
        try {
            JSONObject jsonObject = JSON.parseObject(result);

            // This call runs before the code check, so onNext fires for true and false codes
            // alike; a body that fails to parse throws above and never reaches it.
            onNext(what, response);
            // The null check keeps an absent code from unboxing into a NullPointerException; a
            // missing code or {"code":false} both fall through to onNextFalse.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String data = jsonObject.getString("data");
            } else {
                //对返回结果中错误代码进行分别处理
                onNextFalse(what, response);
            }
        } catch (Exception e) {
            // Parse errors and exceptions thrown by the callbacks above both land here.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
    }

    @Override
    public void onFinish(int what) {
        onComplete(what);
    }
}
