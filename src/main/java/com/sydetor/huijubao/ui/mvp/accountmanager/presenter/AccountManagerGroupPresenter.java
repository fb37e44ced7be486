/*
 * Declares how the sort-option screen asks for its options, optionally with a loading dialog, and
 * how it stops requests.
 */
package com.sydetor.huijubao.ui.mvp.accountmanager.presenter;

/**
 * 账号管理
 */

public interface AccountManagerGroupPresenter {

    /**
     * 获取分组列表*/
    void getGroup(int HTTP_FLAG,String group , boolean isShow);

    void stopRequestQueue();

}
