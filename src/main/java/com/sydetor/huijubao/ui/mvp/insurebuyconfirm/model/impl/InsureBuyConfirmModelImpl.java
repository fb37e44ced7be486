/*
 * Response handler for the purchase confirmation step that reports outcomes only through the
 * inherited onNext, onNextFalse, onError and onComplete hooks; it has no request method of its
 * own.
 */
package com.sydetor.huijubao.ui.mvp.insurebuyconfirm.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.insurebuyconfirm.model.InsureBuyConfirmModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public class InsureBuyConfirmModelImpl extends BaseCommonModelImpl implements InsureBuyConfirmModel, OnResponseListener<String> {

    public InsureBuyConfirmModelImpl() {
        initModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String json = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            onNext(what, response);
            // A missing or false code goes to onNextFalse, and checking for null first avoids
            // unboxing a null Boolean.
            if(jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String data = jsonObject.getString("data");
            } else {
                onNextFalse(what, response);
            }
        } catch (Exception e) {
            // Parse failures go to the inherited onError instead of propagating out of the
            // callback.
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
