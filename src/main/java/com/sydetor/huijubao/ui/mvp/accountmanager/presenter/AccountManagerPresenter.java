/*
 * Declares how the user list screen loads one page, optionally with a loading view, and how it
 * stops requests.
 */
package com.sydetor.huijubao.ui.mvp.accountmanager.presenter;

/**
 * 账号管理
 */

public interface AccountManagerPresenter {

    /**
     * 获取列表*/
    void getData(int HTTP_FLAG,String userType ,int pageIndex,int pageSize,String orderBy, boolean isShow);
    /**
     * 获取列表*/
    void getData(int HTTP_FLAG,int pageIndex,int pageSize, boolean isShow);

    void stopRequestQueue();

}
