/*
 * Posts a request for the user's card information and turns the JSON reply into a UserInfoBean. On
 * success the bean is stored in the AppDataService singleton before the listener's onNext is
 * called. Failures reach both the base model hooks and the listener, and onFinish closes each
 * request with onComplete. The listener is held in a field from getData until stopRequestQueue
 * clears it.
 */
package com.sydetor.huijubao.ui.mvp.mycard.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.UserInfoBean;
import com.sydetor.huijubao.ui.listener.OnUserInfoListener;
import com.sydetor.huijubao.ui.mvp.mycard.model.MyCardModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class MyCardModelImpl extends BaseCommonModelImpl implements MyCardModel, OnResponseListener<String> {
    /**
     * Replaced by each getData call and nulled by stopRequestQueue; each callback checks it before
     * use.
     */
    private OnUserInfoListener listener;
    private Object object = new Object();

    public MyCardModelImpl() {
        initModelImpl();
    }

    @Override
    public void getData(int chatImgId, OnUserInfoListener listener) {
        this.listener = listener;
        // No parameters are added to this POST before it is queued.
        Request request = NoHttp.createStringRequest(Constants.URL_ADDED_GET_MY_CARD, RequestMethod.POST);

        // 17 comes back as what in each callback of this request.
        request(17, request, this);
    }

    @Override
    public void stopRequestQueue() {
        // Cancels requests under this instance's sign object, then drops the listener so late
        // callbacks stop at the base hooks.
        cancelBySign(object);
        listener = null;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String data = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            onNext(what, response);
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String dataBean = jsonObject.getString("data");
                UserInfoBean resultBean = JSON.parseObject(dataBean, UserInfoBean.class);
                // Stored before the listener is notified, so a listener that reads AppDataService
                // already sees the new bean.
                AppDataService.getInstance().setUserBean(resultBean);
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onNext(what, resultBean);
                }
            } else {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown in the try block reach only the base hook, not the listener.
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
    public void onStart(int what) {

    }

    @Override
    public void onFinish(int what) {
        // Sent after success or failure, so the listener gets onComplete as the last call of each
        // request.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }
}
