/*
 * Looks up a bank card number with one GET request and hands the parsed BinBankBean to the
 * listener given by the most recent call. verificatebinbank stores the listener and queues the
 * request under id 97. The NoHttp callbacks onSucceed, onFailed and onFinish then send each
 * outcome first to the base class hooks and then to that listener. stopRequestQueue cancels
 * pending requests and drops the listener, so any callback that still arrives reaches only the
 * base class.
 */
package com.sydetor.huijubao.ui.mvp.addbank.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.BinBankBean;
import com.sydetor.huijubao.ui.listener.OnAddBankListener;
import com.sydetor.huijubao.ui.mvp.addbank.model.AddBankModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class AddBankModelImpl extends BaseCommonModelImpl implements AddBankModel, OnResponseListener<String> {

    private OnAddBankListener listener;
    private BinBankBean mBinBankBean;

    public AddBankModelImpl() {
        initModelImpl();
    }

    @Override
    public void verificatebinbank(String cardNo, boolean showLoading, OnAddBankListener listener) {
        // The result arrives later through the response callbacks, so the listener is kept in a
        // field; a second call replaces the first listener.
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_BIN_FIND, RequestMethod.GET);
        request.add("cardNo", cardNo);
        // Id 97 is what onSucceed checks before it parses the data as a BinBankBean.
        request(97, request, this);
    }


    @Override
    public void stopRequestQueue() {
        super.cancelAllSign();
        listener = null;
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String json = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // The base class sees every reply that parses as JSON, whether or not its code marks
            // success.
            super.onNext(what, response);
            // Only a "code" that is present and true counts as success; a missing or false code
            // takes the error branch.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String data = jsonObject.getString("data");
                if (97 == what) {
                    mBinBankBean = JSON.parseObject(data, BinBankBean.class);
                    if (EmptyUtils.isNotEmpty(listener)) {
                        listener.onNext(what, mBinBankBean);
                    }
                }
            } else {
                super.onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // A reply that is not valid JSON or fails to map ends here, so the base class is told
            // but the listener is not.
            super.onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        super.onError(what, response);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // NoHttp calls onFinish after both success and failure, so the listener gets onComplete in
        // either case.
        super.onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }
}
