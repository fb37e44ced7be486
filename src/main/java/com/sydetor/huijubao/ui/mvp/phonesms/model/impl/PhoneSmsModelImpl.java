/*
 * Sends SMS-code confirmations as POST requests, either for a quick payment (record id, order id,
 * code; what 102) or for a quick recharge (record id, code; what 113). Each call stores the
 * listener and tags its request with the shared object as cancel sign. onSucceed passes the raw
 * data string to the listener on a true code for either what. A false code or a failed request
 * goes to listener.onError, and onFinish always ends with onComplete. stopRequestQueue calls
 * cancelAllSign and clears the listener.
 */
package com.sydetor.huijubao.ui.mvp.phonesms.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.PaymentBankBean;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.phonesms.model.PhoneSmsModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class PhoneSmsModelImpl extends BaseCommonModelImpl implements PhoneSmsModel, OnResponseListener<String> {

    private List<PaymentBankBean> list;
    private OnSimpleDataListener listener;
    private List<PaymentBankBean> listData = new ArrayList<>();
    /**
     * Cancel sign shared by every request this model sends.
     */
    private Object object = new Object();

    public PhoneSmsModelImpl() {
        initModelImpl();
    }

    // 下单
    public void nextConfirmPay(String recoId, String ptxOrderId, String code, boolean isShowDialog, OnSimpleDataListener listener) {
        // Last caller wins: a response to an earlier call reaches whichever listener was stored
        // most recently.
        this.listener = listener;
        Request<String> queueRequest = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_CONFIRM, RequestMethod.POST);
        queueRequest.setCancelSign(object);
        queueRequest.add("recordId", recoId);
        queueRequest.add("orderId", ptxOrderId);
        queueRequest.add("smsCode", code);
        // 102 marks payment confirmation; isShowDialog is not read by this model.
        request(102, queueRequest, this);

    }

    //快捷充值
    public void nextConfirmPay(String recoId, String code, boolean isShowDialog, OnSimpleDataListener listener) {
        this.listener = listener;
        Request<String> queueRequest = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_RECHARGE_CONFIRM, RequestMethod.POST);
        queueRequest.setCancelSign(object);
        queueRequest.add("recordId", recoId);
        queueRequest.add("smsCode", code);
        // 113 marks recharge; onSucceed treats 102 and 113 alike, so only the what code tells the
        // listener which one answered.
        request(113, queueRequest, this);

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
        String body = response.get();
        try {
            JSONObject json = JSON.parseObject(body);
            // Base hook runs for every parsed body, whether code is true or false.
            onNext(what, response);
            // A missing code field counts as false, so {"code":false,...} reaches onNextFalse and
            // listener.onError.
            if (json.getBoolean("code") != null && json.getBoolean("code")) {
                String extrasData = json.getString("data");
                if (what == 102 || what == 113) { //  下单 / 快捷充值
                    listData.clear();
                    if (EmptyUtils.isNotEmpty(listener)) {
                        // data is passed as an unparsed string; a missing field gives null.
                        listener.onNext(what, extrasData);
                    }
                }
            } else {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener))
                    listener.onError(what, response);

            }
        } catch (Exception e) {
            // Catches parse failures and listener exceptions; only the base onError runs here, and
            // onFinish still follows.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Base handling first, then the listener; onFinish follows with onComplete.
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener))
            listener.onError(what, response);

    }

    @Override
    public void onFinish(int what) {
        // Runs after both success and failure, so the listener's last call is always onComplete.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener))
            listener.onComplete(what);

    }
}
