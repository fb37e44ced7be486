/*
 * Sends the two network requests of the pay-password change flow with NoHttp: a GET that asks for
 * an SMS code and a POST that checks it. Both requests use one listener field and this object as
 * the response handler, and replies are told apart by request id: 120 for sending the code and 121
 * for checking it. A reply whose boolean code field is true goes to the listener's onNext; any
 * other reply goes to onError, and onFinish forwards onComplete. stopRequestQueue cancels pending
 * requests and drops the listener, so later replies reach nobody.
 */
package com.sydetor.huijubao.ui.mvp.paypwdmodify.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.paypwdmodify.model.PayPasswordModifyModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class PayPasswordModifyModelImpl extends BaseCommonModelImpl implements PayPasswordModifyModel, OnResponseListener<String> {
    private Object object = new Object();
    private OnSimpleDataListener listener;

    public PayPasswordModifyModelImpl(){
        this.initModelImpl();
    }
    @Override
    public void nextGetSmsCode(String mobile, String bizCode, boolean isSyn, OnSimpleDataListener listener) {
        // Replaces any earlier listener, so a second call made before the first reply sends both
        // replies to the newer listener.
        this.listener = listener;
        // This request is sent with id 120, which picks the branch in onSucceed that forwards the
        // info field.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_PWD_GET_CODE, RequestMethod.GET);
        request.add("mobile", mobile);
        request.add("bizCode", bizCode);
        //请求
        this.request(120, request, this);
    }

    @Override
    public void nextModifySmsCode(String mobile, String paySmsCode, boolean isSyn, OnSimpleDataListener listener) {
        this.listener = listener;
        // This request is sent with id 121, whose reply forwards the data field instead of info.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_PWD_MODIFY_CODE, RequestMethod.POST);
        request.add("mobile", mobile);
        request.add("paySmsCode", paySmsCode);
        //请求
        this.request(121, request, this);
    }

    @Override
    public void stopRequestQueue() {
        this.cancelAllSign();
        listener = null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String body = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(body);
            // The base-class onNext runs for every reply that parses, before the code check, so it
            // sees failures as well as successes.
            this.onNext(what, response);
            //是否请求成功
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")){
                String data = jsonObject.getString("data");
                switch (what) {
                    case 120: {
                        //发送短信获取成功的接口
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(what, jsonObject.getString("info"));
                        }
                    }
                    break;
                    case 121: {
                        //短信验证码校验成功的接口
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(what, jsonObject.getString("data"));
                        }
                    }
                    break;
                    default:
                        break;
                }
            }else {
                // A missing or false code counts as a failed call: the base class is told through
                // onNextFalse, and the listener gets the raw response.
                this.onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // A parse failure reaches only the base-class onError, and so does an exception thrown
            // by the listener's onNext; the listener gets no onError here.
            this.onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        this.onError(what, response);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        this.onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }
}
