/*
 * Turns string responses for claim requests into the shared model callbacks. On success the body
 * is parsed as JSON and onNext is reported first. A "code" other than true then goes to
 * onNextFalse. Failed requests and parse errors go to onError, and every finished request goes to
 * onComplete.
 */
package com.sydetor.huijubao.ui.mvp.myclaim.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.myclaim.model.MyClaimModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

@SuppressWarnings({"ALL", "unused"})
public class MyClaimModelImpl extends BaseCommonModelImpl implements MyClaimModel, OnResponseListener<String> {

    // Tag object handed to cancelBySign when the queue is stopped.
    private Object object;

    public MyClaimModelImpl() {
        this.object = new Object();
        this.initModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        this.cancelBySign(object);
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            this.onNext(what, response);
            // A missing "code" and a false "code" are both treated as failure.
            if (null != jsonObject.getBoolean("code") && jsonObject.getBoolean("code")) {

                String data = jsonObject.getString("data");

            } else this.onNextFalse(what, response);
        } catch (Exception e) {
            this.onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        this.onError(what, response);
    }

    @Override
    public void onFinish(int what) {
        this.onComplete(what);
    }
}
