/*
 * Sends three GET requests through NoHttp and turns each JSON reply into listener callbacks. The
 * caller's what is never used. Each request is tagged with a fixed code instead: 4 for the product
 * list, 6 for a rate update and 7 for a removal. onSucceed, onFailed and onFinish branch on that
 * code. One list listener and one data listener are kept in fields, so a later call of the same
 * kind replaces the listener an earlier one set. stopRequestQueue calls cancelAllSign and clears
 * both listeners, and every callback checks its listener for emptiness first.
 */
package com.sydetor.huijubao.ui.mvp.customerinfoconfig.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.customerinfoconfig.model.CustomerInfoConfigModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfoConfigModelImpl extends BaseCommonModelImpl implements CustomerInfoConfigModel, OnResponseListener<String> {
    /**
     * Set by updateRate and removeProduct, which share it; replies tagged 6 and 7 report here.
     */
    private OnSimpleDataListener dataListener;
    /**
     * Set by getUserProductList; only replies tagged 4 report here, apart from onFinish, which
     * tells both listeners.
     */
    private OnMainHomeListListener listListener;
    /**
     * Each list response replaces it with a fresh list, so results never build up.
     */
    private List<MainProcNewBean> listData=new ArrayList<>();
    public CustomerInfoConfigModelImpl() {
        // Calls the base class's initModelImpl once, at construction, before any request method
        // can run.
        initModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        listListener = null;
        dataListener = null;
    }

    @Override
    public void getUserProductList(int what, int userId, OnMainHomeListListener listener) {
        this.listListener = listener;
        // Drops the previous list as soon as a new list request is made, not only when its reply
        // arrives.
        listData = new ArrayList<>();
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_USER_PRODUCT_LIST, RequestMethod.GET);
        request.add("userId", userId);
        // Code 4 is what onSucceed matches to parse the data array into product beans.
        request(4, request, this);
    }

    @Override
    public void updateRate(int what, int userId, int productId, String productType, double minInsuranceFee, double insuranceRate, OnSimpleDataListener listener) {
        this.dataListener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_UPDATE_USER_PRODUCT_RATE, RequestMethod.GET);
        // With a GET request these parameters travel in the URL query.
        request.add("userId", userId).add("productId",productId).add("productType",productType).add("minInsuranceFee",minInsuranceFee)
                .add("insuranceRate",insuranceRate);
        // Code 6 routes the reply's info text to the data listener.
        request(6, request, this);
    }

    @Override
    public void removeProduct(int what, int userId, int productId, String productType, OnSimpleDataListener listener) {
        this.dataListener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_DELETE_USER_PRODUCT, RequestMethod.GET);
        request.add("userId", userId).add("productId",productId).add("productType",productType);
        // Code 7 routes the reply the same way as an update.
        request(7, request, this);
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> responseStringRequest) {
        String json = responseStringRequest.get();
        try {
            // Malformed JSON, or any exception further down, lands in the catch.
            JSONObject jsonObject = JSON.parseObject(json);
            // The base class's onNext sees every reply that parses, whether code is true or false.
            onNext(what, responseStringRequest);
            // A code that is missing or false counts as failure. For example,
            // {"code":true,"data":[]} takes this branch, while {"info":"x"} goes to the else
            // branch.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                Object data = jsonObject.getString("data");
                switch (what) {
                    case 4:
                        List<MainProcNewBean> list = new ArrayList<>();
                        // Each element is turned back into text with toString and parsed as a
                        // MainProcNewBean; any parse error ends in the catch.
                        for (Object key : jsonObject.getJSONArray("data")) {
                            list.add(JSON.parseObject(key.toString(), MainProcNewBean.class));
                        }
                        listData = list;
                        // An empty array sends onComplete instead of onNext, so the list listener
                        // is never handed an empty list; data [] gives onComplete(4).
                        if (EmptyUtils.isNotEmpty(listData)) {
                            if (EmptyUtils.isNotEmpty(listListener))
                                listListener.onNext(what, listData);
                        } else {
                            if (EmptyUtils.isNotEmpty(listListener))
                                listListener.onComplete(what);
                        }
                        break;
                    case 6:
                        // Updates and removals both hand the reply's info text to the data
                        // listener.
                        if (EmptyUtils.isNotEmpty(dataListener))
                            dataListener.onNext(what, jsonObject.getString("info"));
                        break;
                    case 7:
                        if (EmptyUtils.isNotEmpty(dataListener))
                            dataListener.onNext(what, jsonObject.getString("info"));
                        break;
                    default:
                        break;
                }
            } else {
                // On a false code only the listener of the call that failed gets the error.
                onNextFalse(what, responseStringRequest);
                if (what == 4 && EmptyUtils.isNotEmpty(listListener))
                    listListener.onError(what, responseStringRequest);
                if (what != 4 && EmptyUtils.isNotEmpty(dataListener))
                    dataListener.onError(what, responseStringRequest);
            }
        } catch (Exception e) {
            // Only the base class hears of a parse error; neither listener gets onError, though
            // onFinish still sends them onComplete.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> responseStringRequest) {
        // Only the listener of the failed call is told, as for a false code.
        onError(what, responseStringRequest);
        if (what == 4 && EmptyUtils.isNotEmpty(listListener))
            listListener.onError(what, responseStringRequest);
        if (what != 4 && EmptyUtils.isNotEmpty(dataListener))
            dataListener.onError(what, responseStringRequest);
    }

    @Override
    public void onFinish(int what) {
        // Each finished request, whatever its code, sends onComplete to both listeners that are
        // set. For example, after a list request and then an update, the update's finish also
        // calls listListener.onComplete(6).
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listListener))
            listListener.onComplete(what);
        if (EmptyUtils.isNotEmpty(dataListener))
            dataListener.onComplete(what);
    }
}
