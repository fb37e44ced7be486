/*
 * Loads a single customer order by POSTing its orderId to URL_ADDED_CUSTOMER_ORDER_DETAIL and
 * hands the parsed CustomerOrderBean to one OnCustomerOrderDetailListener. The listener is kept in
 * a field that each getDetailData call overwrites and stopRequestQueue clears. NoHttp callbacks
 * drive the result: onSucceed inspects the JSON envelope's code, onFailed reports transport
 * errors, and onFinish closes with onComplete.
 */
package com.sydetor.huijubao.ui.mvp.customerorderdetail.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.ui.listener.OnCustomerOrderDetailListener;
import com.sydetor.huijubao.ui.mvp.customerorderdetail.model.CustomerOrderDetailModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class CustomerOrderDetailModelImpl extends BaseCommonModelImpl implements
        CustomerOrderDetailModel, OnResponseListener<String> {

    /**
     * Null before the first request and after stopRequestQueue; each callback checks it before
     * use.
     */
    private OnCustomerOrderDetailListener detailListener;

    public CustomerOrderDetailModelImpl() {
        initModelImpl();
    }

    @Override
    public void getDetailData(int what, String orderId, OnCustomerOrderDetailListener detailListener) {
        this.detailListener = detailListener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_CUSTOMER_ORDER_DETAIL, RequestMethod.POST);
        // orderId is added as given, without an emptiness check.
        request.add("orderId", orderId);
        // Tagged 22 whatever the what argument is; 22 is the only case onSucceed handles.
        request(22, request, this);
    }

    @Override
    public void stopRequestQueue() {
        // Cancels through the base class, then clears the listener so responses arriving later are
        // not forwarded.
        cancelAllSign();
        detailListener = null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String responseJson = response.get();
        try {
            JSONObject responseJo = JSON.parseObject(responseJson);
            // The base hook sees every parsed response before code is checked.
            onNext(what, response);
            Boolean code = responseJo.getBoolean("code");
            // code must be present and true; null or false goes to onNextFalse and then the
            // listener's onError.
            if (null != code && code) {
                String jsonData = responseJo.getString("data");
                switch (what) {
                    case 22:
                        CustomerOrderBean bean = JSON.parseObject(jsonData, CustomerOrderBean.class);
                        // If parsing yields null, the listener gets onComplete instead of onNext.
                        if (EmptyUtils.isNotEmpty(bean)) {
                            if (EmptyUtils.isNotEmpty(detailListener)) {
                                detailListener.onNext(what, bean);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(detailListener)) {
                                detailListener.onComplete(what);
                            }
                        }
                        break;
                }
            } else {//失败
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(detailListener)) {
                    detailListener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Parse failures reach only the base onError; the listener still gets onComplete from
            // onFinish.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(detailListener)) {
            detailListener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // Runs after onSucceed or onFailed, so onComplete can follow onNext, onError, or an
        // earlier onComplete.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(detailListener)) {
            detailListener.onComplete(what);
        }
    }
}
