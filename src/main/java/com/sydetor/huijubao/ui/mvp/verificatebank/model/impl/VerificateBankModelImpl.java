/*
 * Posts one of two quick-pay card binding requests with a caller-built JSON body and turns each
 * string reply into listener callbacks. Both requests share one listener field, one cancel sign
 * and the same response handlers, and only the what codes 103 and 112 tell them apart.
 */
package com.sydetor.huijubao.ui.mvp.verificatebank.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.ui.listener.OnVerificationBankListener;
import com.sydetor.huijubao.ui.mvp.verificatebank.model.VerificateBankModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class VerificateBankModelImpl extends BaseCommonModelImpl
        implements VerificateBankModel, OnResponseListener<String> {
    private OnVerificationBankListener listener;
    private Object object = new Object();

    public VerificateBankModelImpl() {
        initModelImpl();
    }

    @Override
    public void nextBindBank(String jsonObj, boolean showDialog, OnVerificationBankListener listener) {
        // Replaces any earlier listener, so a reply to an older pending request also goes to this
        // one.
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_BIND_PAY, RequestMethod.POST);
        // Tagging with object puts both request kinds under this instance's one cancel sign.
        request.setCancelSign(object);
        request.setDefineRequestBodyForJson(jsonObj);
        request(103, request, this);
    }

    @Override
    public void nextBindBank1(String jsonObj, boolean showDialog, OnVerificationBankListener listener) {
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_RECHARGE_BANK_PAY, RequestMethod.POST);
        request.setCancelSign(object);
        request.setDefineRequestBodyForJson(jsonObj);
        request(112, request, this);
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        // With the listener nulled, later callbacks skip their isNotEmpty checks.
        this.listener = null;
    }

    @Override
    public void onStart(int what) {
    }


    @Override
    public void onSucceed(int what, Response<String> response) {
        String res = response.get();
        try {
            JSONObject result = JSON.parseObject(res);
            // Runs for every parsed reply, before the code check.
            onNext(what, response);
            // Only a present, true code succeeds; {"code":false} or a body without code takes the
            // else branch.
            if (result.getBoolean("code") != null && result.getBoolean("code")) {
                String data = result.getString("data");
                switch (what) {
                    case 103:
                    case 112:
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.Success(what, data);
                        }
                        break;
                }
            } else {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.Error(what, response);
                }
            }
        } catch (Exception e) {
            // An unreadable body or an exception from listener.Success ends here; the listener
            // gets no Error, only onComplete from onFinish.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // A failed request is reported through both the base hook and the listener's Error.
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.Error(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // Runs after onSucceed or onFailed for each request.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }

}
