/*
 * Handles responses for home page requests by passing each NoHttp callback to the inherited hooks;
 * this class sends no request of its own. stopRequestQueue cancels pending requests through the
 * base class.
 */
package com.sydetor.huijubao.ui.mvp.mainhome.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.mainhome.model.MainHomeModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public class MainHomeModelImpl extends BaseCommonModelImpl implements MainHomeModel, OnResponseListener<String> {

    public MainHomeModelImpl() {
        initModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String s = response.get();
        try {
            JSONObject jsonObjecter = JSON.parseObject(s);
            onNext(what, response);
            // Success requires a code field that is present and true; a missing or false code goes
            // to onNextFalse, which is called after onNext has already run for every parsed reply.
            if (jsonObjecter.getBoolean("code") != null && jsonObjecter.getBoolean("code")) {
                jsonObjecter.getString("data");
            } else {
                onNextFalse(what, response);
            }
        } catch (Exception e) {
            // Malformed JSON, or any exception raised while reading the parsed object, is reported
            // here through onError.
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

    @Override
    public void onStart(int what) {

    }
}
