/*
 * Links the login view to LoginModelImpl. toLogin can show the loading dialog and then starts the
 * model request with this presenter as its listener. Each listener callback passes the result on
 * to the view and hides the dialog. stopRequestQueue drops the view, then stops and drops the
 * model.
 */
package com.sydetor.huijubao.ui.mvp.login.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.LoginInfoBean;
import com.sydetor.huijubao.ui.listener.OnLoginListener;
import com.sydetor.huijubao.ui.mvp.login.model.LoginModel;
import com.sydetor.huijubao.ui.mvp.login.model.impl.LoginModelImpl;
import com.sydetor.huijubao.ui.mvp.login.presenter.LoginPresenter;
import com.sydetor.huijubao.ui.mvp.login.view.LoginView;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Mvp设计模式登录P层
 */
public class LoginPresenterImplImpl extends BaseCommonPresenterImpl<LoginView> implements LoginPresenter, OnLoginListener {
    private LoginView loginView;
    private LoginModel model;

    /**
     * Leaves loginView and model unset; only the constructor that takes a view wires them up.
     */
    public LoginPresenterImplImpl() {

    }

    public LoginPresenterImplImpl(LoginView loginView) {
        this.loginView = loginView;
        model = new LoginModelImpl();
    }

    @Override
    public void toLogin(int what, String username, String password, String role, boolean isShowDialog) {
        if (isShowDialog)
            loginView.showLoadingDialog();
        model.toLogin(what, username, password, role, this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is cleared before the model stops, and LoginModelImpl also drops this listener
        // in stopRequestQueue, so later callbacks from the model do not reach this presenter.
        loginView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, LoginInfoBean data) {
        loginView.onNext(what, data);
        loginView.hideLoadingDialog();
    }

    @Override
    public void onError(int what, Response<String> data) {
        loginView.onError(what, data);
        loginView.hideLoadingDialog();
    }

    @Override
    public void onComplete(int what) {
        loginView.onComplete(what);
        loginView.hideLoadingDialog();
    }
}
