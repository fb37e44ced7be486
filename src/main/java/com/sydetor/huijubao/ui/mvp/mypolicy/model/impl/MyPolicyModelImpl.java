/*
 * Network model that cancels an order through a GET request carrying the order id. It turns each
 * response into calls on the base class (onNext, onNextFalse, onError, onComplete) and on the
 * single listener stored by the last cancleOrder call. A success reply is one whose JSON "code" is
 * true, and its "info" string is passed on. Otherwise the raw response is reported as an error.
 * stopRequestQueue cancels pending requests and drops the listener, so later callbacks reach only
 * the base class.
 */
package com.sydetor.huijubao.ui.mvp.mypolicy.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.mypolicy.model.MyPolicyModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class MyPolicyModelImpl extends BaseCommonModelImpl implements MyPolicyModel, OnResponseListener<String> {

    private Object object = new Object();
    /**
     * A single slot, so a second cancleOrder call before the first finishes redirects both replies
     * to the newer listener.
     */
    private OnSimpleDataListener listener;

    public MyPolicyModelImpl() {
        initModelImpl();
    }

    @Override
    public void cancleOrder(int what, String orderId, OnSimpleDataListener listener) {
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_CANCLE_ORDER, RequestMethod.GET);
        request.add("orderId", orderId);
        // The request is queued under the fixed id 137 rather than the caller's what, so every
        // callback reports 137.
        request(137, request, this);
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        listener = null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            // The base class sees every parsed reply, including ones whose code is false.
            onNext(what, response);

            // The code must be Boolean true. A missing or false code takes the error branch.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String info = jsonObject.getString("info");
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onNext(what, info);
                }
            } else {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // A body that fails to parse reaches only the base onError. The listener hears no
            // error here, but still gets onComplete from onFinish.
            onError(what, e);
        }

    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // A transport failure is reported to both the base class and the listener.
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // onFinish follows both success and failure, so the listener's onComplete lets the UI
        // clear its loading state either way.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }
}
