/*
 * Sends the set and update pay-password requests as NoHttp POSTs and parses their JSON replies.
 * Both passwords go through Md5Tool.encryption before they are added as form fields, and the
 * update request also carries tokenId. Ids 116 (set) and 118 (update) share one success branch,
 * which forwards the reply's info field to the listener. Failure replies, failed transport and
 * finishing each call the base-class hook first, then the listener if one is still set.
 */
package com.sydetor.huijubao.ui.mvp.paypwdset.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.utils.Md5Tool;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.paypwdset.model.PayPasswordSetModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class PayPasswordSetModelImpl extends BaseCommonModelImpl implements PayPasswordSetModel, OnResponseListener<String> {
    private Object object = new Object();
    private OnSimpleDataListener listener;

    public PayPasswordSetModelImpl(){
        this.initModelImpl();
    }
    @Override
    public void nextConfirmPay(String payPwd, String rePayPwd, boolean isSyn, OnSimpleDataListener listener) {
        // The listener field is shared by both requests, replaced on each call and set to null by
        // stopRequestQueue.
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_ADD_PWD, RequestMethod.POST);
        request.add("payPassword", Md5Tool.encryption(payPwd));
        request.add("rePayPassword", Md5Tool.encryption(rePayPwd));
        //请求
        this.request(116, request, this);
    }

    @Override
    public void updatePayPwd(String payPwd, String rePayPwd, String tokenId, boolean isSyn, OnSimpleDataListener listener) {
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_UPDATE_PWD, RequestMethod.POST);
        // The update request differs from the set request only in its URL, its id 118 and the
        // extra tokenId field.
        request.add("payPassword", Md5Tool.encryption(payPwd));
        request.add("rePayPassword", Md5Tool.encryption(rePayPwd));
        request.add("tokenId", tokenId);
        //请求
        this.request(118, request, this);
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
            this.onNext(what, response);
            //是否请求成功
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")){
                String data = jsonObject.getString("data");
                switch (what) {
                    // Both ids take the same branch; any other id is ignored even when code is
                    // true.
                    case 116:
                    case 118: {
                        //设置或修改支付密码的接口
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(what, jsonObject.getString("info"));
                        }
                    }
                    break;
                    default:
                        break;
                }
            }else {
                // A missing or false code is reported to the base class and, if a listener is
                // still attached, to the listener with the raw response.
                this.onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or from the listener's onNext end up here and reach only the
            // base-class onError.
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
        // NoHttp calls onFinish after success or failure, so the presenter's onComplete hides the
        // loading dialog on every outcome.
        this.onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }

}
