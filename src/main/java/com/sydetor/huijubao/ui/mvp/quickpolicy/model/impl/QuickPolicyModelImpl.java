/*
 * Loads pages of the user's policy list over NoHttp and forwards the parsed results to an
 * OnQuickPolicyListener. getData and getDataFilter store the listener and queue a POST to the same
 * URL under fixed what codes 23 and 35. onSucceed, onFailed and onFinish then report both to the
 * base model and to that listener. stopRequestQueue cancels every queued request and drops the
 * listener, after which callbacks reach only the base class.
 */
package com.sydetor.huijubao.ui.mvp.quickpolicy.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.MyPolicyListBean;
import com.sydetor.huijubao.ui.listener.OnQuickPolicyListener;
import com.sydetor.huijubao.ui.mvp.quickpolicy.model.QuickPolicyModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class QuickPolicyModelImpl extends BaseCommonModelImpl implements QuickPolicyModel, OnResponseListener<String> {
    //请求Tag标识
    private Object object = new Object();
    /**
     * Only the listener from the latest call is kept, so when requests overlap, all their results
     * go to whichever caller came last.
     */
    private OnQuickPolicyListener onQuickPolicyListener;

    public QuickPolicyModelImpl() {
        //调用基类方法
        this.initModelImpl();
    }

    @Override
    public void getData(int requestCode, String loginName, String userKey, String flag, int pageIndex, int pageSize, OnQuickPolicyListener onQuickPolicyListener) {
        this.onQuickPolicyListener = onQuickPolicyListener;
        // The requestCode and userKey arguments are not sent, and loginName travels under the
        // "isSingle" key.
        Request request = NoHttp.createStringRequest(Constants.URL_ADDED_MY_POLICY, RequestMethod.POST);
        request.add("isSingle", loginName);
        request.add("flag", flag);
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);
        //添加到请求队列
        this.request(23, request, this);
    }

    @Override
    public void getDataFilter(int requestCode, String loginName, String userKey, String filterFlag, int pageIndex, int pageSize, String startDate, String endDate, String keyword, OnQuickPolicyListener onQuickPolicyListener) {
        this.onQuickPolicyListener = onQuickPolicyListener;
        Request request = NoHttp.createStringRequest(Constants.URL_ADDED_MY_POLICY, RequestMethod.POST);
        request.add("isSingle", loginName);
        request.add("flag", filterFlag);
        // Each optional filter is added only when non-empty, so a blank keyword means no "keyword"
        // parameter at all rather than an empty one.
        if (EmptyUtils.isNotEmpty(startDate)) {
            request.add("startDate", startDate);
        }
        if (EmptyUtils.isNotEmpty(endDate)) {
            request.add("endDate", endDate);
        }
        if (EmptyUtils.isNotEmpty(keyword)) {
            request.add("keyword", keyword);
        }
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);
        // The fixed what value 35 marks filtered pages; onSucceed handles it exactly like 23.
        this.request(35, request, this);
    }

    @Override
    public void stopRequestQueue() {
        //取消队列里所有请求
        this.cancelAllSign();
        // Clearing the listener stops late callbacks from reaching a presenter that has released
        // its view.
        this.onQuickPolicyListener = null;
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        //成功回调
        String result = response.get();
        try {
            //解析JSON
            JSONObject jsonObject = JSON.parseObject(result);
            // The base onNext receives every parsed response, whatever its code flag.
            onNext(what, response);
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String data = jsonObject.getString("data");
                //通过what判断requestCode
                if (what == 23 || what == 35) {
                    MyPolicyListBean myPolicyListBean = JSON.parseObject(data, MyPolicyListBean.class);
                    // A "data" field that parses to null sends onComplete instead of onNext, and
                    // onFinish later sends onComplete for the same what as well.
                    if (EmptyUtils.isNotEmpty(myPolicyListBean)) {
                        if (EmptyUtils.isNotEmpty(onQuickPolicyListener)) {
                            onQuickPolicyListener.onNext(what, myPolicyListBean);
                        }
                    } else {
                        if (EmptyUtils.isNotEmpty(onQuickPolicyListener)) {
                            onQuickPolicyListener.onComplete(what);
                        }
                    }
                }
            } else {
                //code不等于true回调
                onNextFalse(what, response);
                //回调接口
                if (EmptyUtils.isNotEmpty(onQuickPolicyListener)) {
                    // A false or missing code reaches the listener as an error carrying the raw
                    // response.
                    onQuickPolicyListener.onError(what, response);
                }
            }
        } catch (Exception e) {
            //解析异常回调
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        //错误回调
        onError(what, response);
        // Network failures are reported to both the base model and the listener.
        if (EmptyUtils.isNotEmpty(onQuickPolicyListener)) {
            onQuickPolicyListener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        //结束回调
        onComplete(what);
        // onFinish runs after success or failure, so the listener gets onComplete for every
        // request that is not cancelled first.
        if (EmptyUtils.isNotEmpty(onQuickPolicyListener)) {
            onQuickPolicyListener.onComplete(what);
        }
    }
}
