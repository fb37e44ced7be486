/*
 * Model for the My screen. It runs requests through the base class and reports them only through
 * base-class hooks, with no listener of its own.
 */
package com.sydetor.huijubao.ui.mvp.mainmy.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.ui.mvp.mainmy.model.MainMyModel;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

/*
* 我的contract的M层的实现
* */
public class MainMyModelImpl extends BaseCommonModelImpl implements MainMyModel, OnResponseListener<String> {

    public MainMyModelImpl() {
        initModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        try{
            JSONObject jsonObject = JSON.parseObject(result);
            onNext(what, response);
            // A false or missing code field goes to onNextFalse after the base onNext has already
            // seen the reply.
            if(jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")){
                String dataStr = jsonObject.getString("data");


            }else{
                onNextFalse(what,response);
            }

        }catch (Exception e){
            // A body that does not parse as JSON lands here and is reported through the base
            // onError.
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
