/*
 * Posts a claim id and turns the reply's data array into ClaimProgressBean objects for an
 * OnClaimProgressListener. getClaimProgress stores the listener, empties the shared result list
 * and queues the request. NoHttp then calls onSucceed or onFailed and finally onFinish, and each
 * reports to the base class before the listener. stopRequestQueue cancels requests and drops the
 * listener, so later callbacks reach only the base class.
 */
package com.sydetor.huijubao.ui.mvp.claimprogress.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.ClaimProgressBean;
import com.sydetor.huijubao.ui.listener.OnClaimProgressListener;
import com.sydetor.huijubao.ui.mvp.claimprogress.model.ClaimProgressModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class ClaimProgressModelImpl extends BaseCommonModelImpl implements ClaimProgressModel , OnResponseListener<String>  {

    private OnClaimProgressListener listener;
    /**
     * One list is reused across requests and handed to the listener itself, so the next
     * getClaimProgress call replaces its contents.
     */
    private List<ClaimProgressBean> datas = new ArrayList<>();

    public ClaimProgressModelImpl() {
        super();

        initModelImpl();
    }

    @Override
    public void getClaimProgress(int what, String orderId, OnClaimProgressListener listener) {
        this.listener = listener;

        datas.clear();

        Request<String> name = NoHttp.createStringRequest(Constants.URL_ADDED_CLAIM_PROGRESS, RequestMethod.POST);
        name.add("claimId", orderId);

        // The request is always tagged 50, which onSucceed checks for
        request(50, name, this);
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
            JSONObject object = JSON.parseObject(result);
            onNext(what, response);

            if (object.getBoolean("code") != null && object.getBoolean("code")) {
                if (what == 50) {
                    // Each array element is turned back into text and parsed into a
                    // ClaimProgressBean. A reply without a data array throws here and ends in the
                    // catch block, so the listener hears nothing before onComplete.
                    for (Object data : object.getJSONArray("data")) {
                        datas.add( JSON.parseObject(data.toString(),ClaimProgressBean.class)) ;

                    }
                    // An empty array produces no onNext; the listener gets onComplete instead.
                    if (EmptyUtils.isNotEmpty(datas)) {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(what, datas);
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
        onComplete(what);

        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }

}
