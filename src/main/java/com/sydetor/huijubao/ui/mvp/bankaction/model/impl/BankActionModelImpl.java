/*
 * Fetches the supported bank list with a NoHttp GET tagged 98 and relays the outcome to one
 * OnBankListListener. getBankListData stores the listener and queues the request; NoHttp then
 * calls onSucceed or onFailed, followed by onFinish, on this object. Each callback informs the
 * base model first and then the listener, if one is still set. stopRequestQueue cancels requests
 * and clears the listener, so later callbacks reach only the base model.
 */
package com.sydetor.huijubao.ui.mvp.bankaction.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.PaymentBankBean;
import com.sydetor.huijubao.ui.listener.OnBankListListener;
import com.sydetor.huijubao.ui.mvp.bankaction.model.BankActionModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 首页-添加快捷支付Model层实现
 */

public class BankActionModelImpl extends BaseCommonModelImpl implements BankActionModel
        , OnResponseListener<String> {

    /**
     * Only the latest caller's listener is kept; a second call before the first reply replaces it,
     * and both replies go to the new one.
     */
    private OnBankListListener listener;

    public BankActionModelImpl() {
        initModelImpl();
    }

    /**
     * 首页银行支持列表
     */
    @Override
    public void getBankListData(OnBankListListener listener, boolean isRequest) {
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_BANK_LIST, RequestMethod.GET);
        // Tag 98 returns as what in every callback and selects the bank-list branch in onSucceed.
        request(98, request, this);
    }

    /** 取消当前的所有网络请求 */
    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        listener = null;
    }

    /**
     * 请求成功
     */
    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        try {
            JSONObject obj = JSON.parseObject(result);
            onNext(what, response);
            // A missing or false code counts as failure: {"code":false} goes to onNextFalse and
            // listener.onError, never into the switch.
            if (obj.getBoolean("code") != null && obj.getBoolean("code")) {
                String data = obj.getString("data");
                switch (what) {
                    // 首页银行支持列表
                    case 98:
                        List<PaymentBankBean> bankList = JSON.parseArray(data, PaymentBankBean.class);
                        // An empty or null list is reported through onComplete instead of
                        // onSuccess, so the listener never receives an empty list.
                        if (EmptyUtils.isNotEmpty(bankList)) {
                            if (EmptyUtils.isNotEmpty(listener)) {
                                listener.onSuccess(what, bankList);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(listener)) {
                                listener.onComplete(what);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Parse failures, such as data that is not a bank array, reach only the base onError;
            // the listener gets no onError.
            onError(what, e);
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onError(what, response);
        }
    }

    /**
     * 请求开始
     */
    @Override
    public void onStart(int what) {
    }

    /**
     * 请求结束
     */
    @Override
    public void onFinish(int what) {
        // Runs after success or failure; with an empty list the listener's onComplete is reached
        // here as well as in onSucceed.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }

}
