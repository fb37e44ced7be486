/*
 * Sends the NP purchase submission and the linked-customer list request through NoHttp, and turns
 * each string response into listener calls. Each request method stores its listener in a field and
 * tags its request with a fixed number: 128 for the submission and 279 for the list. onSucceed and
 * onFailed use that tag to choose the result type and the listener. stopRequestQueue cancels
 * pending requests and drops both listeners, so a late callback reaches neither.
 */
package com.sydetor.huijubao.ui.mvp.insurebuynp.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.CustomerInfoListBean;
import com.sydetor.huijubao.ui.listener.OnAccountManagerListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.insurebuynp.model.InsureBuyNPModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * Holds one listener per call type; failures go to the listener of their call type, and every
 * finish is fanned out to each listener still held.
 */
public class InsureBuyNPModelImpl extends BaseCommonModelImpl implements InsureBuyNPModel, OnResponseListener<String> {

    /**
     * Receives the submission result. It is replaced on each submitInsure call and cleared by
     * stopRequestQueue, and accountListener below follows the same rule for getBelongPeople.
     */
    private OnSimpleDataListener listener;
    private OnAccountManagerListener accountListener;

    public InsureBuyNPModelImpl() {
        initModelImpl();
    }

    /**
     * The requestId argument is never used, and callbacks report 128 instead. Because the listener
     * is held in one field, a second call made before the first ends sends both results to the
     * newer listener.
     */
    @Override
    public void submitInsure(int requestId, String userId, long productId, String productType, String policyHolder, String phone, OnSimpleDataListener listener) {
        this.listener = listener;
        HashMap<String, String> bodyParams = new HashMap<>();
        // Concatenating with "" turns a null userId into the text "null" rather than leaving the
        // value null. The long productId on the next line likewise becomes text, so 42 is sent as
        // "42".
        bodyParams.put("userId", "" + userId);
        bodyParams.put("productId", "" + productId);
        bodyParams.put("productType", productType);
        bodyParams.put("policyHolder", policyHolder);
        bodyParams.put("phone", phone);
        bodyParams.put("version", AppDataService.getInstance().getVersionName());

        // The map is serialized with fastjson and sent as the raw JSON request body, not as form
        // fields.
        String jsonBody = JSON.toJSON(bodyParams).toString();
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_NP_INSURE_BUY, RequestMethod.POST);
        request.setDefineRequestBodyForJson(jsonBody);
        request(128, request, this);
    }

    /**
     * Sends form parameters instead of a JSON body. Like submitInsure, it ignores requestId and
     * tags the request 279, which is the id every callback then reports.
     */
    @Override
    public void getBelongPeople(int requestId, long productId, String productType, int pageIndex, int pageSize, OnAccountManagerListener listener) {
        this.accountListener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_BELONG_USER_LIST, RequestMethod.POST);
        request.add("productId", productId)
                .add("productType", productType)
                .add("pageIndex", pageIndex)
                .add("pageSize", pageSize);
        request(279, request, this);
    }

    /**
     * Cancels through the base class first, then clears both listeners. Every callback checks
     * these fields with EmptyUtils, so responses that arrive afterwards are passed to no listener.
     */
    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        this.listener = null;
        this.accountListener = null;
    }

    @Override
    public void onStart(int requestId) {

    }

    /**
     * The body is parsed as a JSON object and handed to the base onNext before the code check, so
     * the base sees failed responses as well as good ones.
     */
    @Override
    public void onSucceed(int requestId, Response<String> response) {
        String json = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            onNext(requestId, response);
            // A missing or false "code" counts as a failure, and only the listener of the call it
            // came from gets onError.
            if (jsonObject.getBoolean("code") == null || !jsonObject.getBoolean("code")) {
                onNextFalse(requestId, response);
                if (requestId == 128 && EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(requestId, response);
                }
                if (requestId == 279 && EmptyUtils.isNotEmpty(accountListener)) {
                    accountListener.onError(requestId, response);
                }
                return;
            }

            // Only the list call reads data. The submission result comes from the info field
            // instead.
            String data = jsonObject.getString("data");
            switch (requestId) {
                case 128:
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            // The String handed on for a submission is the response's info value.
                            listener.onNext(requestId, jsonObject.getString("info"));
                        }
                    }else {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(requestId);
                        }

                    }
                    break;

                case 279:
                    // The list page is rebuilt from data. If EmptyUtils finds the bean empty, the
                    // listener gets onComplete in place of onNext.
                    CustomerInfoListBean belongBean = JSON.parseObject(data, CustomerInfoListBean.class);
                    if (EmptyUtils.isNotEmpty(belongBean)) {
                        if (EmptyUtils.isNotEmpty(accountListener)) {
                            accountListener.onNext(requestId, belongBean);
                        }
                    } else {
                        if (EmptyUtils.isNotEmpty(accountListener)) {
                            accountListener.onComplete(requestId);
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            // Exceptions from parsing or from a listener go only to the base onError. Neither
            // listener gets onError for them.
            onError(requestId, e);
        }
    }

    @Override
    public void onFailed(int requestId, Response<String> response) {
        // Only the listener of the failed call is told, picked by the requestId.
        onError(requestId, response);
        if (requestId == 128 && EmptyUtils.isNotEmpty(listener)) {
            listener.onError(requestId, response);
        }
        if (requestId == 279 && EmptyUtils.isNotEmpty(accountListener)) {
            accountListener.onError(requestId, response);
        }
    }

    /**
     * Both held listeners get onComplete, whichever call finished. Once both calls have been made,
     * the presenter, which acts as both listeners, receives onComplete twice per finish; a
     * finished 128, for example, yields two onComplete(128) calls.
     */
    @Override
    public void onFinish(int requestId) {
        onComplete(requestId);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(requestId);
        }
        if (EmptyUtils.isNotEmpty(accountListener)) {
            accountListener.onComplete(requestId);
        }
    }

}
