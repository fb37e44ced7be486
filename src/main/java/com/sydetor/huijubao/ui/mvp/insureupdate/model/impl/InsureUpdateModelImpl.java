/*
 * Posts an order id with paging values and parses the JSON reply into an InsuranceUpdateListBean
 * for the listener. getData stores the listener and queues the request, with this object as the
 * response handler. onSucceed checks the code flag, then passes on data, an empty-result
 * completion or an error. onFinish always ends a request with onComplete. stopRequestQueue clears
 * the shared listener so late responses are not forwarded.
 */
package com.sydetor.huijubao.ui.mvp.insureupdate.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.InsuranceUpdateListBean;
import com.sydetor.huijubao.ui.listener.OnInsureUpdateListener;
import com.sydetor.huijubao.ui.mvp.insureupdate.model.InsureUpdateModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class InsureUpdateModelImpl extends BaseCommonModelImpl implements InsureUpdateModel, OnResponseListener<String> {
    private OnInsureUpdateListener updateListener;

    public InsureUpdateModelImpl() {
        initModelImpl();
    }


    @Override
    public void getData(int what, int orderId, int pageIndex, int pageSize, OnInsureUpdateListener listener) {
        // Each call replaces the listener, so only the latest caller is notified.
        this.updateListener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_UPDATE_INSURANCE, RequestMethod.POST);
        request.add("orderId", orderId).add("pageIndex", pageIndex).add("pageSize", pageSize);
        request(85, request, this);
    }


    @Override
    public void stopRequestQueue() {
        cancelAllSign();

        updateListener = null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String jsonData = response.get();

        try {
            JSONObject jsonObject = JSON.parseObject(jsonData);

            onNext(what, response);

            // A null or false code is failure: onNextFalse runs, the listener gets onError, and no
            // data is parsed.
            if (jsonObject.getBoolean("code") == null ||
                    !jsonObject.getBoolean("code")) {

                onNextFalse(what, response);

                if (EmptyUtils.isNotEmpty(updateListener)) {
                    updateListener.onError(what, response);
                }
                return;
            }

            String data = jsonObject.getString("data");
            InsuranceUpdateListBean listBean = JSON.parseObject(data, InsuranceUpdateListBean.class);
            // An empty list bean maps to onComplete instead of onNext.
            if (EmptyUtils.isNotEmpty(listBean)) {
                if (EmptyUtils.isNotEmpty(updateListener)) {
                    updateListener.onNext(what, listBean);
                }
            } else {
                if (EmptyUtils.isNotEmpty(updateListener)) {
                    updateListener.onComplete(what);
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a null body ends here. Only the base onError sees it.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Transport failures go to the base handler first, then to the listener.
        onError(what, response);
        if (EmptyUtils.isNotEmpty(updateListener)) {
            updateListener.onError(what, response);
        }

    }

    @Override
    public void onFinish(int what) {
        // Called once a request ends either way, so the listener's final event is onComplete.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(updateListener)) {
            updateListener.onComplete(what);
        }
    }
}
