/*
 * Fetches version data over a GET request and forwards the parsed result to one
 * OnVersionUpdateListener. getVersionData stores the listener, builds the request and queues it
 * with this object as the response handler. NoHttp then calls onSucceed or onFailed, followed by
 * onFinish. stopRequestQueue cancels the queued requests and drops the listener, so callbacks that
 * arrive later reach no one.
 */
package com.sydetor.huijubao.ui.mvp.versionupdate.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.entity.VersionUpdateBean;
import com.sydetor.huijubao.ui.listener.OnVersionUpdateListener;
import com.sydetor.huijubao.ui.mvp.versionupdate.model.VersionUpdateModel;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class VersionUpdateModelImpl extends BaseCommonModelImpl implements VersionUpdateModel, OnResponseListener<String> {

    private Object object = new Object();

    /**
     * Shared between getVersionData and the callbacks; each callback checks it for null before
     * use.
     */
    private OnVersionUpdateListener listener;

    public VersionUpdateModelImpl() {
        initModelImpl();
    }

    @Override
    public void getVersionData(int requestCode, final OnVersionUpdateListener listener) {
        this.listener = listener;
        Request<String> requestJson = NoHttp.createStringRequest(Constants.URL_ADDED_GET_VERSION_UPDATE, RequestMethod.GET);
        //请求参数
        requestJson.add("moduleType", 1);
        requestJson.add("versionCode", AppDataService.getInstance().getVersionCode());

        // The caller's requestCode is not passed on here; the literal 104 is queued, and that
        // value is what the callbacks receive.
        request(104, requestJson, this);
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        // Every callback null-checks the listener, so clearing it here silences any response that
        // arrives after stopping.
        listener = null;
    }

    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onSucceed(int requestCode, Response<String> response) {
        String string = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(string);
            // Runs for every body that parses, before the code check decides between success and
            // error.
            onNext(requestCode, response);

            // Success needs "code" present and true; a missing or false "code" takes the onError
            // branch.
            if (jsonObject.getBoolean("code") != null &&
                    jsonObject.getBoolean("code")) {

                // Only the "data" member is mapped to VersionUpdateBean; the outer envelope is
                // discarded.
                VersionUpdateBean bean = JSON.parseObject(jsonObject.getString("data"),
                        VersionUpdateBean.class);
                if (EmptyUtils.isNotEmpty(listener))
                    listener.onNext(requestCode, bean);

            } else {
                LogUtil.e("--------response", response.toString());
                if (EmptyUtils.isNotEmpty(listener))
                    listener.onError(requestCode, response);
            }
        } catch (Exception e) {
            // Exceptions from parsing or mapping are only logged, so the listener gets neither
            // onNext nor onError for this response.
            Logger.e("---错误---：" + e.getMessage());
        }
    }

    @Override
    public void onFailed(int requestCode, Response<String> response) {
        LogUtil.e("--------response", response.toString());
        if (EmptyUtils.isNotEmpty(listener))
            listener.onError(requestCode, response);
    }

    @Override
    public void onFinish(int requestCode) {
        if (EmptyUtils.isNotEmpty(listener))
            listener.onComplete(requestCode);
    }
}
