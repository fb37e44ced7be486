/*
 * Sends the people-replace requests over NoHttp and turns the JSON replies into listener calls.
 * Each request method stores its listener in a field and queues a request under a fixed code: 133
 * for the type list and 135 for the submit. The OnResponseListener callbacks then switch on that
 * code. Data is read only when the reply's code flag is true. Failures, finishes and parse errors
 * go to the base class and to whichever listeners are still set.
 */
package com.sydetor.huijubao.ui.mvp.peoplereplace.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.PeopleTypeListBean;
import com.sydetor.huijubao.ui.listener.OnPeopleReplaceListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.peoplereplace.model.PeopleReplaceModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class PeopleReplaceModelImpl extends BaseCommonModelImpl implements PeopleReplaceModel, OnResponseListener<String> {

    /**
     * Each field is overwritten by the latest request of its kind and read by every callback;
     * stopRequestQueue sets both to null.
     */
    private OnPeopleReplaceListener replaceListener;
    private OnSimpleDataListener simpleDataListener;


    private Object object = new Object();


    public PeopleReplaceModelImpl() {
        // Runs the base model setup before any request can be queued.
        initModelImpl();
    }

    @Override
    public void submitPeopleData(int what, String jsonBody, OnSimpleDataListener listener) {
        this.simpleDataListener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_GROUP_ADD_PEOPLE_REPLACE, RequestMethod.POST);
        request.setDefineRequestBodyForJson(jsonBody);
        // Queued under 135, the code that the submit branch in onSucceed expects, not under the
        // caller's what.
        request(135, request, this);
    }

    @Override
    public void getPeopleTypeData(int what, int productId, String sellFrom, OnPeopleReplaceListener listener) {
        this.replaceListener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_NEW_GROUP_WORKTYPE_LIST, RequestMethod.GET);
        request.add("productId", productId);
        request.add("sellFrom", sellFrom);
        // Queued under 133, so the reply takes the list-parsing branch in onSucceed.
        request(133, request, this);
    }


    @Override
    public void stopRequestQueue() {
        // Cancels pending requests, then drops the listeners, so any callback still arriving finds
        // nothing to notify.
        cancelAllSign();
        replaceListener = null;
        simpleDataListener = null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        JSONObject jsonObject;

        String data, info, json = response.get();
        try {
            jsonObject = JSON.parseObject(json);
            // The base class is told of the reply before the code flag is checked, so it also
            // hears about replies whose code is false.
            onNext(what, response);
            // A missing code counts as false, so the reply is routed to the error branch rather
            // than read.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                data = jsonObject.getString("data");
                switch (what) {
                    case 133:
                        List<PeopleTypeListBean> peopleTypeListBeen = JSON.parseArray(data, PeopleTypeListBean.class);
                        // An empty or null list goes to onComplete instead of onNext, so the
                        // listener never receives an empty list.
                        if (EmptyUtils.isNotEmpty(peopleTypeListBeen)) {
                            if (EmptyUtils.isNotEmpty(replaceListener)) {
                                replaceListener.onNext(what, peopleTypeListBeen);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(replaceListener)) {
                                replaceListener.onComplete(what);
                            }
                        }
                        break;
                    case 135:
                        // The submit branch passes the info text, not the data field, to the
                        // listener.
                        info = jsonObject.getString("info");
                        if (EmptyUtils.isNotEmpty(simpleDataListener)) {
                            simpleDataListener.onNext(what, info);
                        }
                        break;
                }
            } else {
                onNextFalse(what, response);
                // Both stored listeners are notified, not only the one for this request code.
                if (EmptyUtils.isNotEmpty(replaceListener)) {
                    replaceListener.onError(what, response);
                }
                if (EmptyUtils.isNotEmpty(simpleDataListener)) {
                    simpleDataListener.onError(what,response);
                }
            }

        }catch (Exception e){
            // Any exception thrown while parsing or dispatching ends here and reaches only the
            // base class, not the listeners.
            onError(what,e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // The transport failure goes to the base class first, then to each listener that is still
        // set.
        onError(what, response);
        if (EmptyUtils.isNotEmpty(replaceListener)) {
            replaceListener.onError(what, response);
        }
        if (EmptyUtils.isNotEmpty(simpleDataListener)) {
            simpleDataListener.onError(what,response);
        }
    }

    @Override
    public void onFinish(int what) {
        // Runs for every request after success or failure; the base class is told first, then each
        // listener that is still set.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(replaceListener)) {
            replaceListener.onComplete(what);
        }
        if (EmptyUtils.isNotEmpty(simpleDataListener)) {
            simpleDataListener.onComplete(what);
        }
    }

}
