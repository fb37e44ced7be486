/*
 * Sends the two insurance purchase HTTP requests through NoHttp and routes each response back to
 * the listener the caller supplied. Each request method stores its listener in a field, then
 * queues a request with this object as the response listener. onSucceed parses the JSON, checks
 * the boolean "code" flag and dispatches on the what value. onFailed and onFinish pass the outcome
 * to whichever listeners are set. The inherited onNext, onNextFalse, onError and onComplete hooks
 * run before the listener calls. stopRequestQueue cancels queued requests and drops both
 * listeners, so later callbacks reach no listener.
 */
package com.sydetor.huijubao.ui.mvp.insurebuy.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.CitySelectBean;
import com.sydetor.huijubao.ui.listener.OnInsureBuyCityListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.insurebuy.model.InsureBuyModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

public class InsureBuyModelImpl extends BaseCommonModelImpl implements InsureBuyModel, OnResponseListener<String> {
    /**
     * Set by getProvinceCity and kept until stopRequestQueue; a later call replaces the earlier
     * listener, and the simple-data listener field works the same way.
     */
    private OnInsureBuyCityListener cityListener;
    private OnSimpleDataListener simpleListener;

    public InsureBuyModelImpl() {
        // Base-class setup, run once per instance before any request is queued through request().
        initModelImpl();
    }


    @Override
    public void getProvinceCity(int requestWhat, int productId, String productType, String parentCode, OnInsureBuyCityListener cityListener) {
        this.cityListener = cityListener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_GET_PROVIENCE_CITY, RequestMethod.GET);
        // parentCode is left out when it is null or empty, while productId and productType are
        // always sent.
        if(EmptyUtils.isNotEmpty(parentCode))
            request.add("parentCode", parentCode);
        request.add("productId", productId);
        request.add("productType", productType);
        // The caller's requestWhat is the value onSucceed switches on, and only 37 and 38 are
        // handled as city lists.
        request(requestWhat, request, this);
    }

    @Override
    public void modifyinsuranceinfo(int requestWhat, Map<String, String> paramsMap, String orderId, OnSimpleDataListener simpleListener) {
        this.simpleListener = simpleListener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_MODIFY_INSURANCE_INFO, RequestMethod.POST);
        // The body is the params map serialized by fastjson, for example {"name":"x"}, so the JSON
        // content type goes with it; orderId is added separately and only when it is not empty.
        request.getHeaders().set("Content-Type", "application/json");
        request.setDefineRequestBodyForJson(JSON.toJSONString(paramsMap));
        if(EmptyUtils.isNotEmpty(orderId))
            request.add("orderId", orderId);
        // The what value is fixed at 39 instead of requestWhat, which makes onSucceed take the
        // case 39 branch that reads the info field.
        request(39, request, this);
    }

    @Override
    public void stopRequestQueue() {
        // Cancels the requests this model queued, then clears both listeners so that callbacks
        // arriving afterwards touch neither.
        cancelAllSign();
        this.cityListener = null;
        this.simpleListener = null;
    }

    @Override
    public void onStart(int what) {

    }


    @Override
    public void onSucceed(int what, Response<String> response) {
        String json = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // The base onNext hook runs for every response that parses, before the code flag is
            // checked.
            onNext(what, response);
            // A missing or false code counts as failure; the null check is needed because
            // getBoolean returns null for an absent key, and unboxing that null would throw.
            if(jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String object;
                switch (what) {
                    case 37:
                    case 38:
                        List<CitySelectBean> list = JSON.parseArray(jsonObject.getString("data"), CitySelectBean.class);
                        // An empty or missing data array is reported through onComplete instead of
                        // onNext, so the listener receives no list.
                        if(EmptyUtils.isNotEmpty(list)) {
                            if(EmptyUtils.isNotEmpty(cityListener)) {
                                cityListener.onNext(what, list);
                            }
                        } else {
                            if(EmptyUtils.isNotEmpty(cityListener)) {
                                cityListener.onComplete(what);
                            }
                        }
                        break;
                    case 39:
                        // Only the info string is passed on for this request; data is not read.
                        object = jsonObject.getString("info");
                        if(EmptyUtils.isNotEmpty(simpleListener)) {
                            simpleListener.onNext(what, object);
                        }
                        break;
                }
            } else {
                // On a false code, each stored listener that is set gets onError, whichever
                // request produced the response.
                onNextFalse(what, response);
                if(EmptyUtils.isNotEmpty(cityListener)) {
                    cityListener.onError(what, response);
                }
                if(EmptyUtils.isNotEmpty(simpleListener)) {
                    simpleListener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Parse failures and exceptions thrown by the listener calls above go only to the
            // inherited onError hook, not to the listeners' onError.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Transport failures go to the base hook first, then to every listener that is currently
        // set.
        onError(what, response);
        if(EmptyUtils.isNotEmpty(cityListener)) {
            cityListener.onError(what, response);
        }
        if(EmptyUtils.isNotEmpty(simpleListener)) {
            simpleListener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // Runs at the end of each request, after onSucceed or onFailed, so each listener that is
        // set also gets onComplete after an onError.
        onComplete(what);
        if(EmptyUtils.isNotEmpty(cityListener)) {
            cityListener.onComplete(what);
        }
        if(EmptyUtils.isNotEmpty(simpleListener)) {
            simpleListener.onComplete(what);
        }
    }
}
