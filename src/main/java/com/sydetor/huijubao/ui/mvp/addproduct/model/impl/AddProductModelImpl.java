/*
 * Sends the product-adding screen's two network requests through NoHttp and turns the JSON replies
 * into listener callbacks. Each public method stores its listener and builds a GET request. It
 * then queues the request with a fixed id: 8 for the product list and 5 for the save. That id
 * routes the reply in onSucceed. The listeners live in shared fields until stopRequestQueue clears
 * them, so success, failure and finish callbacks reach whichever listeners are still set.
 */
package com.sydetor.huijubao.ui.mvp.addproduct.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.addproduct.model.AddProductModel;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class AddProductModelImpl extends BaseCommonModelImpl implements AddProductModel, OnResponseListener<String> {
    /**
     * Set by getProductList and kept for every later reply, including replies to save requests.
     */
    private OnMainHomeListListener mainHomeListListener;
    /**
     * Set by addProduct and, like the list listener, notified on any request's failure or finish.
     */
    private OnSimpleDataListener simpleDataListener;

    public AddProductModelImpl() {
        initModelImpl();
    }

    /**
     * 可导入客户产品
     *
     * @param requestType
     */
    @Override
    public void getProductList(int requestType, String phoneNum, OnMainHomeListListener listener) {
        mainHomeListListener = listener;
        // The requestType argument is not used. The request is queued as id 8, so listeners
        // receive 8 as their request type.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_USER_PRODUCT_LIST_NEW, RequestMethod.GET);
        request.add("toUserId", phoneNum);
        request(8, request, this);
    }

    /**
     * 产品保存
     *
     * @param requestType
     * @param phoneNum
     * @param beanList
     */
    @Override
    public void addProduct(int requestType, String phoneNum, List<MainProcNewBean> beanList, OnSimpleDataListener simpleDataLisrener) {
        // beanList must not be null, because its size is read below. An empty list sends an empty
        // procList.
        this.simpleDataListener = simpleDataLisrener;
        //格式化参数信息
        String procList = "";
        for (int i = 0; i < beanList.size(); i++) {
            MainProcNewBean procBean = beanList.get(i);
            double rate = 0.0;//产品费率
            // Single products report their insurance rate, and every other type reports the market
            // rate.
            if ("SINGLE_PRODUCT_TYPE".equals(procBean.getProductType())) {
                rate = procBean.getInsuranceRate();
            } else {
                rate = procBean.getMarketRate();
            }
            // Each bean adds "id,type,rate,minFee;". For example, a SINGLE_PRODUCT_TYPE bean with
            // insurance rate 0.5 contributes "<id>,SINGLE_PRODUCT_TYPE,0.5,<minFee>;". The
            // trailing semicolon is kept after the last entry.
            procList = procList + procBean.getProductId() + "," + procBean.getProductType() + ","
                    + rate + "," + procBean.getMinInsuranceFee() + ";";
        }
        LogUtil.e("---------------------", procList);
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_PRODUCT_LIST_ADD, RequestMethod.GET);
        request.add("toUserId", phoneNum).add("procList", procList);
        // Queued as id 5, which onSucceed uses to show and forward the reply's info text.
        request(5, request, this);
    }

    @Override
    public void stopRequestQueue() {
        // Cancels pending requests and then drops both listeners, so replies that still arrive
        // find no listener to notify.
        this.cancelAllSign();
        mainHomeListListener = null;
        simpleDataListener = null;
    }

    /**
     * Callback while the request was succeed.
     *
     * @param what     The what you set when you add to queue.
     * @param response Server's response.
     */
    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        try {
            // A body that isn't a JSON object makes the code below throw, and the catch then
            // routes it to the base onError.
            JSONObject jsonObject = JSON.parseObject(result);
            //解析响应状态
            onNext(what, response);
            // Only a boolean code of true counts as success. A missing code falls to the error
            // branch.
            if (jsonObject.getBoolean("code") != null &&
                    jsonObject.getBoolean("code")) {//请求成功
                String dataStr = jsonObject.getString("data");
                switch (what) {
                    case 8:
                        // The data field is parsed as a list of product beans.
                        List<MainProcNewBean> list8 = JSON.parseArray(jsonObject.getString("data"), MainProcNewBean.class);
                        // An empty or missing list produces onComplete here, so the list listener
                        // is completed again later by onFinish.
                        if (EmptyUtils.isNotEmpty(list8)) {
                            if (EmptyUtils.isNotEmpty(mainHomeListListener)) {
                                mainHomeListListener.onNext(what, list8);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(mainHomeListListener)) {
                                mainHomeListListener.onComplete(what);
                            }
                        }

                        break;
                    case 5:
                        // The server's info message is both shown as a toast and handed to the
                        // listener as the result string.
                        MyToast.show(jsonObject.getString("info"));
                        if (EmptyUtils.isNotEmpty(simpleDataListener)) {
                            simpleDataListener.onNext(what, jsonObject.getString("info"));
                        }
                        break;
                }
            } else {
                // A negative code notifies both listeners that are currently set, whichever
                // request produced the reply.
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(mainHomeListListener)) {
                    mainHomeListListener.onError(what, response);
                }
                if (EmptyUtils.isNotEmpty(simpleDataListener)) {
                    simpleDataListener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Parsing or dispatch exceptions reach only the base class. No listener's onError runs
            // for them.
            onError(what, e);
        }
    }

    /**
     * Callback when request failed.
     *
     * @param what     The what you set when you add to queue.
     * @param response Server's response.
     */
    @Override
    public void onFailed(int what, Response<String> response) {
        // Transport failures go to the base class first and then to each listener that is still
        // set.
        onError(what, response);
        if (EmptyUtils.isNotEmpty(mainHomeListListener)) {
            mainHomeListListener.onError(what, response);
        }
        if (EmptyUtils.isNotEmpty(simpleDataListener)) {
            simpleDataListener.onError(what, response);
        }
    }

    @Override
    public void onStart(int i) {

    }

    @Override
    public void onFinish(int i) {
        // NoHttp calls this when a request ends. Each listener still set gets onComplete after its
        // onNext or onError.
        onComplete(i);
        if (EmptyUtils.isNotEmpty(mainHomeListListener)) {
            mainHomeListListener.onComplete(i);
        }
        if (EmptyUtils.isNotEmpty(simpleDataListener)) {
            simpleDataListener.onComplete(i);
        }
    }
}
