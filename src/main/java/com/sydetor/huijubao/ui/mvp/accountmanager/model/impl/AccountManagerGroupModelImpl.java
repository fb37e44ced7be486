/*
 * Fetches the ordering options for the account manager list with a GET request and hands the
 * parsed list to a single listener. getGroup stores the listener and queues the request through
 * the base class's request method. NoHttp then calls back onSucceed or onFailed, followed by
 * onFinish. Each callback informs the base class first and then the listener, if one is still set.
 * stopRequestQueue clears the listener and cancels queued work, so any later callback reaches only
 * the base class.
 */
package com.sydetor.huijubao.ui.mvp.accountmanager.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.ManagerOrderByBean;
import com.sydetor.huijubao.ui.listener.OnAccountManagerGroupListener;
import com.sydetor.huijubao.ui.mvp.accountmanager.model.AccountManagerGroupModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 账号管理
 */

public class AccountManagerGroupModelImpl extends BaseCommonModelImpl implements AccountManagerGroupModel, OnResponseListener<String> {
    /**
     * Receives the results of the latest getGroup call. Each call overwrites it and
     * stopRequestQueue sets it to null, so every callback checks it before use.
     */
    private OnAccountManagerGroupListener listener;

    public AccountManagerGroupModelImpl() {
        initModelImpl();
    }

    @Override
    public void getGroup(int HTTP_FLAG, String group, OnAccountManagerGroupListener listener) {
        this.listener=listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_INSURE_SELECT, RequestMethod.GET);
        request.add("group","ORDER_BY_ENUM");
        // Tag 33 is the what value that comes back in every callback, and onSucceed only parses
        // the data when it sees 33.
        request(33, request, this);
    }

    @Override
    public void stopRequestQueue() {
        // The listener is cleared before cancelling, so no callback during or after cancellation
        // reaches the presenter.
        this.listener=null;
        cancelAllSign();
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        try {
            // A body that fails to parse throws here and goes to the catch below.
            JSONObject parseObject = JSON.parseObject(result);
            onNext(what, response);
            // Success requires the body's code field to be the boolean true. A missing code (null)
            // or false takes the else branch; for example, {"code":false} goes to onNextFalse and
            // then to listener.onError.
            if (parseObject.getBoolean("code") != null && parseObject.getBoolean("code")) {
                String data = parseObject.getString("data");
                //请求成功后进行的操作
                if (what == 33) {
                    // The data field is read as a JSON array of ManagerOrderByBean. For example, a
                    // two-element array gives a list of size 2 for onNext.
                    List<ManagerOrderByBean> orderByBeans = JSON.parseArray(data, ManagerOrderByBean.class);
                    // An empty or null list is reported as onComplete instead of onNext, so the
                    // listener never receives an empty list.
                    if (EmptyUtils.isNotEmpty(orderByBeans)) {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(what, orderByBeans);
                        }
                    } else {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(what);
                        }
                    }
                }
            } else {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Parse errors and exceptions thrown by the listener go only to the base class's
            // onError; the listener is not called from here.
            onError(what, e);
        }
    }


    @Override
    public void onFailed(int what, Response<String> response) {
        // On a transport failure the base class is told first, then the listener receives the same
        // response.
        onError(what,response);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // Runs after onSucceed or onFailed, so the listener's onComplete arrives after its onNext
        // or onError.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }
}
