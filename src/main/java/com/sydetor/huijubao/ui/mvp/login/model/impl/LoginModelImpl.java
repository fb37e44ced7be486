/*
 * Sends a JSON login POST and turns the reply into the stored login state. toLogin keeps the
 * listener, builds the request and passes it to the inherited request method with this object as
 * the response callback. NoHttp then calls onSucceed or onFailed, and afterwards onFinish. Each
 * callback first reports to the base class hooks and then, if a listener is still set, forwards to
 * it. stopRequestQueue cancels pending requests and drops the listener, so later callbacks reach
 * only the base hooks.
 */
package com.sydetor.huijubao.ui.mvp.login.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.LoginInfoBean;
import com.sydetor.huijubao.ui.listener.OnLoginListener;
import com.sydetor.huijubao.ui.mvp.login.model.LoginModel;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 登陆获取数据控制层
 */
public class LoginModelImpl extends BaseCommonModelImpl implements LoginModel, OnResponseListener<String> {
    /**
     * Set by each toLogin call and cleared by stopRequestQueue, so only the most recent caller
     * receives results.
     */
    private OnLoginListener listener;
    private Object object = new Object();

    public LoginModelImpl() {
        initModelImpl();
    }

    @Override
    public void toLogin(int what, String username, String password, String login_from, OnLoginListener onLoginListener) {
        this.listener = onLoginListener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_LOGIN, RequestMethod.POST);
        request.getHeaders().set("X-Requested-With", "XMLHttpRequest");
        request.getHeaders().set("Content-Type", "application/json");
        HashMap<Object, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("login_from", login_from);
        request.setDefineRequestBodyForJson(JSON.toJSONString(map));
        // The request code is the fixed value 19, not the what argument, so every callback reports
        // 19 whatever code the caller passed.
        request(19, request, this);
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        listener = null;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String s = response.get();
        try {
            JSONObject jsonObjecter = JSON.parseObject(s);
            onNext(what, response);
            // A reply with no errorCode field counts as success; any errorCode value sends the
            // reply to the failure branch, which notifies both the base hook and the listener.
            if (jsonObjecter.getString("errorCode") == null) {
                String role = jsonObjecter.getString("role");
                String token = jsonObjecter.getString("token");
                // An ADMIN role is refused with a toast and the listener gets no onNext, so the
                // caller sees only onComplete for that request.
                if ("ADMIN".equals(role)) {
                    MyToast.show("管理员无登陆录权限,请重新登录");
                } else {
                    UmengManager.analyticsProfilesSignIn(role);
                    // The stored login bean is changed in place with the new role and token and
                    // then saved back, so its other fields are kept.
                    LoginInfoBean loginBean = AppDataService.getAppDataService().getLoginBean();
                    loginBean.setRole(role);
                    loginBean.setToken(token);
                    AppDataService.getInstance().setLoginBean(loginBean);
                    if (EmptyUtils.isNotEmpty(listener))
                        listener.onNext(what, loginBean);
                }
            } else {
                onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listener))
                    listener.onError(what, response);
            }
        } catch (Exception e) {
            // JSON parse errors, and exceptions thrown while handling the reply (including from
            // listener.onNext), reach only the base onError hook and not the listener.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener))
            listener.onError(what, response);
    }

    @Override
    public void onFinish(int what) {
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener))
            listener.onComplete(what);
    }

    @Override
    public void onStart(int what) {

    }
}
