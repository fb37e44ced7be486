/*
 * Handles the replies to password-change network requests as a NoHttp listener and passes each
 * outcome to the inherited base model hooks. A successful HTTP reply is parsed as JSON and
 * reported through onNext, followed by onNextFalse when the code flag is false or missing. Parse
 * errors and transport failures both go to onError, and onFinish ends each request with
 * onComplete.
 */
package com.sydetor.huijubao.ui.mvp.modifypwd.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.modifypwd.model.ModifyPwdModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public class ModifyPwdModelImpl extends BaseCommonModelImpl implements ModifyPwdModel, OnResponseListener<String> {
    private Object object = new Object();

    public ModifyPwdModelImpl() {
        initModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        cancelBySign(object);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String data = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            onNext(what, response);
            // A missing code field counts as failure, so only an explicit true skips onNextFalse.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String dataBean = jsonObject.getString("data");
            } else {
                onNextFalse(what, response);
            }
        } catch (Exception e) {
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onFinish(int what) {
        onComplete(what);
    }
}
