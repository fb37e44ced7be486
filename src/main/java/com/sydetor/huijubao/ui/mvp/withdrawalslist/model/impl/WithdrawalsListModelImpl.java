/*
 * Fetches a page of withdrawal records with a NoHttp POST and turns the string response into
 * listener callbacks. getData stores the listener and queues the request with this object as
 * response listener. The response then flows through onSucceed or onFailed and finally onFinish,
 * each calling a base hook before the listener. stopRequestQueue cancels and nulls the listener,
 * so every callback checks it first.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalslist.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.WithdrawalsRecordListBean;
import com.sydetor.huijubao.ui.listener.OnWithdrawalsListListener;
import com.sydetor.huijubao.ui.mvp.withdrawalslist.model.WithdrawalsListModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class WithdrawalsListModelImpl extends BaseCommonModelImpl implements WithdrawalsListModel, OnResponseListener<String> {

    private OnWithdrawalsListListener listListener;
    private Object object = new Object();

    public WithdrawalsListModelImpl() {
        initModelImpl();
    }

    @Override
    public void getData(int type, int pageIndex, int pageSize, OnWithdrawalsListListener listListener) {
        this.listListener = listListener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_WITHDRAWS_RECODE_LIST, RequestMethod.POST);
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);
        request(52, request, this);
    }

    @Override
    public void stopRequestQueue() {
        // Nulling after cancelling makes any late callback skip the listener through the
        // isNotEmpty checks.
        cancelAllSign();
        listListener = null;
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        try {
            JSONObject itemObject = JSON.parseObject(result);
            onNext(what, response);
            // A missing or false code is a server-side failure: for {"code":false} the base
            // onNextFalse hook runs and the listener gets onError, and data is never parsed.
            if (itemObject.getBoolean("code") == null || !itemObject.getBoolean("code")) {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onError(what, response);
                }
                return;
            }

            // A null parsed bean routes to onComplete instead of onNext; onFinish also calls
            // onComplete, so that case reaches the listener twice.
            WithdrawalsRecordListBean withdrawalsBeans = JSON.parseObject(itemObject.getString("data"), WithdrawalsRecordListBean.class);
            if (EmptyUtils.isNotEmpty(withdrawalsBeans)) {
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onNext(what, withdrawalsBeans);
                }
            } else {
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onComplete(what);
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a null parse lands here: only the base onError sees the exception,
            // and the listener gets no onError.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listListener)) {
            listListener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listListener)) {
            listListener.onComplete(what);
        }
    }
}
