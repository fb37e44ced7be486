/*
 * Contract for the login model: it sends the username, the password and a role or source value,
 * and reports the outcome through an OnLoginListener.
 */
package com.sydetor.huijubao.ui.mvp.login.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnLoginListener;

/**
 * Mvp设计模式登录model
 */
public interface LoginModel extends BaseCommonModel {
    void toLogin(int what, String UserName, String UserPassword, String role, OnLoginListener onLoginListener);
}
