/*
 * Maps string responses for income requests onto the shared model callbacks. A successful body is
 * parsed as JSON, and onNext is reported before "code" is checked. A "code" that is not true goes
 * to onNextFalse. Network failures and parse exceptions both go to onError, and onFinish always
 * ends in onComplete.
 */
package com.sydetor.huijubao.ui.mvp.myincome.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.myincome.model.MyIncomeModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

@SuppressWarnings({"ALL", "unused"})
public class MyIncomeModelImpl extends BaseCommonModelImpl implements MyIncomeModel, OnResponseListener<String> {

    // Tag object passed to cancelBySign to stop this model's requests.
    private Object object;

    public MyIncomeModelImpl() {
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
            // A null "code" fails the null check, so it is handled like false.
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
