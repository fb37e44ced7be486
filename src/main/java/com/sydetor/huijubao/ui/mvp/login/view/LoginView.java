/*
 * Login screen callback that receives the stored login bean after a successful login with a role
 * other than ADMIN.
 */
package com.sydetor.huijubao.ui.mvp.login.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.LoginInfoBean;

/**
 * Mvp设计模式登录View
 */
public interface LoginView extends BaseCommonView {
    void onNext(int what, LoginInfoBean data);
}
