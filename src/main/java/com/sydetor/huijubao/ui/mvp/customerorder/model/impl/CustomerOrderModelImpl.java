/*
 * Fetches a paged customer order list by POSTing to URL_ADDED_CUSTOMER_ORDER_FIND, either plainly
 * or with optional filters, and passes the parsed CustomerOrderListBean to a single
 * OnCustomerOrderListListener. Each request stores the caller's listener in one shared field, so a
 * later call replaces the listener for any response still pending. NoHttp drives the response
 * side: onSucceed parses the JSON envelope and picks onNext, onComplete or onError, onFailed
 * reports onError, and onFinish then forwards onComplete. stopRequestQueue cancels queued requests
 * and drops the listener, so later callbacks reach nobody.
 */
package com.sydetor.huijubao.ui.mvp.customerorder.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.CustomerOrderListBean;
import com.sydetor.huijubao.ui.listener.OnCustomerOrderListListener;
import com.sydetor.huijubao.ui.mvp.customerorder.model.CustomerOrderModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class CustomerOrderModelImpl extends BaseCommonModelImpl implements
        CustomerOrderModel, OnResponseListener<String> {

    /**
     * Set by each getData or getDataFilter call and cleared by stopRequestQueue; every callback
     * checks it for null before use.
     */
    private OnCustomerOrderListListener listListener;

    public CustomerOrderModelImpl() {
        // Runs the base-class setup once per instance, before any request is sent.
        initModelImpl();
    }

    /**
     * Sends only pageIndex and pageSize, and tags the request 21 rather than the caller's what; 21
     * is a value onSucceed's switch handles for this list.
     */
    @Override
    public void getData(int what, int pageIndex, int pageSize, OnCustomerOrderListListener listListener) {
        this.listListener = listListener;
        Request<String> request = NoHttp.
                createStringRequest(Constants.URL_ADDED_CUSTOMER_ORDER_FIND, RequestMethod.POST);
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);
        request(21, request, this);
    }

    /**
     * A filter is sent only when its gate argument is not null and not zero-length. For status,
     * orderFrom and insurerName the value sent is a different argument: status "Paid" with statusV
     * "2" sends status=2, and any non-empty insurerName sends insurerId. Paging fields are sent
     * every time, and the request is tagged 34.
     */
    @Override
    public void getDataFilter(int what, int pageIndex, int pageSize, String startDate,
                              String endDate, String status, String statusV, String orderFrom, String orderFromV,
                              String productName, String insurerName, int insurerId, OnCustomerOrderListListener customerOrderListListener) {
        this.listListener = customerOrderListListener;
        Request<String> request = NoHttp.
                createStringRequest(Constants.URL_ADDED_CUSTOMER_ORDER_FIND, RequestMethod.POST);
        if (EmptyUtils.isNotEmpty(startDate)) {
            request.add("startDate", startDate);
        }
        if (EmptyUtils.isNotEmpty(endDate)) {
            request.add("endDate", endDate);
        }
        if (EmptyUtils.isNotEmpty(status)) {
            request.add("status", statusV);
        }
        if (EmptyUtils.isNotEmpty(orderFrom)) {
            request.add("orderFrom", orderFromV);
        }
        if (EmptyUtils.isNotEmpty(productName)) {
            request.add("productName", productName);
        }
        if (EmptyUtils.isNotEmpty(insurerName)) {
            request.add("insurerId", insurerId);
        }
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);
        request(34, request, this);
    }

    @Override
    public void stopRequestQueue() {
        // Cancels first, then clears the listener so any callback that still arrives skips the
        // listener calls.
        cancelAllSign();
        listListener = null;
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String responseJson = response.get();
        try {
            // response.get() is the body text; fastjson turns it into an envelope with a Boolean
            // code and a data string.
            JSONObject responseJo = JSON.parseObject(responseJson);
            // The base-class hook gets the raw response before code is checked, for success and
            // failure envelopes alike.
            onNext(what, response);
            Boolean code = responseJo.getBoolean("code");
            // A missing code counts as false and takes the failure branch.
            if (null != code && code) {
                String jsonData = responseJo.getString("data");
                // Only tags 21 and 34 are handled; any other what produces no listener call here.
                switch (what) {
                    case 21:
                    case 34://过滤
                        CustomerOrderListBean customerOrderListBean =
                                JSON.parseObject(jsonData, CustomerOrderListBean.class);
                        // If data parses to null, the listener gets onComplete instead of onNext.
                        if (EmptyUtils.isNotEmpty(customerOrderListBean)) {
                            if (EmptyUtils.isNotEmpty(listListener)) {
                                listListener.onNext(what, customerOrderListBean);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(listListener)) {
                                listListener.onComplete(what);
                            }
                        }
                        break;
                }
            } else {//失败
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Parse or listener exceptions reach only the base-class onError; the listener still
            // gets onComplete from onFinish.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // On a transport-level failure, the base hook runs first and then the listener's onError.
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listListener)) {
            listListener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // NoHttp calls onFinish after onSucceed or onFailed, so the listener's onComplete follows
        // each onNext or onError for the same what.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listListener)) {
            listListener.onComplete(what);
        }
    }
}
