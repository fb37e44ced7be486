/*
 * Fetches template data with a token-authorised NoHttp POST and turns the reply into listener
 * calls. getTempleteData stores the listener and queues the request with this object as the
 * response listener. onSucceed parses the JSON, checks the code flag and converts data into an
 * InsuranceModleBean. onFailed and onFinish pass failure and completion on. Each outcome goes
 * first to the base-class hook, then to the stored listener if it is still set.
 */
package com.sydetor.huijubao.ui.mvp.insuredetail.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.InsuranceModleBean;
import com.sydetor.huijubao.ui.listener.OnInsureBuyTempleteListener;
import com.sydetor.huijubao.ui.mvp.insuredetail.model.InsureDetailModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class InsureDetailModelImpl extends BaseCommonModelImpl implements InsureDetailModel, OnResponseListener<String> {
    /**
     * Listener of the latest request; each getTempleteData call replaces it and stopRequestQueue
     * clears it.
     */
    private OnInsureBuyTempleteListener templeteListener;

    public InsureDetailModelImpl() {
        initModelImpl();
    }

    @Override
    public void getTempleteData(int what, int productId, String orderId, OnInsureBuyTempleteListener templeteListener) {
        // Only one listener is kept, so overlapping requests all report to the most recent caller
        // and are told apart only by what.
        this.templeteListener = templeteListener;
        Request<String> request = null;
        request = NoHttp.createStringRequest(Constants.URL_ADDED_UPDATE_QUICK_POLICY, RequestMethod.POST);
        // Sends the stored session token as the X-Authorization header.
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());// 添加token
        request.add("orderId",productId);
        request.add("flag",orderId);
        // This object is the response listener, so onSucceed, onFailed and onFinish below handle
        // the reply.
        request(what, request, this);
    }

    /**
     * Model接口中的方法
     * 停止并清空requestQueue中的队列
     */
    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        // After this, replies that still arrive reach only the base-class hooks, because every
        // listener call is null-checked.
        templeteListener = null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String value = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(value);
            // The base hook sees every parsed reply before the code check chooses its path.
            onNext(what, response);
//            code true没有错误 false带有错误信息
            if (jsonObject.getBoolean("code") == null || !jsonObject.getBoolean("code")) {
                // For example {"code":false} or a body with no code goes here and to the
                // listener's onError. Only code true goes on to read data.
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(templeteListener)) {
                    templeteListener.onError(what, response);
                }
                return;
            }

            InsuranceModleBean insuranceModleBean = JSON.parseObject(jsonObject.getString("data"), InsuranceModleBean.class);
            // A data field that yields no bean ends in onComplete instead of onNext.
            if (EmptyUtils.isNotEmpty(insuranceModleBean)) {
                if (EmptyUtils.isNotEmpty(templeteListener)) {
                    templeteListener.onNext(what, insuranceModleBean);
                }
            } else {
                if (EmptyUtils.isNotEmpty(templeteListener)) {
                    templeteListener.onComplete(what);
                }
            }

        } catch (Exception e) {
            // A body that is not a JSON object, or a failed bean conversion, lands here. It
            // reaches only the base onError, not the listener.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(templeteListener)) {
            templeteListener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // NoHttp calls this when a request ends, so the listener gets onComplete here even after
        // onNext or onError.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(templeteListener)) {
            templeteListener.onComplete(what);
        }
    }
}
