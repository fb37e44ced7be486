/*
 * Fetches one page of replacement people for a group-add order and hands the parsed result to a
 * single stored listener. getReplacePeopleList saves the listener, builds a GET request with order
 * id, type, page index and page size, and queues it under what code 134 with this object as the
 * response callback. onSucceed checks the body's code flag, parses data into a
 * ReplacePeopleListBean and calls the listener's onNext, or onComplete when the bean is empty. A
 * false code or a failed request reaches listener.onError, and onFinish always ends with
 * onComplete. stopRequestQueue calls cancelAllSign and clears the listener, so later callbacks
 * reach no listener.
 */
package com.sydetor.huijubao.ui.mvp.peoplereplacelist.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.ReplacePeopleListBean;
import com.sydetor.huijubao.ui.listener.OnPeopleReplaceListListener;
import com.sydetor.huijubao.ui.mvp.peoplereplacelist.model.PeopleReplaceListModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class PeopleReplaceListModelImpl extends BaseCommonModelImpl implements PeopleReplaceListModel, OnResponseListener<String> {

    private Object object = new Object();
    /**
     * Replaced by every getReplacePeopleList call and cleared by stopRequestQueue; every callback
     * checks it for null before use.
     */
    private OnPeopleReplaceListListener listener ;

    public PeopleReplaceListModelImpl() {
        initModelImpl();
    }

    //加群替换人员列表数据
    public void getReplacePeopleList(int request,int orderId, int type, int page,int size, OnPeopleReplaceListListener listener) {
        // Only the latest listener is kept, so responses to an earlier call are also delivered to
        // the newest caller.
        this.listener = listener;
        Request<String> queueRequest = NoHttp.createStringRequest(Constants.URL_ADDED_GROUP_PEOPLE_REPLACE_LIST, RequestMethod.GET);
        queueRequest
                .add("orderId", orderId)//订单ID
                .add("typeId",type)    //加群类型
                .add("pageIndex", page)
                .add("pageSize", size);
        // 134 comes back as what in every callback and is the only code onSucceed parses into a
        // bean.
        request(134, queueRequest, this);
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        listener = null ;
    }



    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String body = response.get();
        try {
            JSONObject json = JSON.parseObject(body);
            // Base-class hook runs before the code flag is read, so it fires for both true and
            // false responses.
            onNext(what, response);
            // A missing code field gives null and takes the else branch like false: {"code":false}
            // leads to onNextFalse and listener.onError.
            if (json.getBoolean("code") != null && json.getBoolean("code")) {
                String extrasData = json.getString("data");
                if (what == 134) {
                    ReplacePeopleListBean replacePeopleListBean = JSON.parseObject(extrasData,ReplacePeopleListBean.class);
                    // If data is absent or JSON null the bean parses to null, and the listener
                    // gets onComplete here instead of onNext.
                    if (EmptyUtils.isNotEmpty(replacePeopleListBean)) {
                        if (EmptyUtils.isNotEmpty(listener)) {
                        listener.onNext(what, replacePeopleListBean);
                        }
                    } else {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(what);
                        }
                    }
                }
            } else {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener))
                    listener.onError(what, response);

            }
        } catch (Exception e) {
            // Catches parse failures and exceptions thrown by the listener's onNext; only the base
            // onError runs, and onFinish still follows.
            onError(what, e);
        }

    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Base handling first, then the listener; onFinish follows with onComplete.
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener))
            listener.onError(what, response);

    }

    @Override
    public void onFinish(int what) {
        // Runs after both success and failure, so after an empty bean the listener gets onComplete
        // twice.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener))
            listener.onComplete(what);


    }
}
