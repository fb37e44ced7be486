/*
 * Handles string responses for the withdrawal confirmation and routes each outcome to the base
 * model's handlers. A parsed body goes to onNext, and a missing or false "code" also goes to
 * onNextFalse. Exceptions thrown while parsing go to onError, as do transport failures. onFinish
 * always reports onComplete.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalsconfirm.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.withdrawalsconfirm.model.WithdrawalsConfirmModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public class WithdrawalsConfirmModelImpl extends BaseCommonModelImpl implements
        WithdrawalsConfirmModel, OnResponseListener<String> {

    private Object object = new Object();

    public WithdrawalsConfirmModelImpl() {
        initModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        // Cancels only requests queued with this instance's object sign.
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
            // Called for every parsed body, before the code check.
            onNext(requestCode, response);

            if (jsonObject.getBoolean("code") != null &&
                    jsonObject.getBoolean("code")) {

                jsonObject.getString("data");
            } else {
                // Reached when "code" is absent or false.
                onNextFalse(requestCode, response);
            }
        } catch (Exception e) {
            // Malformed bodies are reported here, not in onFailed.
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
