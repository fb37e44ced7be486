/*
 * Network model for two payment steps, both sent as POST requests: checking the payment password
 * (id 117) and confirming payment of an order (id 115). Both store the caller's listener in one
 * shared field and send the password as the output of Md5Tool.encryption. onSucceed treats a reply
 * as good only when its JSON "code" is true, then sends the "info" string to the listener for
 * either id. Failures reach both the base class and the listener, and onFinish always ends with
 * onComplete. stopRequestQueue cancels pending requests and drops the listener.
 */
package com.sydetor.huijubao.ui.mvp.paypwdconfirm.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.utils.Md5Tool;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.paypwdconfirm.model.PayPasswordConfirmModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class PayPasswordConfirmModelImpl extends BaseCommonModelImpl implements PayPasswordConfirmModel, OnResponseListener<String> {

    private Object object = new Object();
    /**
     * Shared by both requests, so the latest call's listener receives the replies to any request
     * still in flight.
     */
    private OnSimpleDataListener listener;

    public PayPasswordConfirmModelImpl() {
        initModelImpl();
    }

    @Override
    public void modifyPayPwd(String payPwd, boolean isShowLoadingDialog, OnSimpleDataListener listener) {
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_MATCH_PWD, RequestMethod.POST);
        // The password leaves only in the form produced by Md5Tool.encryption, never as the raw
        // input.
        request.add("payPassword", Md5Tool.encryption(payPwd));
        // Id 117 marks the password check. onSucceed switches on this value to choose its
        // handling.
        request(117, request, this);
    }

    @Override
    public void nextConfirmPay(String orderId, String payPwd, boolean isShowLoadingDialog, OnSimpleDataListener listener) {
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_CONFIRM_PAY, RequestMethod.POST);
        request.add("orderId", orderId);
        request.add("payPassword", Md5Tool.encryption(payPwd));
        // Id 115 marks payment confirmation. The order id and the processed password travel
        // together in one request.
        request(115, request, this);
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
            // The base class is notified of every parsed reply before the code is checked.
            onNext(what, response);

            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {

                String data = jsonObject.getString("data");
                // Both known ids forward the "info" field. Any other id is accepted without
                // telling the listener, though onFinish still sends onComplete.
                switch (what) {
                    case 115: {
                        //确认支付
                        if (EmptyUtils.isNotEmpty(listener)) {
                            String refundPolicyNo = jsonObject.getString("info");
                            listener.onNext(what, refundPolicyNo);
                        }
                    }
                    break;
                    case 117: {
                        //校验支付密码
                        if (EmptyUtils.isNotEmpty(listener)) {
                            String refundPolicyNo = jsonObject.getString("info");
                            listener.onNext(what, refundPolicyNo);
                        }
                    }
                    break;
                    default: {

                    }
                    break;
                }
            } else {
                // A false or missing code counts as a business error, and the whole response goes
                // to the listener.
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Parse errors, including a body that is not JSON, reach only the base class and never
            // the listener's onError.
            onError(what, e);
        }

    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // onFinish follows both success and failure, so completion is always the last callback the
        // listener receives.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }
}
