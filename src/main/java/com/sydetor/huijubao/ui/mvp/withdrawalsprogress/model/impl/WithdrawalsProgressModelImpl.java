/*
 * Fetches a page of withdrawal detail entries for one code with a NoHttp POST and turns the string
 * response into listener callbacks. getData stores the listener and queues the request with this
 * object as response listener. onSucceed checks the code field before parsing data into a
 * WithdrawsDetailListBean. stopRequestQueue cancels and nulls the listener that every callback
 * checks.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalsprogress.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.WithdrawsDetailListBean;
import com.sydetor.huijubao.ui.listener.OnWithdrawalsProgressListener;
import com.sydetor.huijubao.ui.mvp.withdrawalsprogress.model.WithdrawalsProgressModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class WithdrawalsProgressModelImpl extends BaseCommonModelImpl implements WithdrawalsProgressModel, OnResponseListener<String> {
    private OnWithdrawalsProgressListener progressListener;
    private Object object = new Object();

    public WithdrawalsProgressModelImpl() {
        initModelImpl();
    }

    @Override
    public void getData(int what, String code, int pageIndex, int pageSize, OnWithdrawalsProgressListener progressListener) {
        this.progressListener = progressListener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_CAN_WITHDRAWS_LIST, RequestMethod.POST);
        // The caller's code is sent under the key code_, next to the paging values; the response's
        // code field is separate and means success.
        request.add("code_", code);
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);
        request(67, request, this);
    }

    @Override
    public void stopRequestQueue() {
        // Cancel first, then null, so callbacks after stopping skip the listener.
        cancelAllSign();
        progressListener = null;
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
            // A missing or false code runs onNextFalse and the listener's onError, then returns
            // before data is parsed.
            if (itemObject.getBoolean("code") == null || !itemObject.getBoolean("code")) {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(progressListener)) {
                    progressListener.onError(what, response);
                }
                return;
            }

            WithdrawsDetailListBean withdrawsDetailListBean = JSON.parseObject(itemObject.getString("data"), WithdrawsDetailListBean.class);
            // A null bean gives onComplete instead of onNext; onFinish also sends onComplete, so
            // the listener sees it twice then.
            if (EmptyUtils.isNotEmpty(withdrawsDetailListBean)) {
                if (EmptyUtils.isNotEmpty(progressListener)) {
                    progressListener.onNext(what, withdrawsDetailListBean);
                }
            } else {
                if (EmptyUtils.isNotEmpty(progressListener)) {
                    progressListener.onComplete(what);
                }
            }
        } catch (Exception e) {
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Transport failures go to the base onError hook before the listener, the same order used
        // in onSucceed.
        onError(what, response);
        if (EmptyUtils.isNotEmpty(progressListener)) {
            progressListener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        onComplete(what);
        if (EmptyUtils.isNotEmpty(progressListener)) {
            progressListener.onComplete(what);
        }
    }
}
