/*
 * Response handler for card-update requests: each string response is parsed as JSON and forwarded
 * to the base model's onNext, onNextFalse, onError and onComplete hooks. A private sign object
 * identifies this instance's requests so that stopRequestQueue can cancel them.
 */
package com.sydetor.huijubao.ui.mvp.updatecard.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.updatecard.model.UpdateCardModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public class UpdateCardModelImpl extends BaseCommonModelImpl implements UpdateCardModel, OnResponseListener<String> {

    /**
     * Per-instance sign that cancelBySign uses when the queue stops.
     */
    private Object object;

    public UpdateCardModelImpl() {
        this.object = new Object();
        initModelImpl();
    }


    @Override
    public void stopRequestQueue() {
        cancelBySign(object);
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        //判断接口是否请求成功
        try {
            JSONObject jsonObject = JSON.parseObject(result);

            // This runs before the code check, so onNext fires for true and false codes alike; a
            // body that fails parsing throws first and never gets here.
            onNext(what, response);
            // The null check prevents a missing code from unboxing into a NullPointerException;
            // missing or false codes both lead to onNextFalse.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String data = jsonObject.getString("data");
            } else {
                //对返回结果中错误代码进行分别处理
                onNextFalse(what, response);
            }
        } catch (Exception e) {
            // Parse failures and exceptions from the callbacks above are both reported here.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
    }

    @Override
    public void onFinish(int what) {
        onComplete(what);
    }
}
