/*
 * Asks the server for a policy's download address and hands it to a listener. getDownLoadPolicy
 * stores the listener and sends a GET with orderId, registering this object as the response
 * handler. onSucceed parses the JSON body and branches on its boolean code: true passes the data
 * string to the listener's onNext, anything else reports an error. Each outcome is also reported
 * to the base class, and onFinish ends the request with onComplete.
 */
package com.sydetor.huijubao.ui.mvp.downloadaction.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.downloadaction.model.DownLoadPolicyModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class DownLoadPolicyModelImpl extends BaseCommonModelImpl implements DownLoadPolicyModel, OnResponseListener<String> {

    private OnSimpleDataListener listener;

    public DownLoadPolicyModelImpl() {
        initModelImpl();
    }

    @Override
    public void getDownLoadPolicy(final int what, long policyId, OnSimpleDataListener onPolicyDownloadListener) {
        this.listener = onPolicyDownloadListener;
        Request<String> request;
        request = NoHttp.createStringRequest(Constants.URL_ADDED_GET_POLICY_URL, RequestMethod.GET);
        request.add("orderId", policyId);
        // The request is sent with the caller's what, so every callback here reports that
        // code.
        request(what, request, this);
    }


    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {

        String data = response.get();

        try {
            JSONObject dataobj = JSON.parseObject(data);
            // Runs before the code is checked, so the base class sees every parsed reply,
            // successful or not.
            onNext(what, response);
            // A missing code yields null and takes the error branch; for example
            // {"code":true,"data":"u"} gives onNext(what, "u"), while {"code":false} or {} gives
            // onError.
            if (dataobj.getBoolean("code") != null && dataobj.getBoolean("code")) {
                String url = dataobj.getString("data");
                if (EmptyUtils.isNotEmpty(listener))
                    listener.onNext(what, url);
            } else {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener))
                    listener.onError(what, response);
            }

        } catch (Exception e) {
            // An unparsable body, or an exception thrown by the listener's onNext, lands here and
            // reaches only the base class; the listener gets no onError on this path.
            onError(what, e);
        }

    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener))
            listener.onError(what, response);
    }

    @Override
    public void onFinish(int what) {
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener))
            listener.onComplete(what);
    }

    @Override
    public void stopRequestQueue() {

        cancelAllSign();
        listener = null;
    }
}
