/*
 * Presenter contract for login; isShowDialog decides whether a loading dialog is shown while the
 * request runs.
 */
package com.sydetor.huijubao.ui.mvp.login.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * Mvp设计模式登录Presenter
 */
public interface LoginPresenter extends BaseCommonPresenter {
    void toLogin(int what, String username, String password, String role, boolean isShowDialog);
}
