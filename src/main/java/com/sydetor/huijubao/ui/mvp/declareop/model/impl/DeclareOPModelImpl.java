/*
 * Submits a declaration as a JSON POST body and turns the server reply into listener callbacks.
 * submitDeclareData serializes the string map, logs it, stores the listener and queues the request
 * through the base class. NoHttp then calls onSucceed or onFailed on this object, and finally
 * onFinish. A reply whose boolean "code" is true passes its "info" string to the listener, and any
 * other reply is reported as an error. stopRequestQueue cancels queued work and drops the
 * listener.
 */
package com.sydetor.huijubao.ui.mvp.declareop.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.declareop.model.DeclareOPModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class DeclareOPModelImpl extends BaseCommonModelImpl implements DeclareOPModel, OnResponseListener<String> {

    /**
     * Single slot: a newer submitDeclareData call replaces the listener that earlier replies would
     * have reached.
     */
    private OnSimpleDataListener onSimpleDataListener;

    public DeclareOPModelImpl() {
        initModelImpl();
    }

    @Override
    public void submitDeclareData(int requestCode, HashMap<String, String> map, OnSimpleDataListener onSimpleDataListener) {
        this.onSimpleDataListener = onSimpleDataListener;

        // The map becomes one flat JSON object of string values; for example, a one-entry map a=1
        // yields {"a":"1"}.
        String json =  JSON.toJSONString(map);
        LogUtil.e("------------json", json);
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_NP_DECLARE, RequestMethod.POST);
        request.setDefineRequestBodyForJson(json);
        // the request is always tagged 131, whatever code the caller passed
        request(131, request, this);
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        onSimpleDataListener = null;
    }

    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onSucceed(int requestCode, Response<String> response) {
        String data = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            onNext(requestCode, response);
            // A missing "code" counts as false here, so such a reply is reported as an error.
            if (Boolean.valueOf(jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code"))) {
                String jsonData = jsonObject.getString("data");
                // Requests are tagged 131, so this branch always matches and listeners receive
                // 131, not the caller's code; the message is read from "info", not "data".
                if (requestCode == 131) {
                    String info = jsonObject.getString("info");
                    if (EmptyUtils.isNotEmpty(onSimpleDataListener))
                        onSimpleDataListener.onNext(requestCode, info);
                }
            } else {
                onNextFalse(requestCode, response);
                if (EmptyUtils.isNotEmpty(onSimpleDataListener))
                    onSimpleDataListener.onError(requestCode, response);
            }
        } catch (Exception e) {
            // Parse failures reach only the base hook, and the listener is then told just
            // onComplete by onFinish.
            onError(requestCode, e);
        }
    }

    @Override
    public void onFailed(int requestCode, Response<String> response) {
        onError(requestCode, response);
        if (EmptyUtils.isNotEmpty(onSimpleDataListener))
            onSimpleDataListener.onError(requestCode, response);
    }

    @Override
    public void onFinish(int requestCode) {
        // Called after either outcome, so the presenter gets onComplete even after onNext or
        // onError.
        onComplete(requestCode);
        if (EmptyUtils.isNotEmpty(onSimpleDataListener))
            onSimpleDataListener.onComplete(requestCode);
    }
}
