/*
 * Fetches an insurance template with an authorized GET request and turns the JSON reply into an
 * InsuranceModleBean for the listener. getTemplate stores the listener and queues the request
 * under the caller's what code. The response callbacks on this same object then parse the reply
 * and report data, error or completion. The listener is shared state: each new call replaces it,
 * and stopRequestQueue clears it so the null checks drop any later callback.
 */
package com.sydetor.huijubao.ui.mvp.insuretemplate.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.InsuranceModleBean;
import com.sydetor.huijubao.ui.listener.OnInsureTemplateListener;
import com.sydetor.huijubao.ui.mvp.insuretemplate.model.InsureTemplateModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class InsureTemplateModelImpl extends BaseCommonModelImpl implements InsureTemplateModel, OnResponseListener<String> {
    private OnInsureTemplateListener listener;

    public InsureTemplateModelImpl() {
        initModelImpl();
    }

    @Override
    public void getTemplate(int what, String productType, String productId, OnInsureTemplateListener listener) {
        // Replaced on every call, so only the latest caller hears any in-flight response.
        this.listener = listener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_INSURE_TEMPLATE, RequestMethod.GET);
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        request.add("productType", productType).add("productId", productId);
        request(what, request, this);
    }


    @Override
    public void stopRequestQueue() {
        cancelAllSign();

        // With the listener cleared, every callback below skips forwarding, even for responses
        // already under way.
        listener = null;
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

            // A missing or false code counts as failure. For example, {"code":false} reaches
            // onNextFalse and the listener's onError, then stops here.
            if (jsonObject.getBoolean("code") == null ||
                    !jsonObject.getBoolean("code")) {

                onNextFalse(what, response);

                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
                return;
            }

            String data = jsonObject.getString("data");
            // Only what 25 is parsed into a bean. For any other code nothing is forwarded here,
            // and the listener hears only the onComplete sent from onFinish.
            switch (what) {
                case 25:
                    InsuranceModleBean documentBean = JSON.parseObject(data, InsuranceModleBean.class);
                    // An empty parse result is reported as completion rather than as data.
                    if (EmptyUtils.isNotEmpty(documentBean)) {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(what, documentBean);
                        }
                    } else {
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(what);
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            // Malformed JSON or a null body ends here. Only the base onError sees it; the listener
            // is not told.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onError(what, response);
        }

    }

    @Override
    public void onFinish(int what) {
        // Runs after success or failure, so the listener's last event for a request is onComplete,
        // after any onNext or onError.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }
}
