/*
 * Runs two NoHttp requests, a bank-list GET tagged 98 and an unbind POST tagged 101 with a JSON
 * body, and routes each outcome to a separate listener field. onSucceed parses the reply, checks
 * its boolean code and dispatches on the tag. Tag 98 yields a PaymentBankBean list for
 * listListener, and tag 101 passes the raw data string to listener. Failures are routed by tag,
 * but onFinish notifies both listeners whatever the tag. Every callback informs the base model
 * first, and stopRequestQueue cancels requests and clears both fields.
 */
package com.sydetor.huijubao.ui.mvp.bankcardlist.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.PaymentBankBean;
import com.sydetor.huijubao.ui.listener.OnBankListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.bankcardlist.model.BankListModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 银行卡安全中心的银行卡列表model层实现
 */

public class BankListModelImpl extends BaseCommonModelImpl implements BankListModel
        , OnResponseListener<String> {

    /**
     * Holds the list caller; replaced on each getBankListData call.
     */
    private OnBankListListener listListener;
    /**
     * Holds the unbind caller; replaced on each nextConfirmUnbind call.
     */
    private OnSimpleDataListener listener;

    public BankListModelImpl() {
        initModelImpl();
    }

    /**
     * * 获取银行卡列表
     */
    @Override
    public void getBankListData(OnBankListListener listListener) {
        this.listListener = listListener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_BANK_LIST, RequestMethod.GET);
        request(98, request, this);
    }

    /**
     * * 解绑银行卡
     */
    @Override
    public void nextConfirmUnbind(String params, boolean showErrorToast, OnSimpleDataListener listener) {
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_UNBIND, RequestMethod.POST);
        // params is sent as the JSON request body exactly as given.
        request.setDefineRequestBodyForJson(params);
        request(101, request, this);
    }

    /** 取消当前的所有网络请求 */
    @Override
    public void stopRequestQueue() {
        // Both listeners are cleared so responses that arrive after this reach no caller.
        cancelAllSign();
        listener = null;
        listListener = null;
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
            // A missing or false code sends either tag to the else branch; {"code":false} on tag
            // 101 reaches only listener.onError.
            if (obj.getBoolean("code") != null && obj.getBoolean("code")) {
                String data = obj.getString("data");
                switch (what) {
                    case 98:
                        List<PaymentBankBean> bankList = JSON.parseArray(data, PaymentBankBean.class);
                        // An empty or null list becomes onComplete, so listListener never receives
                        // an empty list.
                        if (EmptyUtils.isNotEmpty(bankList)) {
                            if (EmptyUtils.isNotEmpty(listListener)) {
                                listListener.onSuccess(what, bankList);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(listListener)) {
                                listListener.onComplete(what);
                            }
                        }
                        break;
                    case 101:
                        if (EmptyUtils.isNotEmpty(listener)) {
                            // The unbind result is passed on as the unparsed data string, and its
                            // format is left to the caller.
                            listener.onNext(what, data);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Failures are filtered by tag: only the listener of the failed call gets onError.
                onNextFalse(what, response);
                if (what == 101 && EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
                if (what == 98 && EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Parse errors reach only the base onError; neither listener gets onError, though
            // onFinish still calls onComplete.
            onError(what, e);
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        // Network failures use the same tag routing as a false code in onSucceed.
        if (what == 101 && EmptyUtils.isNotEmpty(listener)) {
            listener.onError(what, response);
        }
        if (what == 98 && EmptyUtils.isNotEmpty(listListener)) {
            listListener.onError(what, response);
        }
    }

    /**
     * 请求开始
     */
    @Override
    public void onStart(int what) {}

    /**
     * 请求结束
     */
    @Override
    public void onFinish(int what) {
        onComplete(what);
        // Not filtered by tag: after an unbind request, listListener also gets onComplete(101),
        // and the same holds the other way for 98.
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
        if (EmptyUtils.isNotEmpty(listListener)) {
            listListener.onComplete(what);
        }
    }

}
