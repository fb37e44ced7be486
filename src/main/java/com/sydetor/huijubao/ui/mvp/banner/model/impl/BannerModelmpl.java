/*
 * Fetches banner entries with a GET request and turns the JSON reply into a list of BannerBean for
 * an OnBannerListListener. getBanner stores the listener and queues the request through the base
 * class. NoHttp then calls onSucceed or onFailed and finally onFinish, and each of these reports
 * to the base class before the listener. stopRequestQueue cancels requests and drops the listener,
 * so later callbacks reach only the base class.
 */
package com.sydetor.huijubao.ui.mvp.banner.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.BannerBean;
import com.sydetor.huijubao.ui.listener.OnBannerListListener;
import com.sydetor.huijubao.ui.mvp.banner.model.BannerModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class BannerModelmpl extends BaseCommonModelImpl implements BannerModel, OnResponseListener<String> {

    /**
     * Set by each getBanner call, so only the latest caller is notified; it is null before the
     * first call and after stopRequestQueue, and every callback checks for that.
     */
    private OnBannerListListener listener;

    public BannerModelmpl() {
        super();

        initModelImpl();
    }

    @Override
    public void getBanner(int what, String sessionId, String businessType, OnBannerListListener listener) {
        this.listener = listener;

        Request<String> name = NoHttp.createStringRequest(Constants.URL_ADDED_GET_BANNER_NOAPI, RequestMethod.GET);
        name.add("moduleType", sessionId);

        // The request is always tagged 275, which onSucceed checks for
        request(275, name, this);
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
                String data = object.getString("data");
                if (what == 275) {
                    List<BannerBean> datas = JSON.parseArray(data, BannerBean.class);

                    if (EmptyUtils.isNotEmpty(listener)) {
                        listener.onNext(what, datas);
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
