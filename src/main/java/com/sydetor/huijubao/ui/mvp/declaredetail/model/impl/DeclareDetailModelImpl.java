/*
 * Fetches one declaration's detail over HTTP GET and turns the reply into listener callbacks.
 * getDeclareDetail stores the listener in a field and queues the request through the base class.
 * NoHttp then calls onSucceed or onFailed on this object, and finally onFinish. onSucceed checks
 * the boolean "code" field and either parses "data" into a DecalreDetailBean or reports an error,
 * and each outcome is also passed to the base-class hooks. stopRequestQueue cancels queued work
 * and drops the listener, so callbacks that arrive later are ignored.
 */
package com.sydetor.huijubao.ui.mvp.declaredetail.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.DecalreDetailBean;
import com.sydetor.huijubao.ui.listener.OnDeclareDetailListener;
import com.sydetor.huijubao.ui.mvp.declaredetail.model.DeclareDetailModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class DeclareDetailModelImpl extends BaseCommonModelImpl implements DeclareDetailModel, OnResponseListener<String> {

    /**
     * Only one listener is held, so a second getDeclareDetail call replaces it and replies to both
     * requests go to the latest caller.
     */
    private OnDeclareDetailListener onDeclareDetailListener;

    public DeclareDetailModelImpl() {
        initModelImpl();
    }

    @Override
    public void getDeclareDetail(int requestCode, String declareId, OnDeclareDetailListener onDeclareDetailListener) {
        this.onDeclareDetailListener = onDeclareDetailListener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_NP_DECLARE_DETAIL, RequestMethod.GET);
        request.add("declareId", declareId);
        // the request is always tagged 130, whatever code the caller passed
        request(130, request, this);
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        // Every listener call below is guarded, so clearing the field stops replies from reaching
        // a presenter that has already released its view.
        onDeclareDetailListener = null;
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
            // A missing "code" short-circuits to false and takes the error branch instead of
            // throwing.
            if (Boolean.valueOf(jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code"))) {
                String jsonData = jsonObject.getString("data");
                // Because every request is tagged 130, this branch matches all replies from
                // getDeclareDetail, and listeners receive 130 as requestCode rather than the
                // caller's value.
                if (requestCode == 130) {
                    DecalreDetailBean dataBean = JSON.parseObject(jsonData, DecalreDetailBean.class);
                    if (EmptyUtils.isNotEmpty(dataBean)) {
                        if (EmptyUtils.isNotEmpty(onDeclareDetailListener))
                            onDeclareDetailListener.onNext(requestCode, dataBean);
                    } else {
                        // An empty bean is reported as onComplete, and onFinish then calls
                        // onComplete on the listener again.
                        if (EmptyUtils.isNotEmpty(onDeclareDetailListener))
                            onDeclareDetailListener.onComplete(requestCode);
                    }
                }
            } else {
                onNextFalse(requestCode, response);
                if (EmptyUtils.isNotEmpty(onDeclareDetailListener))
                    onDeclareDetailListener.onError(requestCode, response);
            }
        } catch (Exception e) {
            // Parse failures, and exceptions thrown by the listener, reach only the base hook;
            // after a parse failure the listener hears nothing but onFinish's onComplete.
            onError(requestCode, e);
        }
    }

    @Override
    public void onFailed(int requestCode, Response<String> response) {
        onError(requestCode, response);
        if (EmptyUtils.isNotEmpty(onDeclareDetailListener))
            onDeclareDetailListener.onError(requestCode, response);
    }

    @Override
    public void onFinish(int requestCode) {
        // Runs after either onSucceed or onFailed, so the presenter's loading dialog is hidden on
        // every path.
        onComplete(requestCode);
        if (EmptyUtils.isNotEmpty(onDeclareDetailListener))
            onDeclareDetailListener.onComplete(requestCode);
    }
}
