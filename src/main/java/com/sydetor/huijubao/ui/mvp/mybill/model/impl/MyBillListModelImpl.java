/*
 * Fetches one page of the bill list over HTTP GET and relays the outcome both to the inherited
 * base model hooks and to the listener passed into getData. getData stores that listener, builds
 * the query and enqueues it with request code 51. NoHttp then calls onSucceed or onFailed,
 * followed by onFinish. Because the listener is a single field, a newer getData call sends the
 * callbacks of any request still pending to the newer listener.
 */
package com.sydetor.huijubao.ui.mvp.mybill.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.MyBillListBean;
import com.sydetor.huijubao.ui.listener.OnBillListListener;
import com.sydetor.huijubao.ui.mvp.mybill.model.MyBillListModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class MyBillListModelImpl extends BaseCommonModelImpl implements MyBillListModel, OnResponseListener<String> {
    /**
     * Set by each getData call and cleared by stopRequestQueue; every callback checks it for null
     * before using it.
     */
    private OnBillListListener listListener;
    private Object object = new Object();

    public MyBillListModelImpl() {
        initModelImpl();
    }

    @Override
    public void getData(int chatImgId, String color, int pageIndex, int pageSize, OnBillListListener listListener) {
        this.listListener = listListener;
        Request request = NoHttp.createStringRequest(Constants.URL_ADDED_MY_BILL_LIST, RequestMethod.GET);
        // billType is sent only when color is non-empty; otherwise only the paging parameters go
        // out.
        if (EmptyUtils.isNotEmpty(color)) {

            request.add("billType", color)
                    .add("pageIndex", pageIndex)
                    .add("pageSize", pageSize);
        } else {
            request.add("pageIndex", pageIndex)
                    .add("pageSize", pageSize);
        }
        // 51 is the request code handed back as what in every callback below.
        request(51, request, this);
    }

    @Override
    public void stopRequestQueue() {
        // Cancels all queued requests rather than those under one sign, then drops the listener so
        // late callbacks reach only the base hooks.
        cancelAllSign();
        listListener = null;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String data = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            onNext(what, response);
            // Only an explicit true code counts as success; false or a missing field goes to the
            // else branch.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String dataBean = jsonObject.getString("data");
                MyBillListBean bean = JSON.parseObject(dataBean, MyBillListBean.class);
                // A data field that parses to null ends the call through onComplete instead of
                // onNext, so the listener receives no page.
                if (EmptyUtils.isNotEmpty(bean)) {
                    if (EmptyUtils.isNotEmpty(listListener)) {
                        listListener.onNext(what, bean);
                    }
                } else {
                    if (EmptyUtils.isNotEmpty(listListener)) {
                        listListener.onComplete(what);
                    }
                }
            } else {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // JSON parse errors reach only the base hook; the listener gets no onError for them,
            // though onFinish still sends it onComplete.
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
    public void onStart(int what) {

    }

    @Override
    public void onFinish(int what) {
        // Runs after success or failure, so the listener receives onComplete for each finished
        // request, even after onNext or onError.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listListener)) {
            listListener.onComplete(what);
        }
    }
}
