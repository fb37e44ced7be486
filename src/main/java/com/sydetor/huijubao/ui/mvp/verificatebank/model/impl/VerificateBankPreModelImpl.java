/*
 * Posts a pay-token request with a caller-built JSON body under what code 89 and turns the string
 * reply into listener callbacks. The listener is held in a field shared by every pending request,
 * and each reply passes through the inherited onNext, onNextFalse, onError and onComplete hooks
 * before the listener is told.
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

public class VerificateBankPreModelImpl extends BaseCommonModelImpl
        implements VerificateBankModel, OnResponseListener<String> {
    private OnVerificationBankListener listener;
    private Object object = new Object();

    public VerificateBankPreModelImpl() {
        initModelImpl();
    }

    @Override
    public void nextBindBank(String jsonObj, boolean showDialog, OnVerificationBankListener listener) {
        // Replaces any earlier listener, so a reply to an older pending request also goes to this
        // one.
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_GET_PAY_TOKEN, RequestMethod.POST);
        request.setCancelSign(object);
        request.setDefineRequestBodyForJson(jsonObj);
        request(89, request, this);

    }

    @Override
    public void nextBindBank1(String jsonObj, boolean showDialog, OnVerificationBankListener listener) {

    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        // With the listener gone, later callbacks skip their isNotEmpty checks.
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
            onNext(what, response);
            // Success needs code present and true; for example {"code":false} or a body without
            // code goes to onNextFalse and Error.
            if (result.getBoolean("code") != null && result.getBoolean("code")) {
                String data = result.getString("data");
                // Only what 89 is forwarded; a true reply under any other code reaches no
                // listener.
                switch (what) {
                    case 89:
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
            // An unreadable body or an exception from listener.Success ends here without an Error
            // callback; onFinish still sends onComplete.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.Error(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }

}
