/*
 * Handles string responses for withdrawals and routes each outcome to the base model's handlers. A
 * parsed body goes to onNext, and a missing or false "code" also goes to onNextFalse. Parse errors
 * and transport failures go to onError, and onFinish always reports onComplete.
 */
package com.sydetor.huijubao.ui.mvp.withdrawals.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.withdrawals.model.WithdrawalsModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public class WithdrawalsModelImpl extends BaseCommonModelImpl implements WithdrawalsModel, OnResponseListener<String> {

    private Object object = new Object();

    public WithdrawalsModelImpl() {
        initModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        // Cancels only the requests tagged with this instance's object sign.
        cancelBySign(object);
    }

    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onSucceed(int requestCode, Response<String> response) {
        String string = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(string);
            // Runs for every body that parses, before the code check.
            onNext(requestCode, response);

            if (jsonObject.getBoolean("code") != null &&
                    jsonObject.getBoolean("code")) {

                jsonObject.getString("data");
            } else {
                // Reached when "code" is absent or false.
                onNextFalse(requestCode, response);
            }
        } catch (Exception e) {
            // Malformed bodies land here rather than in onFailed.
            onError(requestCode, e);
        }
    }

    @Override
    public void onFailed(int requestCode, Response<String> response) {
        onError(requestCode, response);
    }

    @Override
    public void onFinish(int requestCode) {
        onComplete(requestCode);
    }
}
