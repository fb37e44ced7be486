/*
 * Sends four customer-related HTTP requests and turns each JSON reply into a call on one of two
 * listeners. Each public method stores its listener in a field, builds a NoHttp request and queues
 * it under a fixed request id: 4 for the product list, 5 for adding products, 86 for modifying and
 * 3 for adding a customer. onSucceed switches on that id to decide how to read "data" or "info".
 * Failures and completion go to both listeners whenever they are set. The listener fields are
 * shared, so a later call replaces the listener of an earlier request that is still running.
 */
package com.sydetor.huijubao.ui.mvp.addcustomer.model.impl;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.addcustomer.model.AddCustomerModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class AddCustomerModelImpl extends BaseCommonModelImpl implements AddCustomerModel, OnResponseListener<String> {

    /**
     * Only getProductList sets this field, but while it is set, onFailed, onFinish and failed
     * codes notify it for any request id.
     */
    private OnMainHomeListListener listListener;
    /**
     * Shared by requests 5, 86 and 3, and each of those calls overwrites it.
     */
    private OnSimpleDataListener simpleListener;

    public AddCustomerModelImpl() {
        initModelImpl();
    }

    @Override
    public void getProductList(int what, OnMainHomeListListener listener) {
        this.listListener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_USER_PRODUCT_LIST, RequestMethod.GET);
        request(4, request, this);
    }

    @Override
    public void addCustomerProduct(int what, String toUserId, List<MainProcNewBean> mProcNewBeen, OnSimpleDataListener mSimpleListener) {
        this.simpleListener = mSimpleListener;
        // The product list is flattened into one semicolon-separated string; see getProcString.
        String procString = getProcString(mProcNewBeen);
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_PRODUCT_LIST_ADD, RequestMethod.GET);
        request.add("toUserId", toUserId);
        request.add("procList", procString);
        request(5, request, this);
    }

    @Override
    public void modifyCustomerInfo(int what, List<MainProcNewBean> mProcNewBeen, OnSimpleDataListener listener) {
        this.simpleListener = listener;
        String procString = getProcString(mProcNewBeen);
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_MODIFY_USER_INFO, RequestMethod.GET);
        request.add("procList", procString);
        request(86, request, this);
    }

    @Override
    public void addCustomerInfo(int what, String mainId, String userName, String mobile, String companyName, OnSimpleDataListener mSimpleListener) {
        this.simpleListener = mSimpleListener;
        // This is the only POST request; the other three use GET with query parameters.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_ADD_USER_INFO, RequestMethod.POST);
        request.add("userType", mainId);
        request.add("userName", userName);
        request.add("mobile", mobile);
        request.add("companyName", companyName);
        request(3, request, this);
    }


    @Override
    public void stopRequestQueue() {
        // Cancels every queued request and drops both listeners, so late callbacks reach only the
        // base class.
        cancelAllSign();
        listListener = null;
        simpleListener = null;
    }

    @NonNull
    private String getProcString(List<MainProcNewBean> mProcNewBeen) {
        String procString = "";
        for (int j = 0; j < mProcNewBeen.size(); j++) {
            MainProcNewBean data = mProcNewBeen.get(j);
            String productType = data.getProductType();
            double account;
            //非组合
            if ("SINGLE_PRODUCT_TYPE".equals(productType)) {
                account = data.getInsuranceRate();
            } else {
                account = data.getMarketRate();
            }
            procString += data.getProductId() + "," + data.getProductType() + "," + account + "," + data.getMinInsuranceFee() + ";";
        }
        return procString;
    }


    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String json = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // The base class is told of every reply that parses, before the code is checked.
            super.onNext(what, response);
            // A missing or false "code" is treated as failure and goes to the else branch.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String data = jsonObject.getString("data");
                switch (what) {
                    // When the list is missing or empty, onComplete is called instead of onNext;
                    // onFinish then calls onComplete on the same listener again.
                    case 4://获取默认产品
                        List<MainProcNewBean> mBeans = JSON.parseArray(jsonObject.getString("data"), MainProcNewBean.class);
                        if (EmptyUtils.isNotEmpty(mBeans)) {
                            if (EmptyUtils.isNotEmpty(listListener)) {
                                listListener.onNext(what, mBeans);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(listListener)) {
                                listListener.onComplete(what);
                            }
                        }
                        break;
                    case 5:
                        if (EmptyUtils.isNotEmpty(jsonObject)) {
                            if (EmptyUtils.isNotEmpty(simpleListener)) {
                                // The server's "info" text is passed on as the result of adding
                                // products.
                                simpleListener.onNext(what, jsonObject.getString("info"));
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(simpleListener)) {
                                simpleListener.onComplete(what);
                            }
                        }
                        break;
                    case 3:
                        // The numeric "data" value is passed on as text, e.g. 1024 becomes "1024".
                        // A missing value fails when unboxed and lands in the catch block, which
                        // reaches only the base class.
                        long data1 = jsonObject.getLong("data");
                        if (EmptyUtils.isNotEmpty(simpleListener)) {
                            simpleListener.onNext(what, data1 + "");
                        }
                        break;
                    case 86:
                        if (EmptyUtils.isNotEmpty(simpleListener)) {
                            // The modify request reports only the server's "info" text.
                            simpleListener.onNext(what, jsonObject.getString("info"));
                        }
                        break;
                }
            } else {
                // Both listeners are notified when set, whichever request failed, because the
                // reply does not say which listener owns it.
                super.onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onError(what, response);
                }
                if (EmptyUtils.isNotEmpty(simpleListener)) {
                    simpleListener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a mapping failure reaches only the base class, not the listeners.
            super.onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        super.onError(what, response);
        if (EmptyUtils.isNotEmpty(listListener)) {
            listListener.onError(what, response);
        }
        if (EmptyUtils.isNotEmpty(simpleListener)) {
            simpleListener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // This runs after success and after failure, so every listener still set gets onComplete
        // once from here.
        super.onComplete(what);
        if (EmptyUtils.isNotEmpty(listListener)) {
            listListener.onComplete(what);
        }
        if (EmptyUtils.isNotEmpty(simpleListener)) {
            simpleListener.onComplete(what);
        }
    }
}
