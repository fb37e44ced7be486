/*
 * Fetches a page of the account manager's user list with a POST request and passes the parsed page
 * to a single listener. Both getData overloads store the listener and queue the request under tag
 * 2, so one onSucceed handles both. NoHttp calls onSucceed or onFailed and then onFinish. Each of
 * these informs the base class first and then the listener, if it is still set. stopRequestQueue
 * cancels queued work and then clears the listener, so nothing after it reaches the presenter.
 */
package com.sydetor.huijubao.ui.mvp.accountmanager.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.CustomerInfoListBean;
import com.sydetor.huijubao.ui.listener.OnAccountManagerListener;
import com.sydetor.huijubao.ui.mvp.accountmanager.model.AccountManagerModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 账号管理
 */

public class AccountManagerModelImpl extends BaseCommonModelImpl implements AccountManagerModel, OnResponseListener<String> {
    /**
     * Holds whoever asked last. Each getData call replaces it, stopRequestQueue nulls it, and
     * every callback checks it before use.
     */
    private OnAccountManagerListener listener;

    public AccountManagerModelImpl() {
        initModelImpl();
    }

    @Override
    public void getData(int HTTP_FLAG, String userType, int pageIndex, int pageSize,String orderBy, OnAccountManagerListener listener) {
        this.listener=listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_USER_LIST, RequestMethod.POST);
        // Adds userType, pageIndex, pageSize and orderBy as POST parameters. Each add returns the
        // request, which is what allows the chain.
        request.add("userType",userType).add("pageIndex",pageIndex).add("pageSize",pageSize).add("orderBy",orderBy);
        // Both overloads use tag 2, so onSucceed cannot tell them apart and parses either reply as
        // a CustomerInfoListBean.
        request(2, request, this);
    }

    @Override
    public void getData(int HTTP_FLAG,int pageIndex,int pageSize, OnAccountManagerListener listener) {
        this.listener=listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_USER_LIST, RequestMethod.POST);
        // Sends only the paging pair, without userType or orderBy.
        request.add("pageIndex",pageIndex).add("pageSize",pageSize);
        request(2, request, this);
    }

    @Override
    public void stopRequestQueue() {
        // Cancels first and then clears the listener; the group model does these steps in the
        // opposite order.
        cancelAllSign();
        this.listener=null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        try {
            // A body that cannot be parsed throws here and goes to the catch below.
            JSONObject parseObject = JSON.parseObject(result);
            onNext(what, response);
            // Only a code field equal to the boolean true counts as success. A null or false code
            // is routed to onNextFalse and listener.onError.
            if (parseObject.getBoolean("code") != null && parseObject.getBoolean("code")) {
                String data = parseObject.getString("data");
                //请求成功后进行的操作
                if (what == 2) {
                    // Here the data field is read as a single CustomerInfoListBean object, not an
                    // array.
                    CustomerInfoListBean customerInfoListBean = JSON.parseObject(data, CustomerInfoListBean.class);
                    // A null bean is reported through onComplete instead of onNext, so the
                    // listener never receives null data.
                    if (EmptyUtils.isNotEmpty(customerInfoListBean)) {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(what, customerInfoListBean);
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
            // Parse errors and listener exceptions reach only the base class's onError; the
            // listener is not called from here.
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
        // Follows onSucceed or onFailed, so the listener's onComplete comes after its onNext or
        // onError.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }
}
