/*
 * Loads four data sets for an NP order detail screen through NoHttp: a paged declaration list, the
 * replacement count, a paged replacement list and the order detail. Each request stores its
 * listener in its own field and carries a fixed tag, 129, 136, 134 or 22. onSucceed uses that tag
 * to choose the bean type and the listener for a good response. Errors and finishes go to every
 * listener still held, so listeners must check the requestId they receive.
 */
package com.sydetor.huijubao.ui.mvp.insurebuynpdetail.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.entity.DecalreDetailListBean;
import com.sydetor.huijubao.entity.PeopleReplaceNumListBean;
import com.sydetor.huijubao.entity.ReplacePeopleListBean;
import com.sydetor.huijubao.ui.listener.OnCustomerOrderDetailListener;
import com.sydetor.huijubao.ui.listener.OnInsureBuyNPDetailListener;
import com.sydetor.huijubao.ui.listener.OnNPDetailReplaceListener;
import com.sydetor.huijubao.ui.listener.OnPeopleReplaceListListener;
import com.sydetor.huijubao.ui.mvp.insurebuynpdetail.model.InsureBuyNPDetailModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class InsureBuyNPDetailModelImpl extends BaseCommonModelImpl implements InsureBuyNPDetailModel, OnResponseListener<String> {

    /**
     * Listener for the declaration list. Each of the four fields is set by its own request method
     * and cleared only by stopRequestQueue.
     */
    private OnInsureBuyNPDetailListener listener;
    private OnNPDetailReplaceListener replaceListener;
    private OnPeopleReplaceListListener peopleListener;
    private OnCustomerOrderDetailListener detailListener;

    public InsureBuyNPDetailModelImpl() {
        initModelImpl();
    }

    /**
     * Posts form fields. The requestId argument is not used, and callbacks report 129.
     */
    @Override
    public void getDeclareList(int requestId, String orderId, int pageIndex, int pageSize, OnInsureBuyNPDetailListener listener) {
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_NP_DECLARE_LIST, RequestMethod.POST);
        request.add("orderId", orderId)
                .add("pageIndex", pageIndex)
                .add("pageSize", pageSize);
        request(129, request, this);
    }

    /**
     * Sent as GET with query parameters, and tagged 136 whatever requestId is passed.
     */
    @Override
    public void getReplaceCount(int requestId, String orderId, String sellFrom, OnNPDetailReplaceListener listener) {
        this.replaceListener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_GROUP_PEOPLE_REPLACE_COUNT, RequestMethod.GET);
        request.add("orderId", orderId)
                .add("sellFrom", sellFrom);
        request(136, request, this);
    }

    /**
     * Also sent as GET, tagged 134, with the paging values passed through unchanged.
     */
    @Override
    public void getReplaceList(int requestId, String orderId, int pageIndex, int pageSize, OnPeopleReplaceListListener listener) {
        this.peopleListener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_GROUP_PEOPLE_REPLACE_LIST, RequestMethod.GET);
        request.add("orderId", orderId)
                .add("pageIndex", pageIndex)
                .add("pageSize", pageSize);
        request(134, request, this);
    }

    /**
     * Posted with only the order id and tagged 22.
     */
    @Override
    public void getNPDetail(int requestId, String orderId, OnCustomerOrderDetailListener listener) {
        this.detailListener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_CUSTOMER_ORDER_DETAIL, RequestMethod.POST);
        request.add("orderId", orderId);
        request(22, request, this);
    }

    /**
     * Clears all four listeners after cancelling, so callbacks that arrive later find no listener
     * to call.
     */
    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        this.listener = null;
        this.detailListener = null;
        this.peopleListener = null;
        this.replaceListener = null;
    }

    @Override
    public void onStart(int requestId) {

    }

    /**
     * The base onNext gets every parsed response before the code check. A code that is absent or
     * not true counts as a failure and goes to every held listener. For example, after
     * getDeclareList and getNPDetail have both run, a failed 22 gives onError(22) to both of their
     * listeners.
     */
    @Override
    public void onSucceed(int requestId, Response<String> response) {
        String json = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            onNext(requestId, response);
            if (jsonObject.getBoolean("code") == null || !jsonObject.getBoolean("code")) {
                onNextFalse(requestId, response);
                if (EmptyUtils.isNotEmpty(detailListener)) {
                    detailListener.onError(requestId, response);
                }
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(requestId, response);
                }
                if (EmptyUtils.isNotEmpty(peopleListener)) {
                    peopleListener.onError(requestId, response);
                }
                if (EmptyUtils.isNotEmpty(replaceListener)) {
                    replaceListener.onError(requestId, response);
                }
                return;
            }

            // data feeds the 129, 134 and 22 results. The 136 count is read from the whole body
            // instead.
            String data = jsonObject.getString("data");
            switch (requestId) {
                case 129:
                    // When EmptyUtils finds the bean empty, the call ends with onComplete instead
                    // of onNext, and the other cases follow the same rule.
                    DecalreDetailListBean decalreDetailListBean = JSON.parseObject(data, DecalreDetailListBean.class);
                    if (EmptyUtils.isNotEmpty(decalreDetailListBean)) {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(requestId, decalreDetailListBean);
                        }
                    } else {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(requestId);
                        }
                    }
                    break;

                case 136:
                    // This bean is parsed from the full response json, not from its data field, so
                    // its properties map to the top-level keys of the response.
                    PeopleReplaceNumListBean replaceListBean = JSON.parseObject(json, PeopleReplaceNumListBean.class);
                    if (EmptyUtils.isNotEmpty(replaceListBean)) {
                        if (EmptyUtils.isNotEmpty(replaceListener)) {
                            replaceListener.onNext(requestId, replaceListBean);
                        }
                    } else {
                        if (EmptyUtils.isNotEmpty(replaceListener)) {
                            replaceListener.onComplete(requestId);
                        }
                    }
                    break;

                case 134://get replace list
                    ReplacePeopleListBean replacePeopleListBean = JSON.parseObject(data, ReplacePeopleListBean.class);
                    if (EmptyUtils.isNotEmpty(replacePeopleListBean)) {
                        if (EmptyUtils.isNotEmpty(peopleListener)) {
                            peopleListener.onNext(requestId, replacePeopleListBean);
                        }
                    } else {
                        if (EmptyUtils.isNotEmpty(peopleListener)) {
                            peopleListener.onComplete(requestId);
                        }
                    }
                    break;

                case 22:
                    CustomerOrderBean customerOrderBean = JSON.parseObject(data, CustomerOrderBean.class);
                    if (EmptyUtils.isNotEmpty(customerOrderBean)) {
                        if (EmptyUtils.isNotEmpty(detailListener)) {
                            detailListener.onNext(requestId, customerOrderBean);
                        }
                    } else {
                        if (EmptyUtils.isNotEmpty(detailListener)) {
                            detailListener.onComplete(requestId);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Exceptions from parsing or from a listener reach only the base onError, and no
            // listener is told.
            onError(requestId, e);
        }
    }

    /**
     * The failure goes to every held listener, whichever call failed. Only the requestId tells
     * listeners apart.
     */
    @Override
    public void onFailed(int requestId, Response<String> response) {
        onError(requestId, response);
        if (EmptyUtils.isNotEmpty(detailListener)) {
            detailListener.onError(requestId, response);
        }
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onError(requestId, response);
        }
        if (EmptyUtils.isNotEmpty(peopleListener)) {
            peopleListener.onError(requestId, response);
        }
        if (EmptyUtils.isNotEmpty(replaceListener)) {
            replaceListener.onError(requestId, response);
        }
    }

    /**
     * Every held listener gets onComplete for each finished request. A declaration listener that
     * got onNext for 129 will also see onComplete for 134, 136 and 22 if those calls were made.
     */
    @Override
    public void onFinish(int requestId) {
        onComplete(requestId);
        if (EmptyUtils.isNotEmpty(detailListener)) {
            detailListener.onComplete(requestId);
        }
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(requestId);
        }
        if (EmptyUtils.isNotEmpty(peopleListener)) {
            peopleListener.onComplete(requestId);
        }
        if (EmptyUtils.isNotEmpty(replaceListener)) {
            replaceListener.onComplete(requestId);
        }
    }

}
