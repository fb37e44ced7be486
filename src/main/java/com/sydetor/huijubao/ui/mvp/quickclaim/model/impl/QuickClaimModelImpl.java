/*
 * Network model for quick claims, receiving NoHttp string responses through its own
 * OnResponseListener callbacks. onSucceed parses each body with fastjson and sends it to the base
 * onNext. A missing or false "code" flag also triggers onNextFalse, and a parse exception goes to
 * onError. Failures and request completion are handed to the base onError and onComplete.
 */
package com.sydetor.huijubao.ui.mvp.quickclaim.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.quickclaim.model.QuickClaimModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public class QuickClaimModelImpl extends BaseCommonModelImpl implements QuickClaimModel, OnResponseListener<String> {
    //请求Tag标识
    private Object object = new Object();

    public QuickClaimModelImpl() {
        //调用基类方法
        this.initModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        //取消队列里该sign的所有请求
        this.cancelBySign(this.object);
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        //成功回调
        String result = response.get();
        try {
            //解析JSON
            JSONObject jsonObject = JSON.parseObject(result);
            // The base onNext runs for every body that parses, before the code flag is checked, so
            // it also sees responses that go on to onNextFalse.
            onNext(what, response);
            // A missing "code" yields null, which the first test catches before unboxing, so it
            // takes the onNextFalse branch.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                jsonObject.getString("data");
            } else {
                //code不等于true回调
                onNextFalse(what, response);
            }
        } catch (Exception e) {
            //解析异常回调
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        //错误回调
        onError(what, response);
    }

    @Override
    public void onFinish(int what) {
        //结束回调
        onComplete(what);
    }
}
